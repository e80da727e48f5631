/*
 * Builds the playback notification with compact and expanded RemoteViews whose buttons send action
 * intents to the playback service, and an idle notification with only a close button. Text colors
 * are chosen by sampling the system's default notification style. buildNotification caches its
 * result in a static field; updatePlaybackState later swaps the play/pause icon on that cached
 * object, and cancelNotification acts only once something is cached. Album art loads
 * asynchronously through Picasso, which posts the notification again when the image arrives.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.R;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;

/**
 * 通知栏助手
 */
public class NotificationHelper {
    /**
     * Holds the last notification from buildNotificationWithComponent; updatePlaybackState and
     * cancelNotification read it, and cancelling does not clear it.
     */
    private static Notification notification;

    public static void cancelNotification(Context context) {
        Log.d("NotificationUtil", "cancel: " + context.getClass().getSimpleName());
        if (notification != null) {
            // Clears the ongoing flag on the cached object; cancelAll then removes every
            // notification this app has posted, not only the playback one. Nothing happens if no
            // notification was ever built.
            notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }
    }

    public static Notification buildNotification(Context context, MediaMetadataCompat mediaMetadata, int state, boolean playing) {
        // Resolves the playback service component from the application context, so every action
        // intent below targets that service explicitly.
        ComponentName serviceName = PlaybackServiceLauncher.getComponent(context.getApplicationContext());
        return buildNotificationWithComponent(context, mediaMetadata, state, playing, serviceName);
    }

