/*
 * Builds the greenDAO schema for six entity tables and hands out DaoSession objects bound to one
 * database. OpenHelper creates the tables when the database is new, and DevOpenHelper reuses that
 * create step on upgrade. The DaoMaster constructor registers each DAO class so that newSession
 * can pass the resulting config map to DaoSession. The table list in createAllTables and the
 * registration list in the constructor cover the same six DAOs.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.OnlinePLEntityDao;
import com.alpha.stream.data.db.dao.PlayListEntityDao;
import com.alpha.stream.data.db.dao.SearchKeyEntityDao;
import com.alpha.stream.data.db.dao.SongEntityDao;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Create runs with ifNotExists set, so this adds tables missing from the database and
            // leaves existing tables and their rows in place.
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Schema version 3 is also written in the onCreate log message and in the DaoMaster
            // constructor. All three must change together.
            super(context, name, factory, 3);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 3");
            DaoMaster.createAllTables(db, true);
        }
    }

    /**
     * With ifNotExists true, the call can be repeated on an existing database. With false, it
     * issues plain creates, which fail for a table that already exists.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SongEntityJoinPlayListEntityDao.createTable(db, ifNotExists);
        SearchKeyEntityDao.createTable(db, ifNotExists);
        ChannelEntityDao.createTable(db, ifNotExists);
        PlayListEntityDao.createTable(db, ifNotExists);
        OnlinePLEntityDao.createTable(db, ifNotExists);
        SongEntityDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android SQLite handle in greenDAO's Database adapter and reuses the other
        // constructor.
        this(new StandardDatabase(db));
    }

    /**
     * Every DAO registered here is looked up by DaoSession. A DAO left out makes that lookup
     * return null and the session constructor fail.
     */
    public DaoMaster(Database db) {
        super(db, 3);
        registerDaoClass(SongEntityJoinPlayListEntityDao.class);
        registerDaoClass(SearchKeyEntityDao.class);
        registerDaoClass(ChannelEntityDao.class);
        registerDaoClass(PlayListEntityDao.class);
        registerDaoClass(OnlinePLEntityDao.class);
        registerDaoClass(SongEntityDao.class);
    }

    public DaoSession newSession() {
        // Session scope means entities loaded through one session are cached by key, so the same
        // row yields the same object until the scope is cleared.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }
}
