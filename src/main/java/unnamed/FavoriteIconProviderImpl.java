/*
 * Supplies the liked and not-liked song icons from the app's resources through the application
 * context, loading a drawable anew on each call instead of caching one.
 */
package unnamed;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.alpha.stream.R;

public class FavoriteIconProviderImpl implements FavoriteIconProvider {
    private final Application application;

    public FavoriteIconProviderImpl(Application application) {
        this.application = application;
    }

    @Override
    public Drawable getFavoriteIcon() {
        return ContextCompat.getDrawable(application, R.drawable.ic_liked_song_24);
    }

    @Override
    public Drawable getNotFavoriteIcon() {
        return ContextCompat.getDrawable(application, R.drawable.ic_like_song_24);
    }
}
