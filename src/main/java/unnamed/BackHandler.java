package unnamed;

/**
 * A screen that may consume the back key: handleBack returns true when it did.
 */
public interface BackHandler {
    boolean handleBack();
}
