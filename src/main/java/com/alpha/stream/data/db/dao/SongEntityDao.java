/*
 * Maps SongEntity to SONG_ENTITY for greenDAO, with the text ID as primary key and every column
 * NOT NULL. bindValues and the two readEntity methods share the column order set in createTable,
 * and dropTable removes the table. The caller supplies the key, so updateKeyAfterInsert returns
 * the entity's existing id. Entities attached here receive the DaoSession held in config through
 * setDaoSession.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alpha.stream.data.db.entity.SongEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import unnamed.DaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "SONG_ENTITY".
*/
public class SongEntityDao extends AbstractDao<SongEntity, String> {

    public static final String TABLENAME = "SONG_ENTITY";

    /**
     * DaoSession passed to the constructor and handed to each entity in attachEntity.
     */
    private DaoSession config;

    /**
     * Properties of entity SongEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor offsets read below, and each bind position is its ordinal
         * plus one.
         */
        public final static Property idColumn = new Property(0, String.class, "id", true, "ID");
        public final static Property titleColumn = new Property(1, String.class, "title", false, "TITLE");
        public final static Property channelTitleColumn = new Property(2, String.class, "channelTitle", false, "CHANNEL_TITLE");
        public final static Property thumbnailsUrlColumn = new Property(3, String.class, "thumbnails_url", false, "THUMBNAILS_URL");
        public final static Property saveTimeColumn = new Property(4, long.class, "saveTime", false, "SAVE_TIME");
        public final static Property durationColumn = new Property(5, long.class, "duration", false, "DURATION");
    }

    public SongEntityDao(DaoConfig config, DaoSession daoSession) {

        super(config, daoSession);

        this.config = daoSession;

    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"CHANNEL_TITLE\" TEXT NOT NULL ," + // 2: channelTitle
                "\"THUMBNAILS_URL\" TEXT NOT NULL ," + // 3: thumbnails_url
                "\"SAVE_TIME\" INTEGER NOT NULL ," + // 4: saveTime
                "\"DURATION\" INTEGER NOT NULL );"); // 5: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id stays unbound and is stored as NULL, which the ID NOT NULL constraint rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Title, channel title and thumbnail url are bound without null checks, so each must be
        // set; their columns are NOT NULL.
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getChannelTitle());
        stmt.bindString(4, entity.getThumbnailsUrl());
        // saveTime and duration are primitive longs and are always bound.
        stmt.bindLong(5, entity.getSaveTime());
        stmt.bindLong(6, entity.getDuration());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the framework SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SongEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getChannelTitle());
        stmt.bindString(4, entity.getThumbnailsUrl());
        stmt.bindLong(5, entity.getSaveTime());
        stmt.bindLong(6, entity.getDuration());
    }

    @Override
    protected final void attachEntity(SongEntity entity) {
        // After the base attach, the entity receives the session stored in config.
        super.attachEntity(entity);
        entity.setDaoSession(config);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL ID reads as null; offset is where this entity's columns begin in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SongEntity readEntity(Cursor cursor, int offset) {
        // Only the ID column is NULL-checked; the others are read directly because the table
        // forbids NULL in them.
        SongEntity entity = new SongEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // title
            cursor.getString(offset + 2), // channelTitle
            cursor.getString(offset + 3), // thumbnails_url
            cursor.getLong(offset + 4), // saveTime
            cursor.getLong(offset + 5) // duration
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SongEntity entity, long rowId) {
        // The row id is ignored because the key is the caller-supplied text id.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SongEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, SongEntity entity, int offset) {
        // Refreshes an existing instance in place, reading the same six columns in constructor
        // order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setChannelTitle(cursor.getString(offset + 2));
        entity.setThumbnailsUrl(cursor.getString(offset + 3));
        entity.setSaveTime(cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
    }

    @Override
    public boolean hasKey(SongEntity entity) {
        // An entity is keyed only when its id text is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
