/*
 * Keeps a local greenDAO/SQLite store of playlists, their songs, recent search keys and a
 * channel's online playlists, mixing DAO calls with raw SQL over the PLAY_LIST_ENTITY, SONG_ENTITY
 * and SONG_ENTITY_JOIN_PLAY_LIST_ENTITY tables. A song belongs to a playlist only through a join
 * row. Adding a song upserts the song row, inserts a join row if none exists, then refreshes the
 * playlist's order value, edit time and cover. Removing a join deletes the song once no join row
 * points at it, and deletes a user playlist that is left empty. Song keys pass through resolveUrl
 * first, and every song read is rebuilt from a cursor in readSongs.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.OnlinePLEntityDao;
import com.alpha.stream.data.db.dao.PlayListEntityDao;
import com.alpha.stream.data.db.dao.SearchKeyEntityDao;
import com.alpha.stream.data.db.dao.SongEntityDao;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.import_playlist.been.Items;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.LinkedList;
import java.util.List;

/**
 * Repository for playlists, songs, search keys and online playlists. Playlist ids 0 and 1 are
 * built-in lists: removePlaylist refuses them, saveSong files into 0 and addHistorySong into 1, and
 * their songs are read from LIKE_PLAY_LIST and HISTORY_PLAY_LIST.
 */
public class PlayListRepository implements LocalStore {

    /**
     * Single source of DAOs and of the raw Database that every method here uses; raw SQL and DAO
     * calls share its connection, so transactions opened on it also cover nested helper calls.
     */
    private DaoSession daoSession;

    public PlayListRepository(DaoSession daoSession) {
        this.daoSession = daoSession;
    }


    @Override
    public List<SongEntity> loadPlaylistSongs(long mPlaylistId, int pageIndex, int pageSize) {
        // Passes asc=false, so playlist songs come back newest save time first rather than by
        // stored index.
        return querySongs(mPlaylistId, pageIndex, pageSize, false);
    }

    @Override
    public long countPlaylistSongs(long mPlaylistId) {
        final String COUNT = "COUNT";
        // Joining PLAY_LIST_ENTITY means join rows are counted only when the playlist row itself
        // exists; an unknown id yields 0.
        String countQuery = "SELECT COUNT(*) " + COUNT + " FROM PLAY_LIST_ENTITY P , " +
                "SONG_ENTITY_JOIN_PLAY_LIST_ENTITY J " +
                "WHERE P." + PlayListEntityDao.Properties.idColumn.columnName + " = J." + SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName +
                " AND P." + PlayListEntityDao.Properties.idColumn.columnName + " = ? ;";

        final Database Database = daoSession.getDatabase();
        Cursor cursor = Database.rawQuery(countQuery, new String[]{String.valueOf(mPlaylistId)});
        long result;
        // COUNT(*) without GROUP BY always returns exactly one row, so moving to it without
        // checking the result is enough.
        cursor.moveToNext();
        result = cursor.getLong(0);
        cursor.close();

        return result;

    }

    @Override
    public List<SearchKeyEntity> loadSearchKeys(int pageIndex, int pageSize) {
        int start;
        List<SearchKeyEntity> result = new LinkedList<>();
        // Page numbers are 1-based: page 1 starts at 0, page 3 with pageSize 20 gives start 2 and
        // offset 40, and a negative page is read as the second page.
        if (pageIndex == 1) {
            start = 0;
        } else if (pageIndex < 0) {
            start = 1;
        } else {
            start = pageIndex - 1;
        }
        int offset = (start * pageSize);

        // Ordered by time descending, so the most recently saved key comes first; saveSearchKey
        // restamps the time on every save.
        result.addAll(daoSession.getSearchKeyDao().queryBuilder()
                .offset(offset).limit(pageSize).orderDesc(new Property[]{SearchKeyEntityDao.Properties.timeColumn}).list());
        return result;
    }

    @Override
    public List<PlaylistEntity> getPlaylists(int offset, int limit) {

        List<PlaylistEntity> result = new LinkedList<>();
        // Clearing identity scopes makes greenDAO build fresh entities from the rows instead of
        // returning cached instances that raw SQL updates here may have left stale.
        daoSession.clearIdentityScopes();
        result.addAll(daoSession.getPlaylistDao().queryBuilder()
                .orderAsc(new Property[]{PlayListEntityDao.Properties.plIndexColumn}).list());

        return result;
    }

