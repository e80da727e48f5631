/*
 * Variant of TrackListAdapter that draws genre cards. It reads each item's url as a genre key and
 * maps it to a bundled drawable instead of loading it as a remote image. It inflates its own card
 * layout and, after the parent's bind, repeats the binding of title, click listener and playlist.
 */
package unnamed;

import com.alpha.stream.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.ui.common.holder.TrackHolder;

import java.util.List;

public class GenreCardAdapter extends TrackListAdapter {
    /**
     * Own inflater, since the parent's is private.
     */
    private LayoutInflater inflater2;

    public GenreCardAdapter(Context context, List<IPlaylist> items, IntentViewHandler clickListener) {
        // The parent constructor already ran its own injection; this call injects through the
        // GenreCardAdapter overload.
        super(context, items, clickListener);
        inflater2 = LayoutInflater.from(context);

        ((AppComponent2)InjectorRegistry.getComponent(context)).inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view, so the root's layout params are not applied; the holder
        // must be a TrackHolder for the casts in onBindViewHolder.
        return new PopularPlaylistViewHolder(inflater2.inflate(R.layout.card_popular_playlist, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent has already bound the title, a remote load of the url and the listener; the
        // lines below then replace the image with a drawable chosen by that url value.
        super.onBindViewHolder(holder, position);
        ((TrackHolder)holder).textView.setText(items.get(position).getTitle());
        if (!TextUtils.isEmpty(items.get(position).getUrl())) {
            loadGenreImage(((TrackHolder)holder).imageView, items.get(position).getUrl());
        }

        ((TrackHolder)holder).setClickListener(clickListener);
        ((TrackHolder)holder).setPlaylist(items.get(position));
    }

    /**
     * Maps a fixed set of genre keys, such as pop or rock, to drawables; an unmatched key passes 0
     * as the resource id.
     */
    private void loadGenreImage(ImageView view, String genre) {
        int genreImage = 0;
        if(TextUtils.equals(genre, "new_release")) {
            genreImage = R.drawable.new_release;
        }else if(TextUtils.equals(genre, "pop")) {
            genreImage = R.drawable.pop;
        }else if(TextUtils.equals(genre, "rock")) {
            genreImage = R.drawable.rock;
        }else if(TextUtils.equals(genre, "latino")) {
            genreImage = R.drawable.latino;
        }else if(TextUtils.equals(genre, "rnb")) {
            genreImage = R.drawable.rnb;
        }else if(TextUtils.equals(genre, "jazz")) {
            genreImage = R.drawable.jazz;
        }else if(TextUtils.equals(genre, "classical")) {
            genreImage = R.drawable.classical;
        }else if(TextUtils.equals(genre, "country")) {
            genreImage = R.drawable.country;
        }else if(TextUtils.equals(genre, "ambient")) {
            genreImage = R.drawable.ambient;
        }else if(TextUtils.equals(genre, "chill_out")) {
            genreImage = R.drawable.chill_out;
        }else if(TextUtils.equals(genre, "audio_books")) {
            genreImage = R.drawable.audio_book;
        }

        ImageLoader.loadImage(imageLoader, view, genreImage);

    }
    
}
