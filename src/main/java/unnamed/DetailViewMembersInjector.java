/*
 * Dagger members injector that sets DetailView.likeRepository from a LocalStore provider; create
 * wraps the provider in a new injector.
 */
package unnamed;

import dagger.MembersInjector;
import com.alpha.stream.ui.detail.DetailView;


import javax.inject.Provider;

public final class DetailViewMembersInjector implements MembersInjector<DetailView> {
    /**
     * Despite its name, this provider supplies LocalStore instances.
     */
    private final Provider<LocalStore> presenterProvider;

    public DetailViewMembersInjector(
            Provider<LocalStore> presenterProvider) {
        // This null check runs only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DetailView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null target was rejected above, so the provider is read only for a real view.
        instance.likeRepository = presenterProvider.get();
    }

    public static MembersInjector<DetailView> create(
            Provider<LocalStore> presenterProvider) {
        return new DetailViewMembersInjector(presenterProvider);
    }
}