    @Override
    public List<PlaylistEntity> queryPlaylists(int offset, int limit, long pid, String filter) {
        daoSession.clearIdentityScopes();

        // The playlist with id pid is excluded, and the rest keep their plIndex order.
        List<PlaylistEntity> playListEntities = daoSession.getPlaylistDao().queryBuilder()
                .where(PlayListEntityDao.Properties.idColumn.notEq(pid), new WhereCondition[0])
                .orderAsc(new Property[]{PlayListEntityDao.Properties.plIndexColumn}).list();

        // With a non-empty filter, the filter is treated as a song id and a user playlist already
        // holding that song is dropped from the result.
        if (playListEntities != null && !TextUtils.isEmpty(filter)) {
            for (PlaylistEntity playList : playListEntities) {
                // Ids 0 and 1 are the built-in liked and history lists, which are never filtered
                // out.
                if (playList.getId() <= 1) {
                    continue;
                }
                if (hasSongInPlayList(daoSession.getDatabase(), playList.getId(), filter)) {
                    // Removing from the list being iterated is followed at once by break, so the
                    // loop stops after the first match and the iterator is not advanced again.
                    playListEntities.remove(playList);
                    break;
                }
            }
        }

        return playListEntities;
    }

    @Override
    public SongEntity findSongByKey(String id, long playlistId) {
        SongEntity result = null;

        // Keys starting with "video" are turned into a plain id; any other key is used unchanged.
        String ytId = resolveUrl(id);

        Database Database = daoSession.getDatabase();
        // The cheap existence check runs first; the joined query below runs only when a join row
        // is known to exist.
        if (hasSongInPlayList(Database, playlistId, ytId)) {

            String SONG_ENTITY_YT_ID = "S." + SongEntityDao.Properties.idColumn.columnName;
            String SONG_ENTITY_TITLE = "S." + SongEntityDao.Properties.titleColumn.columnName;
            String SONG_ENTITY_ARTIST = "S." + SongEntityDao.Properties.channelTitleColumn.columnName;
            String SONG_ENTITY_THUMBNAIL = "S." + SongEntityDao.Properties.thumbnailsUrlColumn.columnName;
            String SONG_ENTITY_DURATION = "S." + SongEntityDao.Properties.durationColumn.columnName;
            String PLAY_LIST_PL_ENTITY_PL_ID = "PL." + PlayListEntityDao.Properties.idColumn.columnName;
            String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_YT_ID = "SP." + SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName;
            String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_PL_ID = "SP." + SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName;
            String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_INDEX = "SP" + "." + SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName;
            String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_SAVE_TIME = "SP" + "." + SongEntityJoinPlayListEntityDao.Properties.saveTimeProperty.columnName;
            String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_LAST_EDIT = "SP" + "." + SongEntityJoinPlayListEntityDao.Properties.lastEditTimeProperty.columnName;

            // Same column set as querySongs so readSongs can read the row by column name; the
            // WHERE on both playlist id and song id narrows it to at most the matching join rows.
            String query = "SELECT " +
                    SONG_ENTITY_YT_ID + " , " +
                    SONG_ENTITY_TITLE + " , " +
                    SONG_ENTITY_ARTIST + " , " +
                    SONG_ENTITY_THUMBNAIL + " , " +
                    SONG_ENTITY_DURATION + " , " +
                    SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_SAVE_TIME + " , " +
                    SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_LAST_EDIT + " , " +
                    SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_PL_ID + " , " +
                    SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_INDEX +

                    "\nFROM PLAY_LIST_ENTITY AS PL" +
                    " \nLEFT JOIN SONG_ENTITY_JOIN_PLAY_LIST_ENTITY AS SP" +
                    " \nON " + SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_PL_ID + " = " + PLAY_LIST_PL_ENTITY_PL_ID +
                    "\nLEFT JOIN SONG_ENTITY AS S" +
                    " \nON " + SONG_ENTITY_YT_ID + " = " + SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_YT_ID +
                    "\nWHERE " +
                    PLAY_LIST_PL_ENTITY_PL_ID + " = ? AND " +
                    SONG_ENTITY_YT_ID + " = ? ;";

            List<SongEntity> entities = readSongs(Database.rawQuery(query, new String[]{String.valueOf(playlistId), String.valueOf(ytId)}));

            // Only the first matching row is returned; null means the song is not in that
            // playlist.
            if (!entities.isEmpty()) {
                result = entities.get(0);
            }
        }
        return result;
    }

