/*
 * RecyclerView adapter that shows IPlaylist items as track cards with a title, a remote image and
 * click handling. The constructor injects the Picasso imageLoader through the app component, and
 * each bind either loads the item's url or cancels and clears the image. The list is kept by
 * reference, not copied.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.alpha.stream.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.ui.common.holder.TrackHolder;

import java.util.List;

public class TrackListAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    protected List<IPlaylist> items;
    /**
     * Package-private so the generated injector can set it; onBindViewHolder reads it, so
     * injection must happen before any bind.
     */
    Picasso imageLoader;
    private Context context;
    protected IntentViewHandler clickListener;
    public TrackListAdapter(Context context, List<IPlaylist> items, IntentViewHandler clickListener) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);

        ((AppComponent2)InjectorRegistry.getComponent(context)).inject(this);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view; subclasses replace this with their own layout.
        return new TrackHolder(inflater.inflate(R.layout.card_track, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TrackHolder)holder).textView.setText(items.get(position).getTitle());
        // Empty URLs skip loading; the image view is cleared instead.
        if (!TextUtils.isEmpty(items.get(position).getUrl())) {
            ImageLoader.loadImage(imageLoader, ((TrackHolder)holder).imageView, items.get(position).getUrl());
        } else {
            // Cancelling stops an earlier Picasso request for this recycled view from filling it
            // after it is cleared.
            imageLoader.cancelRequest(((TrackHolder)holder).imageView);
            ((TrackHolder)holder).imageView.setImageDrawable(null);
        }

        ((TrackHolder)holder).setClickListener(clickListener);
        ((TrackHolder)holder).setPlaylist(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so items must not be null.
        return items.size();
    }
}
