/*
 * Fills the analyticsTracker field of an App with whatever the tracker provider returns.
 * AppComponentImpl passes its DoubleCheck-wrapped tracker, so every App injection gets the same
 * Tracker. A null App throws NullPointerException before the provider is asked.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.alpha.stream.App;

public final class AppMembersInjector implements MembersInjector<App> {
  private final Provider<Tracker> trackerProvider;

  public AppMembersInjector(Provider<Tracker> trackerProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<App> create(Provider<Tracker> trackerProvider) {
    return new AppMembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(App instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsTracker = trackerProvider.get();
  }
}