    @Override
    public void removePlaylist(PlaylistEntity playlist) {
        Database db = daoSession.getDatabase();
        db.beginTransaction();
        try {
            // Checked inside the transaction; throwing skips setTransactionSuccessful, so
            // endTransaction rolls back and nothing is deleted.
            if (playlist.getId() <= 1) {
                throw new IllegalArgumentException("Do not delete the default playlist (liked, history)");
            }
            // Join rows and orphaned songs go first, then the playlist row, all in one transaction
            // so a failure leaves all three tables as they were.
            deletePlayListSongs(db, playlist.getId());
            String statement = "DELETE FROM PLAY_LIST_ENTITY" +
                    " WHERE " + PlayListEntityDao.Properties.idColumn.columnName +
                    " = ? ;";
            db.execSQL(statement, new Object[]{playlist.getId()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void saveSong(SongEntity song) {
        // Playlist 0 is the liked list; the song row is upserted every time, but a join row and a
        // new cover are added only the first time.
        String ytId = resolveUrl(song.getId());

        Database db = daoSession.getDatabase();

        daoSession.getSongDao().insertOrReplace(song);
        if (!hasSongInPlayList(db, 0l, ytId)) {
            insertSongJoin(0l, ytId);
            // The liked list's cover becomes the thumbnail of the song liked most recently.
            updatePlayListCover(db, song.getThumbnailsUrl(), 0l);
        }
    }

    @Override
    public void addHistorySong(SongEntity song) {
        String ytId = resolveUrl(song.getId());
        Database db = daoSession.getDatabase();

        daoSession.getSongDao().insertOrReplace(song);
        // Runs before the existence check so replaying a song already in history refreshes its
        // join times; for a new song there is no join row yet and this does nothing.
        updateSongJoinTime(song, 1);
        if (!hasSongInPlayList(db, 1l, ytId)) {
            insertSongJoin(1l, ytId);
            updatePlayListCover(db, song.getThumbnailsUrl(), 1l);
        }
    }

    private void updateSongJoinTime(SongEntity song, long playlistId) {
        // unique() expects at most one join row per song and playlist, which the existence checks
        // before every insert keep true.
        SongRecord playListSong = daoSession.getSongPlaylistJoinDao().queryBuilder()
                .where(SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.eq(song.getId()),
                        SongEntityJoinPlayListEntityDao.Properties.plIdProperty.eq(playlistId))
                .unique();
        if (playListSong != null) {
            playListSong.setLastEditTime(song.getLastEditTime());
            // Both times are set to the song's last edit time, and history is read ordered by save
            // time, so this moves the song to the top.
            playListSong.setSaveTime(song.getLastEditTime());
            daoSession.getSongPlaylistJoinDao().update(playListSong);
        }
    }

    @Override
    public void saveSearchKey(SearchKeyEntity searchKeyEntity) {
        // Stamped here rather than by the caller so the newest save always sorts first in
        // loadSearchKeys; insertOrReplace turns a repeated key into a refresh.
        searchKeyEntity.setTime(System.currentTimeMillis());
        daoSession.getSearchKeyDao().insertOrReplace(searchKeyEntity);
    }

    @Override
    public void addSongToPlaylist(SongEntity song, long playlistId, long orderIdx) {
        String ytId = resolveUrl(song.getId());
        Database db = daoSession.getDatabase();

        daoSession.getSongDao().insertOrReplace(song);
        if (!hasSongInPlayList(db, playlistId, ytId)) {
            // orderIdx is passed as the position stored on the playlist's order column, not as the
            // song's own join index, which insertSongJoin derives from the clock.
            insertSongJoin((Long) playlistId, ytId, orderIdx);
            updatePlayListCover(db, song.getThumbnailsUrl(), playlistId);
        }
    }

    private void updatePlayListCover(Database db, String imageUrl, long playlistId) {
        db.beginTransaction();
        try {
            // Sets the cover and stamps the playlist's edit time with the current clock in one
            // statement.
            String query = "UPDATE PLAY_LIST_ENTITY" +
                    " SET " + PlayListEntityDao.Properties.thumbnailsUrlColumn.columnName + " = ? ," +
                    PlayListEntityDao.Properties.lastEditTimeColumn.columnName + " = ?" +
                    " WHERE " + PlayListEntityDao.Properties.idColumn.columnName + " = ? ;";
            db.execSQL(query, new Object[]{imageUrl, System.currentTimeMillis(), playlistId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long insertPlaylist(PlaylistEntity playlist, long currentAccount) {
        long result = -1;
        playlist.setOwnerId(currentAccount);

        // MAX over all playlists gives the highest plIndex in use; the value read from it feeds
        // the new playlist's fields below.
        String query = "SELECT MAX(" + PlayListEntityDao.Properties.plIndexColumn.columnName + ") AS " + PlayListEntityDao.Properties.plIndexColumn.columnName +
                " FROM PLAY_LIST_ENTITY;";
        Cursor cursor = daoSession.getDatabase().rawQuery(query, new String[]{});
        cursor.moveToNext();
        long addedIndex = cursor.getLong(cursor.getColumnIndex(PlayListEntityDao.Properties.plIndexColumn.columnName));
        cursor.close();


        // A playlist with an empty or null name is not inserted and -1 is returned; otherwise the
        // result is the row id from greenDAO insert.
        if (!TextUtils.isEmpty(playlist.getName())) {
            playlist.setChannelId(0l);
            playlist.setOwnerId(addedIndex + 1);
            playlist.setImageUrl("unknown");
            playlist.setAddedTime(System.currentTimeMillis());
            playlist.setSortOrder(2);
            result = daoSession.getPlaylistDao().insert(playlist);
        }

        return result;
    }

    @Override
    public void unlikeSong(String key) {
        // Unliking removes the join from playlist 0, which also refreshes the liked list's cover.
        removePlaylistSong(resolveUrl(key), 0);
    }

    @Override
    public void removeHistorySong(String name) {
        // Same path as unlikeSong but for the history playlist, id 1.
        removePlaylistSong(resolveUrl(name), 1);
    }

    @Override
    public void removePlaylistSong(String songId, long playListId) {
        Database db = this.daoSession.getDatabase();

        // The join is removed before the orphan check so the check sees the song's remaining
        // memberships.
        removeSongJoin(db, songId, playListId);
        // A song that no other playlist references is deleted from SONG_ENTITY as well.
        boolean orphanSong = isOrphanSong(songId);
        if (orphanSong) {
            this.daoSession.getSongDao().deleteByKey(songId);
        }
        // MAX over the remaining join rows; a playlist with none yields NULL, which the cursor
        // reads as 0.
        long lastEdit = getMaxSongOrder(db, playListId);


        // Only user playlists, ids above 1, are deleted when emptied; the liked and history lists
        // stay and just get their time and cover refreshed.
        if (lastEdit == 0 && playListId > 1) {
            PlaylistEntity playlist = new PlaylistEntity();
            playlist.setId(playListId);
            removePlaylist(playlist);
        } else {
            updatePlayListTime(db, playListId, lastEdit);
            // Cover falls back to the default resource URI when no song remains.
            String cover = getLastSongCover(db, playListId);
            updatePlayListCover(db, cover, playListId);
        }
    }

    private void deletePlayListSongs(Database db, long playlistId) {
        // Runs inside the caller's transaction, so both deletes commit or roll back with it.
        String song_join_query = "DELETE FROM SONG_ENTITY_JOIN_PLAY_LIST_ENTITY" +
                " WHERE " + SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName +
                " = ? ;";
        db.execSQL(song_join_query, new Object[]{playlistId});
        // drop songs that no longer belong to any playlist
        String song_entity_query = "DELETE FROM SONG_ENTITY" +
                " WHERE " + SongEntityDao.Properties.idColumn.columnName +
                " NOT IN (" + "SELECT " + SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName +
                " FROM SONG_ENTITY_JOIN_PLAY_LIST_ENTITY);";
        db.execSQL(song_entity_query);
    }

    @Override
    public void renamePlaylist(PlaylistEntity playlist) {

        Database db = daoSession.getDatabase();
        db.beginTransaction();
        try {
            // Name and edit time change together in one transaction; the playlist is found by id
            // only.
            String empty_query = "UPDATE PLAY_LIST_ENTITY" +
                    " SET " + PlayListEntityDao.Properties.nameColumn.columnName + " = ? ," +
                    PlayListEntityDao.Properties.lastEditTimeColumn.columnName + " = ? WHERE " +
                    PlayListEntityDao.Properties.idColumn.columnName + " = ? ;";
            db.execSQL(empty_query, new Object[]{playlist.getName(), System.currentTimeMillis(), playlist.getId()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteSearchKey(String key) {
        daoSession.getSearchKeyDao().deleteByKey(key);
    }

    @Override
    public void deleteSearchKeys(List<SearchKeyEntity> keyEntities) {
        // A null or empty list clears every search key; otherwise only the given keys are deleted
        // one by one.
        if (keyEntities == null || keyEntities.isEmpty()) {
            daoSession.getSearchKeyDao().deleteAll();
        } else {
            for (SearchKeyEntity key : keyEntities) {
                daoSession.getSearchKeyDao().delete(key);
            }
        }
    }

    @Override
    public void deleteSongs(List<SongEntity> entities) {
        Database db = daoSession.getDatabase();
        db.beginTransaction();
        try {
            // Whatever list is passed, this empties playlist 1, the history list, and sweeps
            // orphaned songs in one transaction.
            deletePlayListSongs(db, 1);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public boolean swapSongOrder(long plID, String s1, String s2) {
        boolean result = false;
        long i1 = getSongOrder(plID, s1);
        long i2 = getSongOrder(plID, s2);
        // getSongOrder returns 0 for a missing song, so the swap happens only when both songs are
        // in the playlist; e.g. indices 100 and 250 become 250 and 100.
        if (i1 != 0l && i2 != 0l) {
            // Each update runs in its own transaction, so a failure after the first leaves both
            // songs with the same index.
            updateSongOrder(plID, s1, i2);
            updateSongOrder(plID, s2, i1);
            result = true;
        }
        return result;
    }

    @Override
    public List<OnlinePlaylistEntity> getOnlinePlaylists(String channelId) {
        daoSession.clearIdentityScopes();
        // The channel is loaded fresh by id and its online playlists come through the entity's
        // relation.
        return daoSession.getChannelDao().load(channelId).getOnlinePlaylists();
    }

    @Override
    public void savePlaylistItems(String channelId, List<Items> result) {
        daoSession.clearIdentityScopes();
        OnlinePLEntityDao onlinePLEntityDao = daoSession.getOnlinePlaylistDao();
        // Only online playlists already stored for this channel are updated; items with no
        // matching row are skipped.
        for (Items resultItem : result) {

            OnlinePlaylistEntity entity = onlinePLEntityDao.queryBuilder().where(
                    OnlinePLEntityDao.Properties.plIdColumn.eq(resultItem.getId()),
                    OnlinePLEntityDao.Properties.channelIdColumn.eq(channelId)
            ).build().unique();
            if (entity != null) {
                String url = resultItem.getSnippet().getThumbnails().getMedium().getUrl();
                // Drops the first six characters of the medium thumbnail URL, so a URL starting
                // with "https:" is stored from its "//" part on.
                entity.setImageUrl(url.substring(6));
                onlinePLEntityDao.update(entity);
            }
        }
    }

    @Override
    public ChannelEntity getChannel(String channelId) {
        daoSession.clearIdentityScopes();
        return daoSession.getChannelDao().load(channelId);
    }

    @Override
    public void saveOnlinePlaylist(OnlinePlaylistEntity onlinePlaylistEntity) {
        daoSession.clearIdentityScopes();
        OnlinePLEntityDao onlinePLEntityDao = daoSession.getOnlinePlaylistDao();
        // The entity's name is passed as the channel id, here and in deleteOnlinePlaylist, so a
        // playlist is a duplicate when the same playlist id exists for that channel.
        if (findOnlinePlaylist(onlinePlaylistEntity.getPlaylistId(), onlinePlaylistEntity.getName()) == null) {
            onlinePLEntityDao.insert(onlinePlaylistEntity);
            ChannelEntityDao channelEntityDao = daoSession.getChannelDao();
            // The channel whose id equals that name takes the new playlist's image as its own; a
            // missing channel is left alone.
            ChannelEntity channelEntity = channelEntityDao.queryBuilder().where(ChannelEntityDao.Properties.idColumn.eq(onlinePlaylistEntity.getName()), new WhereCondition[0]).unique();
            if (channelEntity != null) {
                channelEntity.setImageUrl(onlinePlaylistEntity.getImageUrl());
                channelEntityDao.update(channelEntity);
            }
        }
    }

    @Override
    public void deleteOnlinePlaylist(OnlinePlaylistEntity onlinePlaylistEntity) {
        daoSession.clearIdentityScopes();
        OnlinePLEntityDao onlinePLEntityDao = daoSession.getOnlinePlaylistDao();
        // Matches on both channel id (taken from the entity's name) and playlist id; nothing
        // happens when no row matches.
        OnlinePlaylistEntity onlinePlaylist = onlinePLEntityDao.queryBuilder().where(
                OnlinePLEntityDao.Properties.channelIdColumn.eq(onlinePlaylistEntity.getName()),
                OnlinePLEntityDao.Properties.plIdColumn.eq(onlinePlaylistEntity.getPlaylistId())
        ).unique();

        if (onlinePlaylist != null) {
            onlinePLEntityDao.delete(onlinePlaylist);
        }
    }

    @Override
    public OnlinePlaylistEntity findOnlinePlaylist(String playlistId, String channelId) {
        daoSession.clearIdentityScopes();
        OnlinePLEntityDao onlinePLEntityDao = daoSession.getOnlinePlaylistDao();
        // Returns null when no row matches both the channel id and the playlist id.
        return onlinePLEntityDao.queryBuilder().where(
                OnlinePLEntityDao.Properties.channelIdColumn.eq(channelId),
                OnlinePLEntityDao.Properties.plIdColumn.eq(playlistId)
        ).unique();


    }

    /**
     * Returns 0 when the song has no join row in the playlist or the query throws an SQLException;
     * swapSongOrder treats 0 as not in the playlist.
     */
    private long getSongOrder(long plID, String s1) {
        long i1 = 0;
        try {
            Database db = daoSession.getDatabase();
            String query = "SELECT " + SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName +
                    " FROM SONG_ENTITY_JOIN_PLAY_LIST_ENTITY WHERE " +
                    SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName + "=? AND " +
                    SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName + "=? ;";

            // Both arguments are bound as strings; SQLite's type affinity lets the playlist id
            // still match an integer column.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(plID), s1});
            if (cursor.moveToNext()) {
                i1 = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName));
            }
            cursor.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i1;
    }

    private void updateSongOrder(long plID, String s1, long i2) {
        Database db = daoSession.getDatabase();
        db.beginTransaction();
        try {
            String query = "UPDATE SONG_ENTITY_JOIN_PLAY_LIST_ENTITY SET " + SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName + "= ? WHERE " +
                    SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName + "= ? AND " + SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName + "= ? ;";
            db.execSQL(query, new Object[]{i2, plID, s1});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Keys starting with "video" are passed to MediaUris.getVideoId; if that throws, the original
     * key is kept so callers always get a non-null string for a non-null key.
     */
    private String resolveUrl(String key) {
        String result = key;
        if (key.startsWith("video")) {
            try {
                result = MediaUris.getVideoId(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private List<SongEntity> querySongs(Long mPlaylistId, int pageIndex, int pageSize, boolean asc) {
        Database db = daoSession.getDatabase();

        String SONG_ENTITY_YT_ID = "S." + SongEntityDao.Properties.idColumn.columnName;
        String SONG_ENTITY_TITLE = "S." + SongEntityDao.Properties.titleColumn.columnName;
        String SONG_ENTITY_ARTIST = "S." + SongEntityDao.Properties.channelTitleColumn.columnName;
        String SONG_ENTITY_THUMBNAIL = "S." + SongEntityDao.Properties.thumbnailsUrlColumn.columnName;
        String SONG_ENTITY_DURATION = "S." + SongEntityDao.Properties.durationColumn.columnName;
        String PLAY_LIST_PL_ENTITY_PL_ID = "PL." + PlayListEntityDao.Properties.idColumn.columnName;
        String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_YT_ID = "SP." + SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName;
        String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_PL_ID = "SP." + SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName;
        String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_INDEX = "SP" + "." + SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName;
        String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_SAVE_TIME = "SP" + "." + SongEntityJoinPlayListEntityDao.Properties.saveTimeProperty.columnName;
        String SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_LAST_EDIT = "SP" + "." + SongEntityJoinPlayListEntityDao.Properties.lastEditTimeProperty.columnName;

        // asc chooses the song's stored join index ascending; otherwise the newest save time comes
        // first.
        String order = asc ? SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_INDEX + " ASC " : SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_SAVE_TIME + " DESC ";
        // LEFT JOINs from PLAY_LIST_ENTITY keep a playlist row even with no songs; the HAVING
        // clause then drops rows whose song id is empty, and GROUP BY folds duplicate join rows of
        // one song into one.
        String query = "SELECT " +
                SONG_ENTITY_YT_ID + " , " +
                SONG_ENTITY_TITLE + " , " +
                SONG_ENTITY_ARTIST + " , " +
                SONG_ENTITY_THUMBNAIL + " , " +
                SONG_ENTITY_DURATION + " , " +
                SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_SAVE_TIME + " , " +
                SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_LAST_EDIT + " , " +
                SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_PL_ID + " , " +
                SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_INDEX +

                "\nFROM PLAY_LIST_ENTITY AS PL" +
                " \nLEFT JOIN SONG_ENTITY_JOIN_PLAY_LIST_ENTITY AS SP" +
                " \nON " + SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_SONG_ENTITY_PL_ID + " = " + PLAY_LIST_PL_ENTITY_PL_ID +
                "\nLEFT JOIN SONG_ENTITY AS S" +
                " \nON " + SONG_ENTITY_YT_ID + " = " + SONG_ENTITY_JOIN_PLAY_LIST_ENTITY_YT_ID +
                "\nWHERE " +
                PLAY_LIST_PL_ENTITY_PL_ID + " = ?" +
                " \nGROUP BY " + SONG_ENTITY_YT_ID +
                "\nHAVING " + SONG_ENTITY_YT_ID + " <> ''" +
                " \nORDER BY " + order;
        // SQLite's "LIMIT a,b" means offset a, count b, so pageIndex here is a row offset, not a
        // page number: pageIndex 20 with pageSize 20 returns rows 20 to 39.
        String where = " LIMIT ?,?;";
        String[] conditions = {String.valueOf(mPlaylistId), String.valueOf(pageIndex), String.valueOf(pageSize)};

        // pageSize 0 means no paging: the LIMIT clause and its two bound values are dropped and
        // every row is returned.
        if (pageSize == 0) {
            where = ";";
            conditions = new String[]{String.valueOf(mPlaylistId)};
        }

        // The built-in lists are read from LIKE_PLAY_LIST and HISTORY_PLAY_LIST, which are ordered
        // by bare join column names since they carry no table aliases.
        String playlistOrder;
        if (asc) {
            playlistOrder = SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName + " ASC ";
        } else {
            playlistOrder = SongEntityJoinPlayListEntityDao.Properties.saveTimeProperty.columnName + " DESC ";
        }
        if (mPlaylistId == 0L) {
            query = "SELECT * FROM LIKE_PLAY_LIST" +
                    " ORDER BY " + playlistOrder;
            // Those queries have no playlist-id placeholder, so only the two LIMIT values are
            // bound, or nothing when paging is off.
            conditions = TextUtils.equals(where, ";") ? null : new String[]{String.valueOf(pageIndex), String.valueOf(pageSize)};
        } else if (mPlaylistId == 1L) {
            query = "SELECT * FROM HISTORY_PLAY_LIST" +
                    " ORDER BY " + playlistOrder;
            conditions = TextUtils.equals(where, ";") ? null : new String[]{String.valueOf(pageIndex), String.valueOf(pageSize)};
        }


        // The LIMIT tail is appended last, after any ORDER BY, so it applies to either query form.
        Cursor cursor = db.rawQuery(query + where, conditions);

        return readSongs(cursor);
    }

    private List<SongEntity> readSongs(Cursor cursor) {
        List<SongEntity> result = new LinkedList<>();

        if (cursor != null && !cursor.isClosed()) {

            // The cursor is consumed from its current position; readSongs closes it, so callers
            // must not use it afterwards.
            while (cursor.moveToNext() && cursor.getCount() > 0) {

                // Columns are looked up by name, so any query feeding this method must expose the
                // song and join columns under these exact names.
                String ytId = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.idColumn.columnName));
                // Rows without a song id, such as those from an empty playlist's LEFT JOIN, are
                // skipped.
                if (!TextUtils.isEmpty(ytId)) {
                    String title = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.titleColumn.columnName));
                    String artist = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.channelTitleColumn.columnName));
                    String thumbnail = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.thumbnailsUrlColumn.columnName));
                    // The fifth constructor argument is read from SongEntity's save-time column
                    // name, and the song length from its duration column.
                    Long duration = cursor.getLong(cursor.getColumnIndex(SongEntityDao.Properties.saveTimeColumn.columnName));
                    Long songDuration = cursor.getLong(cursor.getColumnIndex(SongEntityDao.Properties.durationColumn.columnName));
                    Long plid = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName));
                    Long ytIndex = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName));
                    Long saveTime = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.saveTimeProperty.columnName));
                    Long lastEdit = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.lastEditTimeProperty.columnName));

                    SongEntity model = new SongEntity(ytId, title, artist, thumbnail, duration, songDuration);
                    model.setPlId(plid);
                    model.setIndex(ytIndex);
                    model.setLastEditTime(lastEdit);
                    model.setSaveTime(saveTime);

                    // The song type takes the row's playlist id.
                    if (plid.longValue() != 2L) {
                        model.setSongType(plid);
                    } else {
                        model.setSongType(2l);
                    }
                    result.add(model);
                }
            }

            // Closed only when it was open on entry; a null or already closed cursor just yields
            // an empty list.
            cursor.close();
        }

        return result;
    }


    private void insertSongJoin(Long playListId, String ytId) {
        // -1 marks that no position was given, so the playlist's order column gets the new join
        // index instead.
        insertSongJoin(playListId, ytId, -1);
    }

    private void insertSongJoin(Long playListId, String ytId, long position) {
        Database Database = this.daoSession.getDatabase();
        long order = getMaxSongOrder(Database, playListId);
        long timeNow = System.currentTimeMillis();
        // keep the new index above the current maximum of the playlist
        long index;
        // Normally the index is the current time, which keeps later songs higher; if a stored
        // index is already ahead of the clock, e.g. max 5000 at time 3000, the new index is 5100.
        if (timeNow < order) {
            index = order + 100;
        } else {
            index = timeNow;
        }

        // REPLACE INTO writes one join row with both times set to now; how an existing row is
        // treated depends on the table's unique constraints.
        String query = "REPLACE INTO SONG_ENTITY_JOIN_PLAY_LIST_ENTITY (" +
                SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName + "," +
                SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName + "," +
                SongEntityJoinPlayListEntityDao.Properties.saveTimeProperty.columnName + "," +
                SongEntityJoinPlayListEntityDao.Properties.lastEditTimeProperty.columnName + "," +
                SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName + ") " +
                " VALUES(?,?,?,?,?);";
        Database.execSQL(query, new Object[]{playListId, String.valueOf(ytId), timeNow, timeNow, index});
        // e.g. a song added with index 3000 and no position stores 3000 on the playlist;
        // addSongToPlaylist's orderIdx overrides that.
        long lastEdit = position == -1 ? index : position;
        updatePlayListTime(Database, playListId, lastEdit);


    }

    private long getMaxSongOrder(Database Database, Long playlistId) {

        long order = 0;
        String query = "SELECT MAX(" + SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName + ") AS " +
                SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName +
                " FROM SONG_ENTITY_JOIN_PLAY_LIST_ENTITY" +
                " WHERE " + SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName +
                " = ? ;";


        Cursor cursor = Database.rawQuery(query, new String[]{String.valueOf(playlistId)});

        // MAX always yields one row, so an empty playlist reaches getLong with NULL and returns 0,
        // which removePlaylistSong reads as empty.
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            order = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName));
        }
        cursor.close();
        return order;
    }

