package unnamed;

/**
 * The configuration App installs at start.
 */
public class DefaultConfig {
}
