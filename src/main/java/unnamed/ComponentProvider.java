/*
 * InjectorRegistry under another name; SERVICE_NAME repeats its APP_COMPONENT key.
 */
package unnamed;

public class ComponentProvider extends InjectorRegistry {
    public static final String SERVICE_NAME = APP_COMPONENT;
}
