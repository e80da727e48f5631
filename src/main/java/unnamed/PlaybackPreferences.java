/*
 * Keeps playback settings in a private SharedPreferences file named "PLAYBACK", with a static
 * in-memory map in front of it so repeated reads skip the preferences lookup. putValue commits to
 * disk and then updates the map. getValue serves a cached value when there is one; otherwise it
 * loads the typed value from disk, caches it and returns its text form. The map sits behind a soft
 * reference, so the garbage collector may drop it at any time, and each helper treats a cleared
 * reference as an empty cache.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class PlaybackPreferences
{
    /**
     * Shared by every static method. Under memory pressure the collector can clear it; after that,
     * lookups miss and putCached builds a fresh map.
     */
    private static SoftReference<Map<String, Object>> cache;

    private static SharedPreferences getPlaybackPreferences(Context context)
    {
        // Returns null for a null context, and callers check for that before touching preferences.
        // Mode 0 is the value of Context.MODE_PRIVATE.
        return context == null ? null : context.getSharedPreferences("PLAYBACK", 0);
    }

    private static Object getCached(String key)
    {
        if (cache != null)
        {
            Map<String, Object> cached = cache.get();
            // A cleared reference, an absent key and a key mapped to null all read as a miss.
            return cached != null ? cached.get(key) : null;
        }

        return null;
    }

    private static void putCached(String key, Object value)
    {
        Map<String, Object> cached;

        // Both branches end with a live map, created when no reference exists yet or when the old
        // one was cleared, so the put below never hits null.
        if (cache == null)
        {
            cached = new HashMap<>();
            cache = new SoftReference<>(cached);
        }

        else
        {
            cached = cache.get();
            if (cached == null)
            {
                cached = new HashMap<>();
                cache = new SoftReference<>(cached);
            }
        }

        cached.put(key, value);
    }

    private static void clearCache()
    {
        if (cache != null)
        {
            Map<String, Object> cached = cache.get();
            if (cached != null)
            {
                cached.clear();
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    public synchronized static <T> void putValue(Context context, String key, T value)
    {
        SharedPreferences preferences = getPlaybackPreferences(context);

        // Skips the disk write when the cache already holds an equal value. For example, putting 5
        // for a key whose cached value is 5 writes nothing, but once the map is collected the same
        // write goes through again. equals is called on value, so value must not be null.
        if ((preferences != null) && !value.equals(getCached(key)))
        {
            SharedPreferences.Editor editor = preferences.edit();

            if (value instanceof Boolean)
            {
                editor.putBoolean(key, (Boolean) value);
            }

            if (value instanceof String)
            {
                editor.putString(key, (String) value);
            }

            if (value instanceof Integer)
            {
                editor.putInt(key, (Integer) value);
            }

            if (value instanceof Long)
            {
                editor.putLong(key, (Long) value);
            }

            if (value instanceof Float)
            {
                editor.putFloat(key, (Float) value);
            }

            // Writes synchronously, which the lint suppression above permits. The cache is updated
            // after the commit, whatever the commit returns.
            editor.commit();

            putCached(key, value);
        }
    }

    public synchronized static String getValue(Context context, String key, String type)
    {
        String valueToReturn;
        // A cached value is turned straight into text: Boolean true gives "true" and Float 1.5f
        // gives "1.5".
        Object value = getCached(key);

        if (value != null)
        {
            valueToReturn = value + "";
        }

        else
        {
            // On a miss the loaded value is cached even when it is null. A null entry still reads
            // as a miss, so an absent key is re-read on each call. Concatenating null with ""
            // gives the text "null", which is what callers get for an absent key or an unknown
            // type.
            Object object = loadTypedValue(context, key, type);
            putCached(key, object);
            valueToReturn = object + "";
        }

        return valueToReturn;
    }

    private static Object loadTypedValue(Context context, String key, String type)
    {
        Object valueToReturn = null;

        // hasKey is false when the preferences are unavailable, so inside this block the
        // string_set read cannot get a null preferences object. Type names match
        // case-insensitively, and an unknown one leaves the result null.
        if (hasKey(context, key))
        {
            if (type.equalsIgnoreCase("string"))
            {
                valueToReturn = getString(context, key, null);
            }

            else if (type.equalsIgnoreCase("boolean"))
            {
                valueToReturn = getBoolean(context, key, false);
            }

            else if (type.equalsIgnoreCase("int"))
            {
                valueToReturn = getInt(context, key, 0);
            }

            else if (type.equalsIgnoreCase("long"))
            {
                valueToReturn = getLong(context, key, 0);
            }

            else if (type.equalsIgnoreCase("float"))
            {
                valueToReturn = getFloat(context, key, 0);
            }

            else if (type.equalsIgnoreCase("string_set"))
            {
                valueToReturn = getPlaybackPreferences(context).getStringSet(key, null);
            }
        }

        return valueToReturn;
    }

    /**
     * Each typed getter returns its third argument when the context is null or the key is absent;
     * for example, getInt(null, k, 7) gives 7.
     */
    static String getString(Context context, String key, String type)
    {
        String value = type;
        SharedPreferences preferences = getPlaybackPreferences(context);

        if (preferences != null)
        {
            value = preferences.getString(key, type);
        }

        return value;
    }

    static int getInt(Context context, String key, int type)
    {
        int value = type;
        SharedPreferences preferences = getPlaybackPreferences(context);

        if (preferences != null)
        {
            value = preferences.getInt(key, type);
        }

        return value;
    }

    static float getFloat(Context context, String key, float type)
    {
        float value = type;
        SharedPreferences preferences = getPlaybackPreferences(context);

        if (preferences != null)
        {
            value = preferences.getFloat(key, type);
        }

        return value;
    }

    static boolean getBoolean(Context context, String key, boolean type)
    {
        boolean value = type;
        SharedPreferences preferences = getPlaybackPreferences(context);

        if (preferences != null)
        {
            value = preferences.getBoolean(key, type);
        }

        return value;
    }

    static long getLong(Context context, String key, long type)
    {
        long value = type;
        SharedPreferences preferences = getPlaybackPreferences(context);

        if (preferences != null)
        {
            value = preferences.getLong(key, type);
        }

        return value;
    }

    public static boolean hasKey(Context context, String key)
    {
        boolean valueToReturn = false;
        SharedPreferences preferences = getPlaybackPreferences(context);

        if (preferences != null)
        {
            valueToReturn = preferences.contains(key);
        }

        return valueToReturn;
    }

    public synchronized static void removeValue(Context context, String key)
    {
        SharedPreferences preferences = getPlaybackPreferences(context);

        if (preferences != null)
        {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
            // Leaves a null mapping instead of removing the entry. getCached treats it as a miss,
            // so the next getValue reloads from disk and finds the key gone.
            putCached(key, null);
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void clearAll(Context context)
    {
        // This method and getAll dereference the preferences without a check, so both expect a
        // non-null context.
        SharedPreferences preferences = getPlaybackPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        // Clearing the map after the commit stops reads from returning values that were just wiped
        // from disk.
        clearCache();
    }

    public static Map<String, ?> getAll(Context context)
    {
        SharedPreferences preferences = getPlaybackPreferences(context);
        return preferences.getAll();
    }
}
