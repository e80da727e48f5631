/*
 * Asks, through an overlay dialog, whether to open a video on YouTube. A null or empty id shows
 * nothing and logs nothing. Otherwise the origin is logged and a non-cancelable dialog appears,
 * with the yes action on the negative button and no on the positive one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import com.alpha.stream.R;

public class YoutubeDialogs {


    public static void showYoutubeDialog(Context context,final String videoId,final FloatDetailContract listener,String origin) {
        try {
            if ( !TextUtils.isEmpty(videoId) ) {
                logEvent(origin);
                new OverlayAlertDialog.Builder(context)
                        .setTitle(R.string.youtube_dialog_title)
                        .setMessage(R.string.youtube_dialog_message)
                        .setNegativeButton(R.string.yes, new OverlayAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick(OverlayAlertDialog dialog, View view) {
                                if (!TextUtils.isEmpty(videoId)) {
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=" + videoId));
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a
                                    // non-activity context.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        ActivityNavigator.startActivityWithToast(context,intent);
                                    } catch (Exception localActivityNotFoundException) {
                                        return;
                                    }finally {
                                        dialog.dismiss();
                                        if (listener != null) {
                                            listener.refreshList();
                                            listener.hideLoading();
                                        }
                                    }
                                }
                            }
                        })
                        .setPositiveButton(R.string.no, new OverlayAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick(OverlayAlertDialog dialog, View view) {
                                // No only closes the dialog, without notifying the listener.
                                dialog.dismiss();
                            }
                        } )
                        .setCancelable(false)
                        .create()
                        .show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed rather than thrown to
            // the caller.
            e.printStackTrace();
        }
    }




    private static void logEvent(String origin){
        // Analytics failures are swallowed so the dialog is still shown.
        try {
            Analytics.getInstance().track(new AnalyticsEvent("ShowOnYoutube")
                    .add("event_source",origin));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
