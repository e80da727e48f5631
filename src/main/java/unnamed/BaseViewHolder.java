/*
 * View holder that forwards intents to the handler the adapter set; handleIntent, sendIntent and
 * launchIntent all end in the same call, and each returns false when no handler has been set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * A BaseHolder whose views send intents to the handler the adapter gives it.
 */
public class BaseViewHolder<T extends Keyed> extends BaseHolder<T> implements IntentViewHandler {
    private IntentViewHandler intentHandler;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setIntentHandler(IntentViewHandler intentHandler) {
        this.intentHandler = intentHandler;
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {
        return intentHandler != null && intentHandler.handleIntent(intent, view, data);
    }

    public boolean sendIntent(Intent intent, View view, Object data) {
        return handleIntent(intent, view, data);
    }

    public boolean launchIntent(Intent intent, View view, Object data) {
        return handleIntent(intent, view, data);
    }
}
