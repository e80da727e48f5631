package com.pierfrancescosoffritti.youtubeplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the WebView player view of the com.pierfrancescosoffritti.youtubeplayer fork (not
 * served). It loads no page: a video is a clock. Its events reach the listeners on the main looper,
 * after the call, as a web page's would: initialize reports ready once its page has loaded (100 ms,
 * longer than a frame); loadVideo reports buffering (3) and playing (1), and the length once known;
 * the id and title once the video has loaded and the view is in a window (again each time it is
 * put in one); while playing the current
 * second advances once a second, and at the end the video ends (0). pauseVideo (2), playVideo (1) and
 * seekTo act on the clock.
 * It has no full-screen mode of its own.
 */
public class YouTubePlayerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayer.YouTubeListener> listeners = new ArrayList<>();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private String videoId;
    private float second;
    private float duration;
    /** Reports the loaded video's id and title. */
    private Runnable loaded;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            second++;
            for (YouTubePlayer.YouTubeListener l : new ArrayList<>(listeners)) l.onCurrentSecond(second, videoId);
            if (duration > 0 && second >= duration) {
                for (YouTubePlayer.YouTubeListener l : new ArrayList<>(listeners)) l.onStateChange(0);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            for (YouTubePlayer.YouTubeListener l : new ArrayList<>(listeners)) l.onStateChange(1);
            handler.postDelayed(tick, 1000);
        }
    };

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No page is loaded, so the url is not used. */
    public void setPlayerUrl(String url) {
    }

    public void initialize(final YouTubePlayer.YouTubeListener listener, boolean handleNetworkEvents) {
        addListener(listener);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
            }
        }, 100);
    }

    public void loadVideo(final String id, final String title, float startSecond) {
        stopClock();
        videoId = id;
        second = startSecond;
        duration = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final float length = lengthOf(id);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id.equals(videoId) && length > 0) {
                            duration = length;
                            for (YouTubePlayer.YouTubeListener l : new ArrayList<>(listeners)) l.onVideoDuration(length);
                        }
                    }
                });
            }
        }).start();
        loaded = new Runnable() {
            @Override
            public void run() {
                for (YouTubePlayer.YouTubeListener l : new ArrayList<>(listeners)) {
                    l.onVideoId(id);
                    l.onVideoTitle(title);
                }
            }
        };
        if (isAttachedToWindow()) handler.post(loaded);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (YouTubePlayer.YouTubeListener l : new ArrayList<>(listeners)) l.onStateChange(3);
            }
        });
        handler.post(play);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded != null) handler.post(loaded);
    }

    public void playVideo() {
        stopClock();
        handler.post(play);
    }

    public void pauseVideo() {
        stopClock();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (YouTubePlayer.YouTubeListener l : new ArrayList<>(listeners)) l.onStateChange(2);
            }
        });
    }

    public void seekTo(int seconds) {
        second = seconds;
        for (YouTubePlayer.YouTubeListener l : new ArrayList<>(listeners)) l.onCurrentSecond(second, videoId);
    }

    /** The video's length in seconds, from the videos service that the app's links also use; 0 when unknown. */
    static float lengthOf(String id) {
        try (InputStream in = new URL("https://videoproxy.example/googleapis/youtube/v3/videos?part=contentDetails&id=" + id).openStream()) {
            Matcher m = Pattern.compile("\"duration\"\\s*:\\s*\"PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matcher(new Scanner(in).useDelimiter("\\A").next());
            return m.find() ? 3600f * n(m.group(1)) + 60 * n(m.group(2)) + n(m.group(3)) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private static int n(String digits) {
        return digits == null ? 0 : Integer.parseInt(digits);
    }

    /** The clock has one quality; the request is accepted and changes nothing. */
    public void setQuality(int quality, boolean hd) {
    }

    public void release() {
        stopClock();
        listeners.clear();
    }

    private void stopClock() {
        handler.removeCallbacks(tick);
        handler.removeCallbacks(play);
    }

    public void addListener(YouTubePlayer.YouTubeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(YouTubePlayer.YouTubeListener listener) {
        listeners.remove(listener);
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public void removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.remove(listener);
    }

    public boolean isFullScreen() {
        return false;
    }

    public void exitFullScreen() {
        for (YouTubePlayerFullScreenListener l : new ArrayList<>(fullScreenListeners)) l.onYouTubePlayerExitFullScreen();
    }
}
