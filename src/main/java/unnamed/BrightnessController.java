/*
 * Declares a float screen-brightness getter and a boolean lock switch for brightness.
 */
package unnamed;

public interface BrightnessController {
    float getScreenBrightness();
    void setBrightnessLocked(boolean lock);
}
