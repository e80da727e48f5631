package unnamed;

/**
 * Exposes the LocalStore and the DataSource directly to code that does not use inject.
 */
public interface AppDependencies extends AppComponent {
  LocalStore repository();

  DataSource dataSource();
}
