/*
 * Frame layout that hands the back key to a listener when one is set; every other key, and the
 * back key when no listener is set, is dispatched as usual.
 */
package com.alpha.stream.ui.float_playback.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Root view of an overlay dialog window: hands the back key to its listener.
 */
public class DialogDecorView extends FrameLayout {

    public interface BackKeyEventListener {
        void onBackKeyEvent(KeyEvent keyEvent);
    }

    private BackKeyEventListener backKeyEventListener;

    public DialogDecorView(Context context) {
        super(context);
    }

    public void setBackKeyEventListener(BackKeyEventListener listener) {
        this.backKeyEventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backKeyEventListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backKeyEventListener.onBackKeyEvent(event);
            }
            // Both the down and the up event are consumed, so nothing else sees this back press,
            // but the listener is called on the up event only.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