    /**
     * Writes the order value given by the caller and stamps the edit time with the current clock.
     */
    private boolean updatePlayListTime(Database Database, long playlistId, long lastEdit) {
        boolean result = false;
        Database.beginTransaction();
        try {
            String query = "UPDATE PLAY_LIST_ENTITY" +
                    " SET " + PlayListEntityDao.Properties.ytOrderIndexColumn.columnName +
                    " = ? ," + PlayListEntityDao.Properties.lastEditTimeColumn.columnName + " = ? " +
                    " WHERE " + PlayListEntityDao.Properties.idColumn.columnName + " = ?;";
            // Bound as Objects, so the longs keep their numeric type in SQL.
            Database.execSQL(query, new Object[]{lastEdit, System.currentTimeMillis(), playlistId});
            Database.setTransactionSuccessful();
            result = true;
        } catch (Throwable throwable) {
            // failure is reported through the return value
        } finally {
            Database.endTransaction();
        }
        return result;
    }

    private boolean removeSongJoin(Database Database, String ytId, Long playListId) {
        boolean result = false;
        Database.beginTransaction();
        try {
            String query = "DELETE FROM SONG_ENTITY_JOIN_PLAY_LIST_ENTITY" +
                    " WHERE " + SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName + " = ? AND " +
                    SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName + " = ?;";
            // Deletes only this song's join in this playlist; the song row itself is handled by
            // the caller's orphan check.
            Database.execSQL(query, new Object[]{ytId, playListId});
            Database.setTransactionSuccessful();
            result = true;
        } catch (Throwable throwable) {
            // failure is reported through the return value
        } finally {
            Database.endTransaction();
        }

        return result;
    }

