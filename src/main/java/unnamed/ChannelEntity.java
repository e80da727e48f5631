/*
 * Holds one channel row (id, name, image URL) and lazily loads the online playlists stored under
 * its channelId. A DaoSession must be attached through __setDaoSession before the first
 * getOnlinePlaylists call. After that call, the loaded list is cached on the object.
 */
package unnamed;

import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.OnlinePLEntityDao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

public class ChannelEntity {
    String channelId;
    String name;
    String imageUrl;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private transient ChannelEntityDao myDao;

    /**
     * Null until the first getOnlinePlaylists call fills it. Nothing in this class resets it, so
     * rows added later are not seen through this object.
     */
    List<OnlinePlaylistEntity> onlinePlaylists;

    /**
     * Online playlists of this channel, loaded on first access.
     */
    public List<OnlinePlaylistEntity> getOnlinePlaylists() {
        if (onlinePlaylists == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OnlinePLEntityDao targetDao = daoSession.getOnlinePlaylistDao();
            // The query runs outside the lock, so two threads may both load. The re-check below
            // keeps only the first list, and every caller then gets that same instance.
            List<OnlinePlaylistEntity> onlinePlaylistsNew = targetDao.findByChannelId(channelId);
            synchronized (this) {
                if (onlinePlaylists == null) {
                    onlinePlaylists = onlinePlaylistsNew;
                }
            }
        }
        return onlinePlaylists;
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

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public ChannelEntity(String channelId, String name, String imageUrl) {
        this.channelId = channelId;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public ChannelEntity() {
    }

    /**
     * Attaches this entity to a DAO session.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity and clears both references. getOnlinePlaylists then
        // throws if the list was not loaded yet.
        myDao = daoSession != null ? daoSession.getChannelDao() : null;
    }
}
