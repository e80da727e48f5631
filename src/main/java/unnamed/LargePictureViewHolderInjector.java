package unnamed;

import com.alpha.stream.ui.common.holder.LargePictureViewHolder;

/**
 * Fills LargePictureViewHolder.imageLoader from the provider, calling get() once per inject.
 */
public final class LargePictureViewHolderInjector
    implements Injector<LargePictureViewHolder> {
  private final InstanceProvider<ImageLoader> clientProvider;

  public LargePictureViewHolderInjector(InstanceProvider<ImageLoader> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Injector<LargePictureViewHolder> create(InstanceProvider<ImageLoader> clientProvider) {
    return new LargePictureViewHolderInjector(clientProvider);
  }

  @Override
  public void inject(LargePictureViewHolder instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
