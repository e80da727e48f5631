package com.alpha.stream.data.item;

import com.alpha.stream.data.youtube.YoutubeSong;

/** The last played song as stored in "lately_play_song_info", with the position reached (ms). */
public class LatelySong extends YoutubeSong {
    private long current;

    public void setId(String id) {
        setYoutubeId(id);
    }

    public void setSubtitle(String subtitle) {
        setAuthor(subtitle);
    }

    public void setCurrentPosition(long current) {
        this.current = current;
    }

    public long getCurrent() {
        return current;
    }
}
