/*
 * Maps OnlinePlaylistEntity to the ONLINE_PLENTITY table for greenDAO, keyed by an autoincrement
 * integer _id. bindValues fills a prepared statement by position, the two readEntity methods read
 * a cursor row back in the same column order, and updateKeyAfterInsert copies the new row id into
 * the entity. findByChannelId lists stored rows whose CHANNEL_ID equals a given text, using one
 * query compiled on first use and then reused.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import unnamed.DaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import unnamed.OnlinePlaylistEntity;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/** 
 * DAO for table "ONLINE_PLENTITY".
*/
public class OnlinePLEntityDao extends AbstractDao<OnlinePlaylistEntity, Long> {

    public static final String TABLENAME = "ONLINE_PLENTITY";

    /**
     * Properties of entity OnlinePlaylistEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 here equal the cursor offsets used below, and each ordinal plus one is
         * its bind position.
         */
        public final static Property idColumn = new Property(0, long.class, "_id", true, "_id");
        public final static Property plIdColumn = new Property(1, String.class, "pl_id", false, "PL_ID");
        public final static Property channelIdColumn = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property titleColumn = new Property(3, String.class, "title", false, "TITLE");
        public final static Property urlColumn = new Property(4, String.class, "url", false, "URL");
    }

    /**
     * Compiled once by findByChannelId and then shared; its creation is guarded by synchronizing
     * on this DAO.
     */
    private Query<OnlinePlaylistEntity> plQuery;

    public OnlinePLEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All five columns are declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINE_PLENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: _id
                "\"PL_ID\" TEXT NOT NULL ," + // 1: pl_id
                "\"CHANNEL_ID\" TEXT NOT NULL ," + // 2: channel_id
                "\"TITLE\" TEXT NOT NULL ," + // 3: title
                "\"URL\" TEXT NOT NULL );"); // 4: url
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OnlinePlaylistEntity entity) {
        // Bind positions are 1-based: position 1 is _id, and positions 2 to 5 fill PL_ID,
        // CHANNEL_ID, TITLE and URL in table order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getPlaylistId());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getDescription());
        stmt.bindString(5, entity.getImageUrl());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the framework SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OnlinePlaylistEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getPlaylistId());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getDescription());
        stmt.bindString(5, entity.getImageUrl());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the entity's first column offset with no null check, since the column is
        // NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OnlinePlaylistEntity readEntity(Cursor cursor, int offset) {
        OnlinePlaylistEntity entity = new OnlinePlaylistEntity( //
            cursor.getLong(offset + 0), // _id
            cursor.getString(offset + 1), // pl_id
            cursor.getString(offset + 2), // channel_id
            cursor.getString(offset + 3), // title
            cursor.getString(offset + 4) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OnlinePlaylistEntity entity, long rowId) {
        // Writes SQLite's new row id back into the entity so later updates and deletes find the
        // row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OnlinePlaylistEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Lists the online playlists stored for the given channel id. */
    public List<OnlinePlaylistEntity> findByChannelId(String channelId) {
        // The lock covers only lazy construction, so two first callers cannot each build and
        // publish a query.
        synchronized (this) {
            if (plQuery == null) {
                QueryBuilder<OnlinePlaylistEntity> queryBuilder = queryBuilder();
                // The null is only the initial value of parameter 0; each call replaces it through
                // setParameter.
                queryBuilder.where(Properties.channelIdColumn.eq(null), new WhereCondition[0]);
                plQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting the
        // parameter here does not disturb callers on other threads.
        Query<OnlinePlaylistEntity> query = plQuery.forCurrentThread();
        query.setParameter(0, channelId);
        // Returns an empty list when no row matches.
        return query.list();
    }

    @Override
    public void readEntity(Cursor cursor, OnlinePlaylistEntity entity, int offset) {
        // Refreshes an existing instance from the five columns, in the same order as the
        // constructor call in readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setPlaylistId(cursor.getString(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setDescription(cursor.getString(offset + 3));
        entity.setImageUrl(cursor.getString(offset + 4));
    }

    @Override
    public boolean hasKey(OnlinePlaylistEntity entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
