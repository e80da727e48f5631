/*
 * Builds a yes/no alert that, on yes, opens the YouTube watch page for a video id taken from the
 * fragment's arguments under the MEDIA_ID metadata key. The id is read once, when the dialog is
 * built, and the positive button's listener captures it. The negative button only dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alpha.stream.R;

/**
 * Offers to open the song given as MEDIA_ID argument on YouTube, like YoutubeDialogs does for the
 * floating window.
 */
public class YoutubeDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must be set before the dialog is created. The id is held in a final local
        // so the listener, which runs later, can capture it.
        final String videoId = getArguments().getString("android.media.metadata.MEDIA_ID");
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.youtube_dialog_title)
                .setMessage(R.string.youtube_dialog_message)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
                        // getActivity() is read at click time and passed, together with the view
                        // intent, to ActivityNavigator, which does the launch.
                        ActivityNavigator.startActivityWithToast(getActivity(), intent);
                    }
                }).create();
    }
}
