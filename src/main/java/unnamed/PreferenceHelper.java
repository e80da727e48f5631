/*
 * Static forwarders that pass each put and get straight to PreferenceStore under the caller's key
 * name. Writes box the primitive first, and reads hand the caller's default to PreferenceStore
 * unchanged. init passes the Application directly to PreferenceStore.init.
 */
package unnamed;

import android.app.Application;

/**
 * 本类是对 PreferenceStore 的补充
 * 补充内容有：
 * 设置默认值的函数
 * 动态注入 Application 的函数
 */
public class PreferenceHelper {
    public static void putString(String name, String value) {
        PreferenceStore.putString(name, value);
    }

    public static void putInt(String name, int value) {
        // The int is boxed with Integer.valueOf before it is handed to the store.
        PreferenceStore.putInt(name, Integer.valueOf(value));
    }

    public static void putLong(String name, long value) {
        PreferenceStore.putLong(name, Long.valueOf(value));
    }

    public static void putBoolean(String name, boolean value) {
        PreferenceStore.putBoolean(name, Boolean.valueOf(value));
    }

    /**
     * Whatever is returned for a missing key is decided by PreferenceStore; this method only
     * forwards defaultValue.
     */
    public static String getString(String name, String defaultValue) {
        return PreferenceStore.getString(name, defaultValue);
    }

    public static int getInt(String name, int defaultValue) {
        return PreferenceStore.getInt(name, defaultValue);
    }

    public static long getLong(String name, long defaultValue) {
        return PreferenceStore.getLong(name, defaultValue);
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        return PreferenceStore.getBoolean(name, defaultValue);
    }

    /**
     * Also reads a value written with putInt, such as LAST_WINDOW_X.
     */
    public static float getFloat(String name, float defaultValue) {
        return PreferenceStore.getFloat(name, defaultValue);
    }

    /**
     * Passes the Application straight through to PreferenceStore.init.
     */
    public static void init(Application application) {
        PreferenceStore.init(application);
    }
}
