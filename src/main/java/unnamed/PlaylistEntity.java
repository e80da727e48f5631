/*
 * Data holder for one saved playlist row, with owner and channel links, added and updated times
 * and a sort position. It can be attached to a DaoSession through __setDaoSession, which also
 * picks up the session's playlist DAO. With no session attached, it is just a value object.
 */
package unnamed;

import com.alpha.stream.data.db.dao.PlayListEntityDao;

public class PlaylistEntity {
    /**
     * Boxed so it can be null, while addedTime and updatedTime are primitives that default to 0.
     */
    private Long id;
    private Long ownerId;
    private String name;
    private String imageUrl;
    private long addedTime;
    private long updatedTime;
    /**
     * Integer rather than int, so a playlist may have no sort position at all.
     */
    private Integer sortOrder;
    private Long channelId;

    private transient DaoSession daoSession;

    private transient PlayListEntityDao myDao;

    /**
     * Attaches this entity to a DAO session.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Null detaches the entity and clears the DAO reference along with the session.
        myDao = daoSession != null ? daoSession.getPlaylistDao() : null;
    }

    public Long getChannelId() {
        return this.channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Integer getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public long getUpdatedTime() {
        return this.updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long getAddedTime() {
        return this.addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * id, ownerId and channelId are all Long, and the two times are both long, so swapped
     * arguments still compile. Keep calls in this exact order.
     */
    public PlaylistEntity(Long id, Long ownerId, String name, String imageUrl, long addedTime,
            long updatedTime, Integer sortOrder, Long channelId) {
        this.id = id;
        this.ownerId = ownerId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.addedTime = addedTime;
        this.updatedTime = updatedTime;
        this.sortOrder = sortOrder;
        this.channelId = channelId;
    }

    public PlaylistEntity() {
    }
}
