package unnamed;

/**
 * FloatWindow supplies an empty onViewRecycled; subclasses must implement onViewReady.
 */
public interface FloatWindowCallbacks {

    void onViewRecycled();

    void onViewReady();
}
