/*
 * Maps ChannelEntity to the CHANNEL_ENTITY table for greenDAO, with the text ID column as primary
 * key. bindValues writes an entity into a prepared statement by 1-based position, and readEntity
 * turns a cursor row back into one; both follow the column order in createTable and the ordinals
 * in Properties. The database never generates the text key, so updateKeyAfterInsert just returns
 * the entity's own id. Entities attached through this DAO receive the DaoSession kept in config.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import unnamed.ChannelEntity;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import unnamed.DaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CHANNEL_ENTITY".
*/
public class ChannelEntityDao extends AbstractDao<ChannelEntity, String> {

    public static final String TABLENAME = "CHANNEL_ENTITY";

    /**
     * Holds the DaoSession given to the constructor, handed to each entity in attachEntity.
     */
    private DaoSession config;

    /**
     * Properties of entity ChannelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property idColumn = new Property(0, String.class, "id", true, "ID");
        public final static Property titleColumn = new Property(1, String.class, "title", false, "TITLE");
        public final static Property urlColumn = new Property(2, String.class, "url", false, "URL");
    }

    public ChannelEntityDao(DaoConfig config, DaoSession daoSession) {

        super(config, daoSession);

        this.config = daoSession;

    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"URL\" TEXT NOT NULL );"); // 2: url
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getChannelId();
        // A null id is left unbound, which SQLite treats as NULL, and the ID column's NOT NULL
        // constraint then rejects the row, so callers must set the id first.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Title and url are bound without null checks; their columns are NOT NULL, so both must be
        // set.
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getImageUrl());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the framework SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getChannelId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getImageUrl());
    }

    @Override
    protected final void attachEntity(ChannelEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(config);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code serves
        // queries that select other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChannelEntity readEntity(Cursor cursor, int offset) {
        ChannelEntity entity = new ChannelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // title
            cursor.getString(offset + 2) // url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ChannelEntity entity, long rowId) {
        // The rowId is ignored because the key is the text id the caller supplied.
        return entity.getChannelId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChannelEntity entity) {
        if(entity != null) {
            return entity.getChannelId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, ChannelEntity entity, int offset) {
        // Refreshes an existing instance in place, reading the same three positions as the
        // constructor call in readEntity.
        entity.setChannelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setImageUrl(cursor.getString(offset + 2));
    }

    @Override
    public boolean hasKey(ChannelEntity entity) {
        // An entity without an id counts as having no key.
        return entity.getChannelId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
