/*
 * Maps PlaylistEntity to the PLAY_LIST_ENTITY table for greenDAO, with an autoincrement _id that
 * may be null in a new entity and is filled in on insert. bindValues writes eight positional
 * values, the two readEntity methods read the same eight columns back, and updateKeyAfterInsert
 * stores the id SQLite picked into the entity. NAME is UNIQUE, so inserting a second playlist with
 * an existing name fails with a constraint error. Entities attached here receive the DaoSession
 * held in config.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import unnamed.DaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import unnamed.PlaylistEntity;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "PLAY_LIST_ENTITY".
*/
public class PlayListEntityDao extends AbstractDao<PlaylistEntity, Long> {

    public static final String TABLENAME = "PLAY_LIST_ENTITY";

    /**
     * DaoSession from the constructor, given to each entity in attachEntity.
     */
    private DaoSession config;

    /**
     * Properties of entity PlaylistEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key uses boxed Long so that a missing id can be null; the other columns use
         * primitive or String types.
         */
        public final static Property idColumn = new Property(0, Long.class, "id", true, "_id");
        public final static Property plIndexColumn = new Property(1, long.class, "pl_index", false, "PL_INDEX");
        public final static Property nameColumn = new Property(2, String.class, "name", false, "NAME");
        public final static Property thumbnailsUrlColumn = new Property(3, String.class, "thumbnails_url", false, "THUMBNAILS_URL");
        public final static Property createTimeColumn = new Property(4, long.class, "create_time", false, "CREATE_TIME");
        public final static Property lastEditTimeColumn = new Property(5, long.class, "last_edit_time", false, "LAST_EDIT_TIME");
        public final static Property typeColumn = new Property(6, int.class, "type", false, "TYPE");
        public final static Property ytOrderIndexColumn = new Property(7, long.class, "yt_order_index", false, "YT_ORDER_INDEX");
    }

    public PlayListEntityDao(DaoConfig config, DaoSession daoSession) {

        super(config, daoSession);

        this.config = daoSession;

    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PL_INDEX\" INTEGER NOT NULL ," + // 1: pl_index
                "\"NAME\" TEXT NOT NULL UNIQUE ," + // 2: name
                "\"THUMBNAILS_URL\" TEXT," + // 3: thumbnails_url
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: create_time
                "\"LAST_EDIT_TIME\" INTEGER NOT NULL ," + // 5: last_edit_time
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"YT_ORDER_INDEX\" INTEGER NOT NULL );"); // 7: yt_order_index
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlaylistEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert supplies NULL and SQLite assigns the next row
        // id, which updateKeyAfterInsert copies back; if SQLite assigns 7, getId returns 7
        // afterwards.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());
        // Name is bound without a null check, so it must be set; the column is NOT NULL UNIQUE.
        stmt.bindString(3, entity.getName());
 
        String thumbnailsUrl = entity.getImageUrl();
        // A null image url is left unbound and stored as NULL, which the nullable column accepts.
        if (thumbnailsUrl != null) {
            stmt.bindString(4, thumbnailsUrl);
        }
        // Positions 5 to 8 fill CREATE_TIME, LAST_EDIT_TIME, TYPE and YT_ORDER_INDEX in table
        // order.
        stmt.bindLong(5, entity.getAddedTime());
        stmt.bindLong(6, entity.getUpdatedTime());
        stmt.bindLong(7, entity.getSortOrder());
        stmt.bindLong(8, entity.getChannelId());
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the framework SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlaylistEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindString(3, entity.getName());
 
        String thumbnailsUrl = entity.getImageUrl();
        if (thumbnailsUrl != null) {
            stmt.bindString(4, thumbnailsUrl);
        }
        stmt.bindLong(5, entity.getAddedTime());
        stmt.bindLong(6, entity.getUpdatedTime());
        stmt.bindLong(7, entity.getSortOrder());
        stmt.bindLong(8, entity.getChannelId());
    }

    @Override
    protected final void attachEntity(PlaylistEntity entity) {
        super.attachEntity(entity);
        // After the base attach, the entity receives the session stored in config.
        entity.__setDaoSession(config);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL; offset is where this entity's columns start in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlaylistEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and only _id and THUMBNAILS_URL are checked
        // for NULL, matching the two columns the table lets be NULL; TYPE is read with getInt
        // because its property type is int.
        PlaylistEntity entity = new PlaylistEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // pl_index
            cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnails_url
            cursor.getLong(offset + 4), // create_time
            cursor.getLong(offset + 5), // last_edit_time
            cursor.getInt(offset + 6), // type
            cursor.getLong(offset + 7) // yt_order_index
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlaylistEntity entity, long rowId) {
        // Writes SQLite's new row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlaylistEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, PlaylistEntity entity, int offset) {
        // Refreshes an existing instance in place, reading the same eight columns in the same
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getLong(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddedTime(cursor.getLong(offset + 4));
        entity.setUpdatedTime(cursor.getLong(offset + 5));
        entity.setSortOrder(cursor.getInt(offset + 6));
        entity.setChannelId(cursor.getLong(offset + 7));
    }

    @Override
    public boolean hasKey(PlaylistEntity entity) {
        // A null id means the entity has no key yet from this DAO's point of view.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
