/*
 * Stores search keys for greenDAO in SEARCH_KEY_ENTITY, one row per distinct key text, each with a
 * long TIME value. The key text itself is the primary key, so the same text cannot be stored
 * twice, and updateKeyAfterInsert just returns it. Unlike the other DAOs with a session field,
 * this one gives entities no DaoSession on attach.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import unnamed.DaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "SEARCH_KEY_ENTITY".
*/
public class SearchKeyEntityDao extends AbstractDao<SearchKeyEntity, String> {

    public static final String TABLENAME = "SEARCH_KEY_ENTITY";

    /**
     * Properties of entity SearchKeyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * keyName is both the primary key and the only text column; ordinals 0 and 1 are the
         * cursor offsets used below.
         */
        public final static Property keyNameColumn = new Property(0, String.class, "keyName", true, "KEY_NAME");
        public final static Property timeColumn = new Property(1, long.class, "time", false, "TIME");
    }


    public SearchKeyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_KEY_ENTITY\" (" + //
                "\"KEY_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: keyName
                "\"TIME\" INTEGER NOT NULL );"); // 1: time
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchKeyEntity entity) {
        stmt.clearBindings();
 
        String keyName = entity.getKeyName();
        // A null key is left unbound, and the KEY_NAME NOT NULL constraint then rejects the row,
        // so callers must set it.
        if (keyName != null) {
            stmt.bindString(1, keyName);
        }
        // TIME is a primitive long and is always bound.
        stmt.bindLong(2, entity.getTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the framework SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchKeyEntity entity) {
        stmt.clearBindings();
 
        String keyName = entity.getKeyName();
        if (keyName != null) {
            stmt.bindString(1, keyName);
        }
        stmt.bindLong(2, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; a NULL key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchKeyEntity readEntity(Cursor cursor, int offset) {
        SearchKeyEntity entity = new SearchKeyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyName
            cursor.getLong(offset + 1) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchKeyEntity entity, long rowId) {
        // The row id is not the key, so it is ignored.
        return entity.getKeyName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchKeyEntity entity) {
        if(entity != null) {
            return entity.getKeyName();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, SearchKeyEntity entity, int offset) {
        // Refreshes an existing instance from the same two columns that readEntity reads.
        entity.setKeyName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
    }

    @Override
    public boolean hasKey(SearchKeyEntity entity) {
        // An entity is keyed only when its key text is non-null.
        return entity.getKeyName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
