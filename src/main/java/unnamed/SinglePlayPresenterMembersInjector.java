/*
 * Dagger members injector that sets SinglePlayPresenter.queue from a PlayerManager provider;
 * create wraps the provider in a new injector.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SinglePlayPresenterMembersInjector implements MembersInjector<SinglePlayPresenter> {
    private final Provider<PlayerManager> repositoryProvider;

    public SinglePlayPresenterMembersInjector(
            Provider<PlayerManager> repositoryProvider) {
        // This null check runs only when assertions are enabled.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(SinglePlayPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on each injection, so the presenter takes whatever instance the provider
        // yields at that moment.
        instance.queue = repositoryProvider.get();
    }

    public static MembersInjector<SinglePlayPresenter> create(
            Provider<PlayerManager> repositoryProvider) {
        return new SinglePlayPresenterMembersInjector(repositoryProvider);
    }
}
