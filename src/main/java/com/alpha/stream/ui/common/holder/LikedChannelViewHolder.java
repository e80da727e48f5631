/*
 * Shows a liked or history collection as a folder-style row with its title and thumbnail, and
 * always hides the more button. A click maps the title to a playback_source value and sends a
 * genres_click intent with the stored genre through the base holder's sendIntent. The constructor
 * gets the app component from the application context before injecting imageLoader.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.genres.Genres;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import unnamed.InjectorRegistry;
import unnamed.AppComponent2;
import com.squareup.picasso.Picasso;

public class LikedChannelViewHolder extends BaseViewHolder<Genres> {

    @BindView(R.id.thumbnail)
    ImageView thumbnail;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.picture_icon)
    ImageView type;

    public Picasso imageLoader;
    private Genres genre;

    public LikedChannelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The component lookup uses the application context instead of the item view's own
        // context.
        AppComponent2 component = (AppComponent2) InjectorRegistry.getComponent(itemView.getContext().getApplicationContext());
        component.inject(this);
    }

    @Override
    public void bind(Genres data) {
        super.bind(data);
        genre = data;
        title.setText(genre.getTitle());
        type.setImageResource(R.drawable.lable_folder_x);
        // An empty thumbnail is replaced by the string "unknown" before Uri.parse. The
        // ic_t14_lable_unknow drawable is passed as the third argument.
        ImageLoader.loadImage(imageLoader, thumbnail,
                Uri.parse(TextUtils.isEmpty(genre.getThumbnail()) ? "unknown" : genre.getThumbnail()),
                R.drawable.ic_t14_lable_unknow);
        // This holder never shows the more button.
        more.setVisibility(View.GONE);
    }

    @OnClick
    public void onClick(View v) {

        // Only the two exact titles below are mapped. Any other title leaves genresType null, and
        // null is what goes into the extra.
        String genresType = null;

        if (TextUtils.equals(genre.getTitle(), "Liked Playlists")) {
            genresType = "liked_playlists";
        } else if (TextUtils.equals(genre.getTitle(), "History Playlists")) {
            genresType = "history_playlists";
        }

        Intent intent = new Intent("genres_click");
        intent.putExtra("playback_source", genresType);
        sendIntent(intent, v, genre);
    }

}
