/*
 * Notified with a view once it is ready for use.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
  public void onViewReady(View view);
}
