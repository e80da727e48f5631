/*
 * Title row with a more button and a play-all button whose listeners are set once in the
 * constructor and read the item field, so each click uses the item stored by the latest bind. More
 * sends action_title_more_clicked with the item. Play all sends local_playlist_clicked with the
 * extras' like_song value and does nothing when that key is absent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.R;

public class TitleMoreViewHolder extends BaseViewHolder<TitleMoreItem> {

    private TitleMoreItem item;
    private TextView titleView;
    private ImageView moreButton;

    public TitleMoreViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        moreButton = view.findViewById(R.id.more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("action_title_more_clicked");
                handleIntent(intent, v, item);
            }
        });
        // btn_play_all is found only to attach its listener; no field keeps it.
        view.findViewById(R.id.btn_play_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getExtras() != null && item.getExtras().containsKey("like_song")) {
                    Intent intent = new Intent();
                    intent.setAction("local_playlist_clicked");
                    handleIntent(intent, v, item.getExtras().get("like_song"));
                }
            }
        });
    }

    @Override
    public void bind(TitleMoreItem data) {
        super.bind(data);
        // The constructor's listeners read this field, so updating it here retargets them without
        // registering again.
        this.item = data;
        titleView.setText(data.getTitle());
    }
}
