package com.pierfrancescosoffritti.youtubeplayer;

/** Stand-in for the WebView player library's full-screen listener. */
public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();
    void onYouTubePlayerExitFullScreen();
}
