/*
 * Dagger members injector that sets DetailPresenter.queue from a PlayerManager provider; create
 * wraps the provider in a new injector.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailPresenterMembersInjector implements MembersInjector<DetailPresenter> {
    private final Provider<PlayerManager> repositoryProvider;

    public DetailPresenterMembersInjector(
            Provider<PlayerManager> repositoryProvider) {
        // This null check runs only when assertions are enabled.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(DetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each injection, so every injected presenter receives whatever
        // instance the provider yields at that moment.
        instance.queue = repositoryProvider.get();
    }

    public static MembersInjector<DetailPresenter> create(
            Provider<PlayerManager> repositoryProvider) {
        return new DetailPresenterMembersInjector(repositoryProvider);
    }
}
