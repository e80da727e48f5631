package unnamed;

import android.content.Context;

/**
 * Module for the app-wide analytics Tracker.
 */
public class ContextModule {
  private final Context context;

  public ContextModule(Context context) {
    this.context = context;
  }

  Tracker provideTracker() {
    return new Tracker();
  }
}
