package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Thin wrappers that skip the load for an empty url, a zero id or a Uri without a path, leaving
 * the view untouched.
 */
public abstract class ImageLoader2 {
    public static void loadImage(eeo loader, ImageView iv, String url) {
        if (!TextUtils.isEmpty(url)) {
            loader.a(url).a(iv);
        }
    }

    public static void loadImage(eeo loader, ImageView iv, Uri uri, int defaultImage) {
        // uri must be non-null. A Uri with no path, such as scheme and host only, is skipped.
        if (!TextUtils.isEmpty(uri.getPath())) {
            loader.a(uri)
                    .a(defaultImage)
                    .a(iv);
        }
    }

    public static void loadImage(eeo loader, ImageView iv, int id) {
        if (id != 0) {
            loader.a(id).a(iv);
        }
    }

    public static void loadImage(eeo loader, ImageView iv, Uri uri) {
        if (!TextUtils.isEmpty(uri.getPath())) {
            // RGB_565 uses 2 bytes per pixel instead of 4.
            loader.a(uri).a(Bitmap.Config.RGB_565).a(eek.NO_CACHE, eek.NO_STORE).a(iv);
        }
    }

    public static void loadImageFromString(eeo loader, ImageView view, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            // Goes through the RGB_565, NO_CACHE/NO_STORE overload.
            loadImage(loader, view, Uri.parse(uri));
        }
    }
}
