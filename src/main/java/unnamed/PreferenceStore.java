/*
 * Static preference store that goes through PreferenceProvider with URIs built as BASE_URI +
 * "/type/" + key. Writes call ContentResolver.update with a single "value" column. Reads call
 * getType and treat the returned string as the stored value, with null or the text "null" meaning
 * absent. init must run before any call, or checkInitialized throws IllegalStateException.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public class PreferenceStore {
    /**
     * Set by init and shared by every static method; it stays null until then.
     */
    public static Context appContext;

    public static void checkInitialized() {
        if (appContext == null) {
            throw new IllegalStateException("context has not been initialed");
        }
    }

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    /**
     * Synchronized on the class, so puts from this process run one at a time. Only
     * IllegalArgumentException is caught; the IllegalStateException from an uninitialised store
     * still reaches the caller.
     */
    public synchronized static void putBoolean(String key, Boolean value) {
        try {
            checkInitialized();
            ContentResolver resolver = appContext.getContentResolver();
            // The key is appended unescaped, so a key containing "/" adds path segments: "a/b"
            // gives BASE_URI + "/boolean/a/b".
            Uri uri = Uri.parse(PreferenceProvider.Constants.BASE_URI + "/boolean/" + key);
            ContentValues values = new ContentValues();
            values.put("value", value);
            resolver.update(uri, values, null, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as putBoolean with the "/string/" path; a null value is put into the "value"
     * column as null.
     */
    public synchronized static void putString(String key, String value) {
        try {
            checkInitialized();
            ContentResolver resolver = appContext.getContentResolver();
            Uri uri = Uri.parse(PreferenceProvider.Constants.BASE_URI + "/string/" + key);
            ContentValues values = new ContentValues();
            values.put("value", value);
            resolver.update(uri, values, null, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public synchronized static void putInt(String key, Integer value) {
        try {
            checkInitialized();
            ContentResolver resolver = appContext.getContentResolver();
            Uri uri = Uri.parse(PreferenceProvider.Constants.BASE_URI + "/int/" + key);
            ContentValues values = new ContentValues();
            values.put("value", value);
            resolver.update(uri, values, null, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public synchronized static void putLong(String key, Long value) {
        try {
            checkInitialized();
            ContentResolver resolver = appContext.getContentResolver();
            Uri uri = Uri.parse(PreferenceProvider.Constants.BASE_URI + "/long/" + key);
            ContentValues values = new ContentValues();
            values.put("value", value);
            resolver.update(uri, values, null, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * getType returns the value itself here; because the text "null" counts as absent, a stored
     * string "null" reads back as defValue.
     */
    public static String getString(String key, String defValue) {
        checkInitialized();
        ContentResolver resolver = appContext.getContentResolver();
        Uri uri = Uri.parse(PreferenceProvider.Constants.BASE_URI + "/string/" + key);
        String type = resolver.getType(uri);
        if (type == null || type.equals("null")) {
            return defValue;
        }
        return type;
    }

    /**
     * Stored text such as "42" gives 42; non-numeric text makes Integer.parseInt throw
     * NumberFormatException, which is not caught.
     */
    public static int getInt(String key, int defValue) {
        checkInitialized();
        ContentResolver resolver = appContext.getContentResolver();
        Uri uri = Uri.parse(PreferenceProvider.Constants.BASE_URI + "/int/" + key);
        String type = resolver.getType(uri);
        if (type == null || type.equals("null")) {
            return defValue;
        }
        return Integer.parseInt(type);
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case; other non-null text gives
     * false rather than defValue.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        checkInitialized();
        ContentResolver resolver = appContext.getContentResolver();
        Uri uri = Uri.parse(PreferenceProvider.Constants.BASE_URI + "/boolean/" + key);
        String type = resolver.getType(uri);
        if (type == null || type.equals("null")) {
            return defValue;
        }
        return Boolean.parseBoolean(type);
    }

    /**
     * Like getInt, with Long.parseLong, which also throws on text that is not a whole number.
     */
    public static long getLong(String key, long defValue) {
        checkInitialized();
        ContentResolver resolver = appContext.getContentResolver();
        Uri uri = Uri.parse(PreferenceProvider.Constants.BASE_URI + "/long/" + key);
        String type = resolver.getType(uri);
        if (type == null || type.equals("null")) {
            return defValue;
        }
        return Long.parseLong(type);
    }

    /**
     * Reads the "/float/" path in one expression; parsing follows getInt's rules, using
     * Float.parseFloat.
     */
    public static float getFloat(String key, float defValue) {
        checkInitialized();
        String type = appContext.getContentResolver().getType(Uri.parse(PreferenceProvider.Constants.BASE_URI + "/float/" + key));
        if (type == null || type.equals("null")) {
            return defValue;
        }
        return Float.parseFloat(type);
    }
}
