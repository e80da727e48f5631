/*
 * Alert dialog drawn as an overlay window rather than through an activity. Builder setters fill a
 * DialogParams, and create makes the dialog, which inflates the default layout into a
 * DialogDecorView; bindParams then copies the params onto its views and listeners. show adds the
 * decor view to the window manager. dismiss removes it and nulls the context, views and window
 * manager, so a dismissed dialog cannot be shown again and calling show then throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alpha.stream.ui.float_playback.dialog.DialogDecorView;
import com.alpha.stream.R;

public class OverlayAlertDialog {
    private DialogDecorView decorView;
    private Context context;
    private WindowManager windowManager;
    private View contentView;
    private boolean showing;

    private TextView titleView,messageView,positiveButton,negativeButton;

    /**
     * Protected: instances come from Builder.create, which always calls bindParams right after.
     */
    protected OverlayAlertDialog(Context context) {
        this.context = context;
        decorView = new DialogDecorView(context);
        decorView.setBackgroundResource(R.color.dialog_background);
        View view = View.inflate(context,R.layout.dialog_alert, null);// inflate default layout if not provide explicit layout

        titleView = (TextView) view.findViewById(R.id.title);
        messageView = (TextView) view.findViewById(R.id.message);
        // Positive maps to the view with id button2 and negative to the view with id button.
        positiveButton = (TextView) view.findViewById(R.id.button2);
        negativeButton = (TextView) view.findViewById(R.id.button);

        contentView = view;
        decorView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }
    private void bindParams(Builder builder) {
        final DialogParams params = builder.params;
        // Replaces the constructor's context with the builder's themed one, which create passed in
        // anyway.
        this.context = builder.getContext();
        messageView.setText(params.message);
        titleView.setText(params.title);
        positiveButton.setText(params.positiveText);
        negativeButton.setText(params.negativeText);
        // A custom view replaces the default layout entirely. The title, message and button views
        // set above are then detached, and no button listeners are attached, so the custom view
        // must handle its own clicks.
        if (params.customView!=null){
            contentView = params.customView;
            decorView.removeAllViews();
            decorView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (params.customView == null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A button with no listener does nothing, and the dialog is never dismissed
                    // automatically: listeners must call dismiss themselves.
                    if (params.positiveListener != null) {
                        params.positiveListener.onClick(OverlayAlertDialog.this, view);
                    }

                }
            });
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (params.negativeListener != null) {
                        params.negativeListener.onClick(OverlayAlertDialog.this, view);
                    }

                }
            });
        }

        // Only cancelable dialogs get a back key listener, and that listener dismisses them.
        if (params.cancelable) {
            decorView.setBackKeyEventListener(new DialogDecorView.BackKeyEventListener() {
                @Override
                public void onBackKeyEvent(KeyEvent keyEvent) {
                    dismiss();
                }
            });
        }
    }

    public void show() {
        // A null context means dismiss already ran.
        if (context != null) {
            windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.y = 0;
            layoutParams.x = 0;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach windows behind; the
            // window stays focusable, so key events such as back can reach it.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.CENTER;
            if (Build.VERSION.SDK_INT >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.windowAnimations = R.style.DialogWindowAnimation;
            if (contentView == null) {
                throw new RuntimeException("ContentView not null");
            }
            if (decorView == null) {
                throw new RuntimeException("decorView not null");
            }
            // Must run once per dialog: WindowManager rejects adding a view that is already
            // attached, so calling show while showing throws.
            windowManager.addView(decorView, layoutParams);
            showing = true;
        } else {
            throw new RuntimeException("Dialog has dismiss already");
        }
    }

    public void dismiss() {
        // isDismissed is also true before the first show, so dismiss on a never-shown dialog does
        // nothing.
        if(!isDismissed()) {
            windowManager.removeView(this.decorView);
            this.decorView.setBackKeyEventListener(null);
            this.decorView = null;
            this.contentView = null;
            this.windowManager = null;
            this.context = null;
            showing = false;
        }
    }

    /**
     * True when the dialog is not showing, or after dismiss cleared the window manager or decor
     * view.
     */
    public boolean isDismissed() {
        return !showing || windowManager == null || decorView == null;
    }

    public interface ButtonClickListener {
        void onClick(OverlayAlertDialog dialog, View view);
    }

    static final class DialogParams {
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        CharSequence negativeText;
        ButtonClickListener positiveListener;
        ButtonClickListener negativeListener;
        View customView;
        /**
         * Defaults to false, so there is no back key handling unless setCancelable(true) is
         * called.
         */
        boolean cancelable;

        private DialogParams() {}
    }

    public static class Builder {
        private DialogParams params;
        private Context context;


        public Builder(Context context) {
            this(context, -1);
        }

        /**
         * A theme of -1 selects AppTheme_Popup. A ContextThemeWrapper passed in (an Activity is
         * one) has setTheme called on it directly, which changes the caller's own context; any
         * other context is wrapped instead.
         */
        public Builder(Context context, int theme) {
            if (context instanceof ContextThemeWrapper) {
                this.context = context;
                context.setTheme(theme == -1 ? defaultTheme() : theme);
            } else {
                this.context = new ContextThemeWrapper(context, theme == -1 ? defaultTheme() : theme);
            }
            params = new DialogParams();
        }

        public Builder setTitle(int resTextId) {
            // Text is resolved right away through the builder's themed context.
            params.title = context.getResources().getText(resTextId);
            return this;
        }

        public Builder setMessage(int messageResId) {
            params.message = context.getResources().getText(messageResId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * Each call builds a new dialog that shares this builder's params object.
         */
        public OverlayAlertDialog create() {
            OverlayAlertDialog dialog = new OverlayAlertDialog(context);
            dialog.bindParams(this);
            return dialog;
        }

        public Builder setNegativeButton(int buttonTextResId, OverlayAlertDialog.ButtonClickListener listener) {
            // Resolves the string and delegates to the String overload.
            setNegativeButton(context.getResources().getString(buttonTextResId), listener);
            return this;
        }

        public Builder setNegativeButton(String buttonText, OverlayAlertDialog.ButtonClickListener listener) {
            params.negativeText = buttonText;
            params.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int buttonTextResId, OverlayAlertDialog.ButtonClickListener listener) {
            setPositiveButton(context.getResources().getString(buttonTextResId), listener);
            return this;
        }

        public Builder setPositiveButton(String buttonText, OverlayAlertDialog.ButtonClickListener listener) {
            params.positiveText = buttonText;
            params.positiveListener = listener;
            return this;
        }

        public Context getContext() {
            return context;
        }
        private int defaultTheme() {
            return R.style.AppTheme_Popup;
        }
    }
}
