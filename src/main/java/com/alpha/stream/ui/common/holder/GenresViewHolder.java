/*
 * Shows one genre's thumbnail and title in a row. bind adjusts the thumbnail URL and trims the
 * title before showing them. A tap on action_play builds a genres_search_click intent from the
 * displayed title and passes it, along with the stored genre, to the base holder's sendIntent.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.genres.IGenres;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import com.squareup.picasso.Picasso;
import unnamed.InjectorRegistry;
import unnamed.AppComponent2;

public class GenresViewHolder extends BaseViewHolder<IGenres> {

    @BindView(R.id.thumbnail)
    ImageView thumbnailView;
    @BindView(R.id.title)
    TextView titleView;
    public Picasso imageLoader;
    private IGenres genre;

    public GenresViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        AppComponent2 component = (AppComponent2) InjectorRegistry.getComponent(itemView.getContext());
        component.inject(this);
    }

    @OnClick
    public void onClick(View v) {
        // Only action_play is handled, and clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.action_play: {


                Intent intent = new Intent("genres_search_click");
                intent.putExtra("playback_source", "genres_list");
                // These extras come from the text on screen, which is the trimmed title set in
                // bind, not the raw genre title.
                intent.putExtra("PLAY_LIST_ID", titleView.getText());
                intent.putExtra("PLAY_LIST_NAME", titleView.getText());

                sendIntent(intent, v, genre);
                break;
            }
        }
    }

    @Override
    public void bind(IGenres data) {
        // The genre is stored before the null check, so a null item also becomes the genre sent on
        // click.
        this.genre = data;
        // A null item skips every view update, and the row keeps whatever it showed before.
        if (data != null) {
            try {
                String thumbnail = data.getThumbnail();
                // Example: ".../default.jpg" becomes ".../hqdefault.jpg". replace changes every
                // occurrence, not just the first.
                if (!TextUtils.isEmpty(thumbnail) && thumbnail.contains("/default")) {
                    thumbnail = thumbnail.replace("/default", "/hqdefault");
                }
                ImageLoader.loadImage(imageLoader, thumbnailView,
                        thumbnail);
                String title = data.getTitle();

                // Example: "Rock - Topic" is cut to "Rock ", keeping the space before the dash.
                if (title.contains("- Topic")) {
                    title = title.substring(0, title.indexOf("- Topic"));
                }
                titleView.setText(title);
            } catch (Exception e) {
                // Malformed genre data is ignored
            }
        }

    }

}
