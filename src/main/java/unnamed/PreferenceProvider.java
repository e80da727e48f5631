package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

/**
 * Preferences shared by the app's processes. A value is addressed as BASE_URI/<type>/<key>; it is
 * kept as a string under its key, written by update (ContentValues "value", null removes it) and
 * read back as getType's answer (null when absent).
 */
public class PreferenceProvider extends ContentProvider {
    public static class Constants {
        public static final String BASE_URI = "content://com.alpha.stream.preferences";
    }

    private SharedPreferences preferences;

    @Override
    public boolean onCreate() {
        preferences = getContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return preferences.getString(uri.getLastPathSegment(), null);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String value = values.getAsString("value");
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(uri.getLastPathSegment());
        } else {
            editor.putString(uri.getLastPathSegment(), value);
        }
        editor.apply();
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
