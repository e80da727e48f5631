package com.pierfrancescosoffritti.youtubeplayer;

/** Stand-in for the WebView player library's listener base: every callback does nothing. */
public abstract class AbstractYouTubeListener implements YouTubePlayer.YouTubeListener {
    public void onReady() {}
    public void onStateChange(int state) {}
    public void onError(int error) {}
    public void onCurrentSecond(float second, String videoId) {}
    public void onVideoDuration(float duration) {}
    public void onVideoId(String videoId) {}
    public void onVideoTitle(String title) {}
    public void onShowYoutube(String videoId) {}
    public void onClickLink(String link) {}
    public void onLinkUrl(String link) {}
}
