package unnamed;

/**
 * FloatWindow supplies an empty onViewReady; subclasses must implement onViewRecycled.
 */
public interface FloatWindowCallbacks {

    void onViewRecycled();

    void onViewReady();
}
