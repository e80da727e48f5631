/*
 * Attaches content into a given parent, with or without explicit layout params.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewContainer {
  public void attachView(final ViewGroup viewGroup);
  public void attachViewWithParams(ViewGroup viewGroup, ViewGroup.LayoutParams params);
}
