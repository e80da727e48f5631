/*
 * Wraps Picasso calls that load a URL, Uri or drawable resource into an ImageView. The load is
 * skipped when the source is empty, so the view keeps whatever it already showed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public abstract class ImageLoader {
    public static void loadImage(Picasso loader, ImageView iv, String url) {
        if (!TextUtils.isEmpty(url)) {
            loader.load(url).into(iv);
        }
    }

    public static void loadImage(Picasso loader, ImageView iv, Uri uri, int defaultImage) {
        // A Uri with an empty path is ignored; otherwise defaultImage shows until the load
        // finishes.
        if (!TextUtils.isEmpty(uri.getPath())) {
            loader.load(uri)
                    .placeholder(defaultImage)
                    .into(iv);
        }
    }

    public static void loadImage(Picasso loader, ImageView iv, int id) {
        if (id != 0) {
            loader.load(id).into(iv);
        }
    }

    public static void loadImage(Picasso loader, ImageView iv, Uri uri) {
        if (!TextUtils.isEmpty(uri.getPath())) {
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; NO_CACHE and NO_STORE
            // neither read nor write Picasso's memory cache, so every call decodes again.
            loader.load(uri).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv);
        }
    }

    public static void loadImageFromString(Picasso loader, ImageView view, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            // A parsed string goes to the no-cache RGB_565 overload, not to the placeholder one.
            loadImage(loader, view, Uri.parse(uri));
        }
    }
}
