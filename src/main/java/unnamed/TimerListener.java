package unnamed;

import android.widget.TextView;

/**
 * Receives the ticks and the finish of a TextCountDownTimer with the text view it shows them in.
 */
public interface TimerListener {
    void onTick(long millisUntilFinished, TextView textView);

    void onFinish(TextView textView);
}
