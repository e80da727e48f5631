package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alpha.stream.R;

/**
 * Tells the user that playback waits for WiFi while the WiFi-only setting is on.
 */
public class WifiDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.only_wifi_playing_msg)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
