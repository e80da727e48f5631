package unnamed;

import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;

/**
 * Fills NewMusicGenresViewHolder.imageLoader from the provider, calling get() once per inject.
 */
public final class NewMusicGenresViewHolderInjector
    implements Injector<NewMusicGenresViewHolder> {
  private final InstanceProvider<ImageLoader> clientProvider;

  public NewMusicGenresViewHolderInjector(InstanceProvider<ImageLoader> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Injector<NewMusicGenresViewHolder> create(InstanceProvider<ImageLoader> clientProvider) {
    return new NewMusicGenresViewHolderInjector(clientProvider);
  }

  @Override
  public void inject(NewMusicGenresViewHolder instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
