/*
 * Dagger members injector for SinglePlayView. create wraps the two providers in a new injector,
 * and injectMembers rejects a null target with a NullPointerException before reading either
 * provider.
 */
package unnamed;

import dagger.MembersInjector;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.detail.SinglePlayView;


import javax.inject.Provider;

/**
 * Sets localStore from the LocalStore provider and imageLoader from the Picasso provider.
 * Provider null checks run only when assertions are enabled.
 */
public final class SinglePlayViewMembersInjector implements MembersInjector<SinglePlayView> {
    private final Provider<LocalStore> localStoreProvider;
    private final Provider<Picasso> imageLoaderProvider;

    public SinglePlayViewMembersInjector(
            Provider<LocalStore> localStoreProvider, Provider<Picasso> imageLoaderProvider) {
        assert localStoreProvider != null;
        this.localStoreProvider = localStoreProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(SinglePlayView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on both providers; whether that yields a shared or a new
        // instance depends on each provider's binding.
        instance.localStore = localStoreProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
    }

    public static MembersInjector<SinglePlayView> create(
            Provider<LocalStore> localStoreProvider, Provider<Picasso> imageLoaderProvider) {
        return new SinglePlayViewMembersInjector(localStoreProvider, imageLoaderProvider);
    }
}
