package unnamed;

import com.alpha.common.widget.WindowFrameLayout;

/**
 * Told by a WindowFrameLayout each time its layout changes.
 */
public interface WindowProvider {
    void onLayoutChanged(WindowFrameLayout layout);
}
