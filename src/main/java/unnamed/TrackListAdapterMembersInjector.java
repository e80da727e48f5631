/*
 * Dagger members injector that sets TrackListAdapter's imageLoader from a Picasso provider. The
 * provider is stored once and queried on each injectMembers call, and a null adapter throws
 * NullPointerException.
 */
package unnamed;

import dagger.MembersInjector;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;

public final class TrackListAdapterMembersInjector implements MembersInjector<TrackListAdapter> {
  private final Provider<Picasso> imageLoaderProvider;

  public TrackListAdapterMembersInjector(Provider<Picasso> imageLoaderProvider) {
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<TrackListAdapter> create(Provider<Picasso> imageLoaderProvider) {
    return new TrackListAdapterMembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(TrackListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
  }
}
