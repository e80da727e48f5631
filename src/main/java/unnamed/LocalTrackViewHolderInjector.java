package unnamed;

import com.alpha.stream.ui.common.holder.LocalTrackHolder;

/**
 * Fills LocalTrackHolder.imageLoader from the provider, calling get() once per inject.
 */
public final class LocalTrackViewHolderInjector implements Injector<LocalTrackHolder> {
  private final InstanceProvider<ImageLoader> clientProvider;

  public LocalTrackViewHolderInjector(InstanceProvider<ImageLoader> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Injector<LocalTrackHolder> create(InstanceProvider<ImageLoader> clientProvider) {
    return new LocalTrackViewHolderInjector(clientProvider);
  }

  @Override
  public void inject(LocalTrackHolder instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
