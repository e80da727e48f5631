package unnamed;

/**
 * Two process-wide switches; App turns both off at start.
 */
public class RuntimeSwitches {
    public static boolean primaryEnabled = true;
    public static boolean secondaryEnabled = true;
}
