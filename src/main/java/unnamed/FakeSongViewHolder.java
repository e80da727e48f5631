/*
 * View holder for FakeSongForNextPlayer rows that wraps its view and binds no data.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.item.FakeSongForNextPlayer;

public class FakeSongViewHolder extends BaseViewHolder<FakeSongForNextPlayer> {

    public FakeSongViewHolder(View view) {
        super(view);
    }
}
