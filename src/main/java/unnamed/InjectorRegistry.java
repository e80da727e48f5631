package unnamed;

import android.content.Context;

/**
 * Looks the app component, or another app-wide object, up by name through the application's
 * getSystemService, which App answers; so any Context, a service's or a view's too, reaches it.
 */
public class InjectorRegistry {
    public static final String APP_COMPONENT = "app_component";

    public static Object get(Context context, String name) {
        return context.getApplicationContext().getSystemService(name);
    }

    public static Object get(Context context) {
        return get(context, APP_COMPONENT);
    }

    public static Object getComponent(Context context) {
        return get(context);
    }
}
