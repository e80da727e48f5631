/*
 * Owns one DAO per entity table for a single session, and entities attach to it to resolve
 * relations. The constructor copies each DaoConfig from DaoMaster's map, gives the copy an
 * identity scope of the requested type, builds the DAO on it and registers the DAO under its
 * entity class. Because the configs are copies, each session keeps its own entity cache even when
 * several sessions share one DaoMaster. ChannelEntity and PlaylistEntity call the getters here to
 * find their DAOs.
 */
package unnamed;

import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.OnlinePLEntityDao;
import com.alpha.stream.data.db.dao.PlayListEntityDao;
import com.alpha.stream.data.db.dao.SearchKeyEntityDao;
import com.alpha.stream.data.db.dao.SongEntityDao;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final SongEntityJoinPlayListEntityDao songPlaylistJoinDao;
    /**
     * A per-session copy of the master's config. Its identity scope is the cache that
     * clearIdentityScopes empties.
     */
    private final DaoConfig songPlaylistJoinConfig;
    private final SearchKeyEntityDao searchKeyDao;
    private final DaoConfig searchKeyConfig;
    private final ChannelEntityDao channelDao;
    private final DaoConfig channelConfig;
    private final PlayListEntityDao playlistDao;
    private final DaoConfig playlistConfig;
    private final OnlinePLEntityDao onlinePlaylistDao;
    private final DaoConfig onlinePlaylistConfig;
    private final SongEntityDao songDao;
    private final DaoConfig songConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // get returns null for a DAO class that DaoMaster did not register, and clone then
        // throws.
        this.songPlaylistJoinConfig = daoConfigMap.get(SongEntityJoinPlayListEntityDao.class).clone();
        // The DAOs below take their identity scope from the config when they are constructed, so
        // every scope is initialised before any DAO is created.
        this.songPlaylistJoinConfig.initIdentityScope(type);
        this.searchKeyConfig = daoConfigMap.get(SearchKeyEntityDao.class).clone();
        this.searchKeyConfig.initIdentityScope(type);
        this.channelConfig = daoConfigMap.get(ChannelEntityDao.class).clone();
        this.channelConfig.initIdentityScope(type);
        this.playlistConfig = daoConfigMap.get(PlayListEntityDao.class).clone();
        this.playlistConfig.initIdentityScope(type);
        this.onlinePlaylistConfig = daoConfigMap.get(OnlinePLEntityDao.class).clone();
        this.onlinePlaylistConfig.initIdentityScope(type);
        this.songConfig = daoConfigMap.get(SongEntityDao.class).clone();
        this.songConfig.initIdentityScope(type);
        this.songPlaylistJoinDao = new SongEntityJoinPlayListEntityDao(this.songPlaylistJoinConfig, this);
        this.searchKeyDao = new SearchKeyEntityDao(this.searchKeyConfig, this);
        this.channelDao = new ChannelEntityDao(this.channelConfig, this);
        this.playlistDao = new PlayListEntityDao(this.playlistConfig, this);
        this.onlinePlaylistDao = new OnlinePLEntityDao(this.onlinePlaylistConfig, this);
        this.songDao = new SongEntityDao(this.songConfig, this);
        // The join DAO is registered under SongRecord, so generic session calls with a SongRecord
        // go to the song–playlist join DAO.
        registerDao(SongRecord.class, this.songPlaylistJoinDao);
        registerDao(SearchKeyEntity.class, this.searchKeyDao);
        registerDao(ChannelEntity.class, this.channelDao);
        registerDao(PlaylistEntity.class, this.playlistDao);
        registerDao(OnlinePlaylistEntity.class, this.onlinePlaylistDao);
        registerDao(SongEntity.class, this.songDao);
    }

    public void clearIdentityScopes() {
        // Drops cached entity instances in all six scopes, so later loads build new objects from
        // the rows. Objects already handed out keep their current field values.
        this.songPlaylistJoinConfig.getIdentityScope().clear();
        this.searchKeyConfig.getIdentityScope().clear();
        this.channelConfig.getIdentityScope().clear();
        this.playlistConfig.getIdentityScope().clear();
        this.onlinePlaylistConfig.getIdentityScope().clear();
        this.songConfig.getIdentityScope().clear();
    }

    public SongEntityJoinPlayListEntityDao getSongPlaylistJoinDao() {
        return this.songPlaylistJoinDao;
    }

    public SearchKeyEntityDao getSearchKeyDao() {
        return this.searchKeyDao;
    }

    /**
     * Used by ChannelEntity.__setDaoSession. getOnlinePlaylistDao is what
     * ChannelEntity.getOnlinePlaylists queries.
     */
    public ChannelEntityDao getChannelDao() {
        return this.channelDao;
    }

    /**
     * Used by PlaylistEntity.__setDaoSession.
     */
    public PlayListEntityDao getPlaylistDao() {
        return this.playlistDao;
    }

    public OnlinePLEntityDao getOnlinePlaylistDao() {
        return this.onlinePlaylistDao;
    }

    public SongEntityDao getSongDao() {
        return this.songDao;
    }
}
