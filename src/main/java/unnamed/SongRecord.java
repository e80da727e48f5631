package unnamed;

/**
 * Plain holder whose fields are all boxed and may be null, for example after the no-argument
 * constructor. Only rowId, playlistIndex and duration have setters; the other fields are fixed at
 * construction.
 */
public class SongRecord {
    private Long rowId;
    private Long channelId;
    private String thumbnailUrl;
    private Long playlistIndex;
    private Long duration;
    private Long saveTime;

    public Long getSaveTime() {
        return saveTime;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Long getChannelId() {
        return channelId;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getPlaylistIndex() {
        return playlistIndex;
    }

    public void setPlaylistIndex(Long playlistIndex) {
        this.playlistIndex = playlistIndex;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public SongRecord(Long rowId, Long channelId, String thumbnailUrl, Long playlistIndex, Long duration, Long saveTime) {
        this.rowId = rowId;
        this.channelId = channelId;
        this.thumbnailUrl = thumbnailUrl;
        this.playlistIndex = playlistIndex;
        this.duration = duration;
        this.saveTime = saveTime;
    }

    public SongRecord() {
    }
}
