package unnamed;

import android.content.Context;

/**
 * Module for the app-wide analytics Tracker.
 */
public class ContextModule {
  public ContextModule(Context context) {
  }

  Tracker provideTracker() {
    return new Tracker();
  }
}
