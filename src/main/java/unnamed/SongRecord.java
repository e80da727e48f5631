/*
 * Plain data holder for one row of the song-to-playlist join table, with a getter and setter per
 * field and an all-fields constructor. It holds no logic; any checks on its values are left to the
 * code that reads or writes it.
 */
package unnamed;

/**
 * One row of the song-to-playlist join table. The fields are boxed and may be null, for example
 * after the no-argument constructor.
 */
public class SongRecord {
    private Long rowId;
    /**
     * Id of the playlist the row belongs to; the upgrade code uses 0 for liked songs and 1 for
     * history.
     */
    private Long plId;
    private String ytId;
    private Long saveTime;
    private Long lastEditTime;
    /**
     * Position within the playlist; the playlist views sort by this index in ascending order.
     */
    private Long ytIndex;

    public Long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
    }

    public String getYtId() {
        return ytId;
    }

    public void setYtId(String ytId) {
        this.ytId = ytId;
    }

    public Long getPlId() {
        return plId;
    }

    public void setPlId(Long plId) {
        this.plId = plId;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getYtIndex() {
        return ytIndex;
    }

    public void setYtIndex(Long ytIndex) {
        this.ytIndex = ytIndex;
    }

    public Long getLastEditTime() {
        return lastEditTime;
    }

    public void setLastEditTime(Long lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    /**
     * The argument order (rowId, plId, ytId, saveTime, lastEditTime, ytIndex) differs from the
     * order of the accessors, so positional callers must follow this signature.
     */
    public SongRecord(Long rowId, Long plId, String ytId, Long saveTime, Long lastEditTime, Long ytIndex) {
        this.rowId = rowId;
        this.plId = plId;
        this.ytId = ytId;
        this.saveTime = saveTime;
        this.lastEditTime = lastEditTime;
        this.ytIndex = ytIndex;
    }

    public SongRecord() {
    }
}
