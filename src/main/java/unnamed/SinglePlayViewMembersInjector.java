package unnamed;

import dagger.MembersInjector;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.detail.SinglePlayView;


import javax.inject.Provider;

/**
 * Sets sessionCallback from the LocalStore provider and viewModel from the ImageLoader provider.
 * The field names do not match the provider types, so keep this pairing when editing. Provider
 * null checks run only when assertions are enabled.
 */
public final class SinglePlayViewMembersInjector implements MembersInjector<SinglePlayView> {
    private final Provider<LocalStore> presenterProvider;
    private final Provider<Picasso> utilsProvider;

    public SinglePlayViewMembersInjector(
            Provider<LocalStore> presenterProvider, Provider<Picasso> utilsProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public void injectMembers(SinglePlayView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sessionCallback = presenterProvider.get();
        instance.viewModel = utilsProvider.get();
    }

    public static MembersInjector<SinglePlayView> create(
            Provider<LocalStore> presenterProvider, Provider<Picasso> utilsProvider) {
        return new SinglePlayViewMembersInjector(presenterProvider, utilsProvider);
    }
}
