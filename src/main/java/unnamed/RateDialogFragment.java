/*
 * Builds the rate alert each time the fragment creates its dialog. Cancel has no listener and only
 * closes the alert. The rate button passes the store-page navigation to ActivityNavigator.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alpha.stream.R;

/**
 * Asks the user to rate the app; the positive button opens its store page.
 */
public class RateDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.drawer_rate)
                .setMessage(R.string.rate_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.drawer_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is read when the button is clicked, so it returns the
                        // activity the fragment is attached to at that moment.
                        ActivityNavigator.openMarketPage(getActivity());
                    }
                }).create();
    }
}
