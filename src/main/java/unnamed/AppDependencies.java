package unnamed;

/**
 * Exposes the LocalStore directly to code that does not use inject.
 */
public interface AppDependencies extends AppComponent {
  LocalStore repository();
}
