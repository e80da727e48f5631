package unnamed;

import android.graphics.drawable.Drawable;

/** Gives the icons that show whether a song is a favourite. */
public interface FavoriteIconProvider {
    Drawable getFavoriteIcon();

    Drawable getNotFavoriteIcon();
}