    private boolean isOrphanSong(String ytId) {
        // Counts join rows in every playlist, so a song kept by any other playlist is not an
        // orphan.
        boolean result = daoSession.getSongPlaylistJoinDao().queryBuilder()
                .where(SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.eq(ytId), new WhereCondition[0]).count() == 0;
        return result;
    }

    private boolean hasSongInPlayList(Database Database, Long playListId, String id) {
        // Any row at all means membership; the row's contents are not read.
        Cursor cursor = Database.rawQuery("SELECT * FROM SONG_ENTITY_JOIN_PLAY_LIST_ENTITY" +
                        " WHERE " + SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName + " = ? AND " +
                        SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName + " = ? ;"
                , new String[]{String.valueOf(playListId), id});
        boolean result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    private String getLastSongCover(Database Database, long playListId) {
        Context application = App.getAppContext();
        // Default cover, an android.resource URI built from the app's package name, returned when
        // the playlist has no songs.
        String uri = ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + application.getPackageName() +
                "/R.mipmap.ic_playlist_cover_default";

        // With a single MAX in SQLite, the bare thumbnail column is taken from the row holding
        // that maximum, giving the cover of the most recently saved song in the playlist.
        String sql = "SELECT MAX(" + SongEntityDao.Properties.saveTimeColumn.columnName + ") AS " +
                SongEntityDao.Properties.saveTimeColumn.columnName + " , " + SongEntityDao.Properties.thumbnailsUrlColumn.columnName + " " +
                "FROM SONG_ENTITY WHERE " +
                SongEntityDao.Properties.idColumn.columnName + " IN (" + "SELECT " +
                SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName + " FROM " +
                "SONG_ENTITY_JOIN_PLAY_LIST_ENTITY WHERE " +
                SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName + " = ? );";

        Cursor cursor = Database.rawQuery(sql, new String[]{String.valueOf(playListId)});
        cursor.moveToNext();
        if (cursor.getCount() > 0) {
            String thumbnail = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.thumbnailsUrlColumn.columnName));
            // an empty playlist still yields one row of nulls; keep the default cover then
            if (thumbnail != null) {
                uri = thumbnail;
            }
        }
        cursor.close();

        return uri;
    }


}
