/*
 * Sends lookups of ComponentProvider.SERVICE_NAME to the application context's getSystemService,
 * so that name resolves at application level; every other name goes to the superclass.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class StreamApplication extends BaseActivity {

    @SuppressWarnings("ResourceType")
    @Override
    public Object getSystemService(@NonNull String name) {
        if (!TextUtils.equals(name, ComponentProvider.SERVICE_NAME)) {
            return super.getSystemService(name);
        }
        return getApplicationContext().getSystemService(name);
    }

}
