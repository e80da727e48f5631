/*
 * Countdown timer that forwards each tick and the finish to a TimerListener, together with its
 * current TextView. setTextView swaps the view used by later callbacks without restarting the
 * count. With a null listener, both callbacks do nothing.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TextCountDownTimer extends CountDownTimer{
    private TimerListener listener;
    private TextView textView;

    public TextCountDownTimer(long millisInFuture, long countDownInterval, TimerListener listener, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.textView = textView;
    }

    public void setTextView (TextView textView) {
        this.textView = textView;
    }

    @Override
     public void onTick(long millisUntilFinished) {
        if (listener != null)
            listener.onTick(millisUntilFinished, textView);
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish(textView);

        }
    }
}
