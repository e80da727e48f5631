/*
 * Maps SongRecord objects to rows of a join table that links a playlist id to a song's YouTube id,
 * together with a save time, a last edit time and a position. greenDAO's AbstractDao calls
 * createTable once to build the table. It calls bindValues to fill insert and update statements,
 * updateKeyAfterInsert to hand the new row id back to the object, and readEntity or readKey to
 * turn cursor rows into objects. Column positions 0 to 5 are shared by the CREATE statement, the
 * bind calls, the cursor reads and the Properties ordinals, so all four must change together. The
 * bind calls are shifted by one because SQL parameters start at 1.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.SongRecord;

/**
 * 歌曲与歌单的关联表：每行保存一个歌单ID与一首歌曲的YouTube ID。
 */
public class SongEntityJoinPlayListEntityDao extends AbstractDao<SongRecord, Long> {

    public static final String TABLENAME = "SONG_ENTITY_JOIN_PLAY_LIST_ENTITY";

    public SongEntityJoinPlayListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement gains IF NOT EXISTS, so running it on a database that
     * already has the table does nothing instead of failing with an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";//SQL Create Table
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_ENTITY_JOIN_PLAY_LIST_ENTITY\" (" +//
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +// 0: id
                "\"PL_ID\" INTEGER NOT NULL ," + // 1: pl_id
                "\"YT_ID\" TEXT NOT NULL ," + // 2: yt_id
                "\"SAVE_TIME\" INTEGER NOT NULL ," + // 3:save_time
                "\"LAST_EDIT_TIME\" INTEGER NOT NULL ," + // 4:last_edit_time
                "\"YT_INDEX\" INTEGER NOT NULL );"); // 5:yt_index
    }

    /**
     * Parameter n fills column n-1: 1 is _id, then PL_ID, YT_ID, SAVE_TIME, LAST_EDIT_TIME and
     * YT_INDEX. Clearing first matters because statements are reused. A null row id leaves
     * parameter 1 unbound, which is NULL, so SQLite's AUTOINCREMENT picks the id.
     */
    protected final void bindValues(DatabaseStatement stmt, SongRecord entity) {
        stmt.clearBindings();
 
        Long enId = entity.getRowId();
        if (enId != null) {
            stmt.bindLong(1, enId);
        }
        stmt.bindLong(2, entity.getPlId());
        stmt.bindString(3, entity.getYtId());
        stmt.bindLong(4, entity.getSaveTime());
        stmt.bindLong(5, entity.getLastEditTime());
        stmt.bindLong(6, entity.getYtIndex());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android statement; the two
     * must stay identical or rows written through one path would differ from the other.
     */
    protected final void bindValues(SQLiteStatement stmt, SongRecord entity) {
        stmt.clearBindings();

        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPlId());
        stmt.bindString(3, entity.getYtId());
        stmt.bindLong(4, entity.getSaveTime());
        stmt.bindLong(5, entity.getLastEditTime());
        stmt.bindLong(6, entity.getYtIndex());
    }

    /**
     * Reads only the _id column at offset; a NULL there yields null rather than 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * offset lets the row start partway into the cursor; with offset 3, PL_ID is read from column
     * 4. YT_ID is read as a string and the other columns as longs.
     */
    public SongRecord readEntity(Cursor cursor, int offset) {
        SongRecord entity = new SongRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // pl_id
            cursor.getString(offset + 2), // yt_id
            cursor.getLong(offset + 3), // save_time
            cursor.getLong(offset + 4), // last_edit_time
            cursor.getLong(offset + 5) // yt_index
        );
        return entity;
    }
     

    /**
     * After an insert, stores the id SQLite generated on the object so later updates and deletes
     * can find the row, and returns it as the key.
     */
    protected final Long updateKeyAfterInsert(SongRecord entity, long rowId) {
        entity.setRowId(rowId);
        return rowId;
    }

    public Long getKey(SongRecord entity) {
        if (entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    /**
     * Refills an existing object in place instead of allocating one, using the same column layout
     * as the constructor-based readEntity.
     */
    public void readEntity(Cursor cursor, SongRecord entity, int offset) {
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlId(cursor.getLong(offset + 1));
        entity.setYtId(cursor.getString(offset + 2));
        entity.setSaveTime(cursor.getLong(offset + 3));
        entity.setLastEditTime(cursor.getLong(offset + 4));
        entity.setYtIndex(cursor.getLong(offset + 5));
    }

    /**
     * A null row id means the object has not been inserted yet.
     */
    public boolean hasKey(SongRecord entity) {
        return entity.getRowId() != null;
    }

    /**
     * Returning true lets AbstractDao issue UPDATE statements for these rows.
     */
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     *  Properties of entity SongRecord.<br/>
     *  Used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal and the last is the SQL column
         * name; only id is marked as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property plIdProperty = new Property(1, long.class, "pl_id", false, "PL_ID");
        public final static Property ytIdProperty = new Property(2, String.class, "yt_id", false, "YT_ID");
        public final static Property saveTimeProperty = new Property(3, long.class, "save_time", false, "SAVE_TIME");
        public final static Property lastEditTimeProperty = new Property(4, long.class, "last_edit_time", false, "LAST_EDIT_TIME");
        public final static Property ytIndexProperty = new Property(5, long.class, "yt_index", false, "YT_INDEX");
    }
}
