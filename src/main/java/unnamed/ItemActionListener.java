package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * 当点击 item，你可以调用 {@link #onItemAction(View, Object, PopupItem, Keyed, Bundle)}
 */
public interface ItemActionListener extends Releasable {

    <T extends Keyed> void onItemAction(View sourceView, Object item, PopupItem arg1, T arg2, Bundle arg3);

}