    private static Notification buildNotificationWithComponent(Context context, MediaMetadataCompat mediaMetadata, int state, boolean playing, ComponentName serviceName) {
        Log.d("MusicService", "onPlaybackStatusChanged: buildnotification" + state);
        String channel_id = "red_channel_01";
        String channel_name = "red_channel";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later require a channel; recreating an existing channel only updates
            // its name and description, so running this on every rebuild does not reset user
            // settings. IMPORTANCE_LOW with a null sound keeps updates silent.
            NotificationChannel channel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel_id);
        // Both layouts get the same title, subtitle, colors, icons and listeners, except the like
        // action and status icon, which only the expanded view has.
        RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.notification_expanded);
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_compact);

        Picasso imageLoader = Picasso.with(context);
        bigView.setTextViewText(R.id.title, mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        contentView.setTextViewText(R.id.title, mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));

        // The action string carries the command and the explicit component picks the service; the
        // clones below keep the component and change only the action.
        Intent intent = new Intent("ACTION_PLAY$PAUSE");
        intent.setComponent(serviceName);
        // Request codes 1 to 5 give one PendingIntent per action; FLAG_UPDATE_CURRENT refreshes
        // each one in place.
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        bigView.setOnClickPendingIntent(R.id.notification_play_pause, pendingIntent);
        contentView.setOnClickPendingIntent(R.id.notification_play_pause, pendingIntent);
        // reset play/pause icon
        int res;
        // Paused shows the play icon and playing shows pause; any other state, such as buffering
        // or stopped, falls back to play.
        if (state == PlaybackStateCompat.STATE_PAUSED) {
            res = R.mipmap.ic_notification_play;
        } else if (state == PlaybackStateCompat.STATE_PLAYING) {
            res = R.mipmap.ic_notification_pause;
        } else {
            res = R.mipmap.ic_notification_play;
        }

        // Each isLightTheme call inflates a notification layout, so these four calls repeat that
        // work; a true result picks the light-theme text color.
        contentView.setTextColor(R.id.title, ColorHelper.isLightTheme(context) ? context.getResources().getColor(R.color.notification_text_light_theme)
                : context.getResources().getColor(R.color.notification_text));
        contentView.setTextColor(R.id.subtitle, ColorHelper.isLightTheme(context) ? context.getResources().getColor(R.color.notification_text_light_theme)
                : context.getResources().getColor(R.color.notification_text));
        bigView.setTextColor(R.id.title, ColorHelper.isLightTheme(context) ? context.getResources().getColor(R.color.notification_text_light_theme)
                : context.getResources().getColor(R.color.notification_text));
        bigView.setTextColor(R.id.subtitle, ColorHelper.isLightTheme(context) ? context.getResources().getColor(R.color.notification_text_light_theme)
                : context.getResources().getColor(R.color.notification_text));

        contentView.setImageViewResource(R.id.notification_play_pause, res);
        bigView.setImageViewResource(R.id.notification_play_pause, res);

        // reset next button
        Intent intent2 = (Intent) intent.clone();
        intent2.setAction("ACTION_NEXT");
        PendingIntent pendingIntent1 = PendingIntent.getService(context, 2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        bigView.setOnClickPendingIntent(R.id.notification_next, pendingIntent1);
        contentView.setOnClickPendingIntent(R.id.notification_next, pendingIntent1);

        // reset previous button
        Intent intent3 = (Intent) intent.clone();
        intent3.setAction("ACTION_PREVIOUS");
        PendingIntent pendingIntent2 = PendingIntent.getService(context, 3, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
        bigView.setOnClickPendingIntent(R.id.notification_previous, pendingIntent2);
        contentView.setOnClickPendingIntent(R.id.notification_previous, pendingIntent2);

        Intent intent4 = (Intent) intent.clone();
        intent4.setAction("ACTION_CLOSE");
        PendingIntent pendingIntent3 = PendingIntent.getService(context, 4, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
        bigView.setOnClickPendingIntent(R.id.notification_close, pendingIntent3);
        contentView.setOnClickPendingIntent(R.id.notification_close, pendingIntent3);
        Intent intent5 = (Intent) intent.clone();
        intent5.setAction("ACTION_LIKE_SONG");
        // Request code 5 gives the like action its own PendingIntent, and only the expanded view
        // is wired to it.
        bigView.setOnClickPendingIntent(R.id.notification_status, PendingIntent.getService(context, 5, intent5, PendingIntent.FLAG_UPDATE_CURRENT));

        bigView.setTextViewText(R.id.subtitle, mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
        contentView.setTextViewText(R.id.subtitle, mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));

        // Set here from playing, then replaced further down by one of the favorite icons, which is
        // the image that stays.
        bigView.setImageViewResource(R.id.notification_status, playing ? R.mipmap.ic_notification_state_playing
                : R.mipmap.ic_notification_state_paused);

        // setOngoing(true) keeps the notification from being swiped away during playback.
        builder
                .setTicker(mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setOngoing(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PUBLIC shows the full content on the lock screen.
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        Notification notification = builder.build();
        // The custom views are assigned directly on the built Notification, replacing the
        // builder's default layouts for both sizes.
        notification.contentView = contentView;
        notification.bigContentView = bigView;

        Intent backToPlayerViewIntent = new Intent(context, HomeActivity.class);
        backToPlayerViewIntent.putExtra("enter_source", "notification");
        // Tapping the body opens HomeActivity with enter_source set to notification; request code
        // 0 keeps it apart from the service actions.
        PendingIntent mRemoteControlPendingIntent = PendingIntent.getActivity(context, 0,
                backToPlayerViewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = mRemoteControlPendingIntent;
        // Picasso loads the icon URI into each layout's thumbnail and then posts this notification
        // under id 17 through NotificationManager. The notification should therefore be shown
        // under id 17, so this post replaces it instead of adding a second one.
        imageLoader.load(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))
                .into(bigView, R.id.notification_thumbnail, 17, notification);
        imageLoader.load(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))
                .into(contentView, R.id.notification_thumbnail, 17, notification);
        // Playing selects the filled favorite icon and paused selects the plain one.
        if (playing) {
            bigView.setImageViewResource(R.id.notification_status, R.mipmap.ic_favorite_selected);
        } else {
            bigView.setImageViewResource(R.id.notification_status, R.mipmap.ic_favorite);
        }
        // The notification is cached only after all its views are set up, so updatePlaybackState
        // works on the complete object.
        NotificationHelper.notification = notification;
        return notification;

    }

    //update button
    public static Notification updatePlaybackState(Context context, PlaybackStateCompat state) {
        Log.d("MusicService", "onPlaybackStatusChanged: buildstate" + state.getState());
        Notification notification = null;
        if (NotificationHelper.notification != null) {
            notification = NotificationHelper.notification;
            // Paused and error show the play icon, playing shows pause, and other states leave the
            // icon as it is. Changing RemoteViews does not refresh what is on screen; the caller
            // has to notify again with the returned object. The result is null until
            // buildNotification has run once.
            if (state.getState() == PlaybackStateCompat.STATE_PAUSED || state.getState() == PlaybackStateCompat.STATE_ERROR) {
                notification.contentView.setImageViewResource(R.id.notification_play_pause, R.mipmap.ic_notification_play);
                notification.bigContentView.setImageViewResource(R.id.notification_play_pause, R.mipmap.ic_notification_play);
            } else if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                notification.contentView.setImageViewResource(R.id.notification_play_pause, R.mipmap.ic_notification_pause);
                notification.bigContentView.setImageViewResource(R.id.notification_play_pause, R.mipmap.ic_notification_pause);
            }
        }
        return notification;
    }

    /**
     * 构建只带关闭按钮的空闲通知
     */
    public static Notification buildIdleNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel_id;
        String channel_name;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and name match the playback notification, so both share one silent
            // channel.
            channel_id = "red_channel_01";
            channel_name = "red_channel";
            NotificationChannel channel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        // Pre-O builds pass the same literal id, which older platforms ignore.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "red_channel_01");

        builder
                .setTicker("")
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setOngoing(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_idle);
        contentView.setTextColor(R.id.title, ColorHelper.isLightTheme(context) ? context.getResources().getColor(R.color.notification_text_light_theme)
                : context.getResources().getColor(R.color.notification_text));
        // Only the close button is wired. Request code 1 is also used for play/pause;
        // PendingIntents with the same request code stay distinct only when their Intents differ
        // by action, data, type, component or categories.
        Intent intent = PlaybackServiceLauncher.createIntent(context, "ACTION_CLOSE");
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.notification_close, pendingIntent);
        builder.setCustomContentView(contentView);
        return builder.build();
    }


    public static class ColorHelper {
        /**
         * 判断系统通知默认文字颜色既不是白色也不接近黑色
         */
        public static boolean isLightTheme(Context context) {
            int textColor = getTextColor(context);
            // True only when the sampled color is neither exact white nor within distance 180 of
            // black. Gray 0xFF757575 lies about 203 from black, so true; 0xFF202020 lies about 55
            // away, so false.
            return textColor != Color.WHITE && !isColorSimilar(Color.BLACK, textColor);
        }


        public static int getTextColor(Context context) {
            // A blank notification is built and its default layout inflated to read the title
            // color the system uses.
            Notification notification = new NotificationCompat.Builder(context).build();
            if (notification.contentView == null) {
                // A notification without a contentView yields white, which makes isLightTheme
                // return false.
                return Color.WHITE;
            } else {
                int layoutId = notification.contentView.getLayoutId();
                ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
                if (view.findViewById(android.R.id.title) != null) {
                    // android.R.id.title is tried first; without it, every TextView in the tree is
                    // scanned.
                    return ((TextView) view.findViewById(android.R.id.title)).getCurrentTextColor();
                } else {
                    // 查找所有的layout 寻找title
                    return findTextColor(view);
                }
            }
        }

        private static boolean isColorSimilar(final int color2, final int color1) {
            // Euclidean distance over the RGB channels, from 0 up to about 441.7 for black against
            // white; below 180 counts as similar.
            final int simThreshold = 180;

            int d = Color.red(color1 | 0xff000000)
                    - Color.red(color2 | 0xff000000);
            final int redDiff = d * d;

            d = Color.green(color1 | 0xff000000)
                    - Color.green(color2 | 0xff000000);
            final int greenDiff = d * d;

            d = Color.blue(color1 | 0xff000000)
                    - Color.blue(color2 | 0xff000000);
            final int blueDiff = d * d;

            return Math.sqrt(redDiff + greenDiff + blueDiff) < simThreshold;
        }

        private static int findTextColor(ViewGroup v) {
            // 0 is returned when no non-white TextView exists, and isColorSimilar treats that as
            // black.
            int color = 0;
            LinkedList<ViewGroup> container = new LinkedList<>();
            container.add(v);
            // Breadth-first walk that uses the list as a queue: child groups join the tail, and
            // each non-white TextView overwrites color, so the last one in breadth-first order
            // sets the result.
            while (container.size() > 0) {
                ViewGroup item = container.getFirst();
                for (int i = 0; i < item.getChildCount(); i++) {
                    if (item.getChildAt(i) instanceof ViewGroup) {
                        container.add((ViewGroup) item.getChildAt(i));
                    } else if (item.getChildAt(i) instanceof TextView) {
                        if (((TextView) item.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                            color = ((TextView) item.getChildAt(i)).getCurrentTextColor();
                        }
                    }
                }
                container.remove(item);
            }
            return color;
        }
    }
}
