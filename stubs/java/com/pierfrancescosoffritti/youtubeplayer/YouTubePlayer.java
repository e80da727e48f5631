package com.pierfrancescosoffritti.youtubeplayer;

/** Stand-in for the player interface of the WebView player library (a fork not served): its listener. */
public interface YouTubePlayer {
    interface YouTubeListener {
        void onReady();
        void onStateChange(int state);
        void onError(int error);
        void onCurrentSecond(float second, String videoId);
        void onVideoDuration(float duration);
        void onVideoId(String videoId);
        void onVideoTitle(String title);
        void onShowYoutube(String videoId);
        void onClickLink(String link);
        void onLinkUrl(String link);
    }
}
