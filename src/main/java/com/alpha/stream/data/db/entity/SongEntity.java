/*
 * Serializable value holder for a song: its YouTube id string, title, channel, thumbnail link,
 * save time, duration, playlist link id, type, position and last edit time. The numeric fields are
 * boxed Longs, so each one is null until it is set. setDaoSession ties an instance to a DaoSession
 * and caches that session's song DAO. Both references are transient, so a serialized copy comes
 * back without them and needs setDaoSession again.
 */
package com.alpha.stream.data.db.entity;

import com.alpha.stream.data.db.dao.SongEntityDao;

import java.io.Serializable;
import java.util.List;

import unnamed.DaoSession;
import unnamed.PlaylistEntity;

public class SongEntity implements Serializable{

    public final static String LAST_EDIT_TIME = "SONG_LAST_EDIT_TIME";

    public final static String ON_LIST_ORDINAL = "ON_LIST_ORDINAL";
    private transient DaoSession daoSession;

    private String id;
    //标题
    private String title;
    //频道
    private String channelTitle;
    //缩略图链接
    private String thumbnails_url;
    //收藏时间
    private Long saveTime;
    //时长
    private Long duration;
    //数据库关联ID
    private Long pl_id;
    //歌曲类型
    private Long songType;
    private Long index;
    private transient SongEntityDao myDao;

    private List<PlaylistEntity> listEntity;
    private Long last_edit_time;

    /**
     * A null session also clears myDao, so the cached DAO never outlives the session it came from.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSongDao() : null;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
    }

    public String getThumbnailsUrl() {
        return thumbnails_url;
    }

    public void setThumbnailsUrl(String thumbnails_url) {
        this.thumbnails_url = thumbnails_url;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Fills only the six listed fields; pl_id, songType, index, last_edit_time and listEntity stay
     * null.
     */
    public SongEntity(String id, String title, String channelTitle, String thumbnails_url, Long saveTime, Long duration) {
        this.id = id;
        this.title = title;
        this.channelTitle = channelTitle;
        this.thumbnails_url = thumbnails_url;
        this.saveTime = saveTime;
        this.duration = duration;
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public SongEntity() {

    }

    public Long getPlId() {
        return pl_id;
    }

    public void setPlId(Long id) {
        this.pl_id = id;
    }

    public Long getSongType() {
        return songType;
    }

    public void setSongType(Long songType) {
        this.songType = songType;
    }
    public void setIndex( Long index) {
        this.index = index;
    }

    /**
     * Omits listEntity, last_edit_time and the transient session references.
     */
    @Override
    public String toString() {
        return "SongEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", channelTitle='" + channelTitle + '\'' +
                ", thumbnails_url='" + thumbnails_url + '\'' +
                ", saveTime=" + saveTime +
                ", duration=" + duration +
                ", pl_id=" + pl_id +
                ", songType=" + songType +
                ", index=" + index +
                '}';
    }

    public Long getLastEditTime() {
        return this.last_edit_time;
    }

    public void setLastEditTime(Long d) {
        this.last_edit_time = d;
    }
}
