/*
 * Migrates the greenDAO song database when the schema version rises. From version 1 it creates all
 * tables, adds the default playlists 0 (liked) and 1 (history), and reads the old SONG_ENTITY
 * rows, which are split by TYPE. It parks the songs in SONG_ENTITY_TEMP, recreates SONG_ENTITY,
 * copies the temp rows back, fills the song-to-playlist join table and creates one view per
 * default playlist. From version 2 or below it adds the channel tables and seeds them from a raw
 * JSON resource when CHANNEL_ENTITY is empty. An optional UpgradeListener is told before, after or
 * on failure, and the public static helpers also accept a platform SQLiteDatabase by wrapping it
 * in StandardDatabase.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.OnlinePLEntityDao;
import com.alpha.stream.data.db.dao.PlayListEntityDao;
import com.alpha.stream.data.db.dao.SongEntityDao;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.genres.GenresDataSource;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Open helper that migrates the song database between schema versions.
 */
public class SongDatabaseHelper extends DaoMaster.OpenHelper {

	public SongDatabaseHelper(Context context, String name,
							  SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	/**
	 * The platform overload hands straight to the superclass; the migration steps themselves live
	 * in the Database overload below.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
	}

	// Version 1 moves songs into playlist tables, version 2 adds the channel tables.
	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) {
		// Each step runs when oldVersion is at or below its version and newVersion is above it. onBeforeUpgrade fires only on
		// the version 1 path. onAfterUpgrade fires whenever the try block finishes, including when
		// no branch matched.
		try {
			// Runs only when the old version is exactly 1, so an older database skips this block.
			if (oldVersion == 1 && oldVersion < newVersion) {

				if (listener != null) {
					listener.onBeforeUpgrade();
				}

				// With ifNotExists set, tables that already exist are left alone, so the old
				// SONG_ENTITY keeps its TYPE column for the read below.
				DaoMaster.createAllTables(db, true);
				//insert default playlist
				try {
					db.beginTransaction();
					// Creates playlists 0 and 1, the ids that setPlId gives liked and history
					// songs below.
					insertDefaultPlayLists(db);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				// The suffix must match the "_TEMP" that copyTableData appends when it looks for
				// the source table.
				String temTableName = "SONG_ENTITY" + "_TEMP";
				try {
					db.beginTransaction();
					// The temp table has no TYPE column and makes ID the primary key, so it can
					// hold each song id only once; restoreSongsFromTemp removes duplicates before
					// inserting.
					db.execSQL(""
							+ "CREATE TABLE "
							+ "IF NOT EXISTS "
							+ temTableName
							+ " (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"TITLE\" TEXT NOT NULL ,\"CHANNEL_TITLE\" TEXT NOT NULL ,\"THUMBNAILS_URL\" TEXT NOT NULL ,\"SAVE_TIME\" INTEGER NOT NULL ,\"DURATION\" INTEGER NOT NULL );");
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				// The old table is read into memory before it is dropped.
				Cursor c = db.rawQuery("SELECT * FROM "
						+ "SONG_ENTITY" + ";", new String[]{});
				List<SongEntity> songs = new LinkedList<>();
				List<SongEntity> historySongs = new LinkedList<>();
				while (c.moveToNext()) {
					String id = c.getString(c.getColumnIndex(SongEntityDao.Properties.idColumn.columnName));
					String title = c.getString(c.getColumnIndex(SongEntityDao.Properties.titleColumn.columnName));
					String channelTitle = c.getString(c.getColumnIndex(SongEntityDao.Properties.channelTitleColumn.columnName));
					String thumbnailsUrl = c.getString(c.getColumnIndex(SongEntityDao.Properties.thumbnailsUrlColumn.columnName));
					long saveTime = c.getLong(c.getColumnIndex(SongEntityDao.Properties.saveTimeColumn.columnName));
					long duration = c.getLong(c.getColumnIndex(SongEntityDao.Properties.durationColumn.columnName));
					// TYPE 0 marks a liked song and 1 a history entry; rows with any other value
					// go into neither list and are lost.
					int type = c.getInt(c.getColumnIndex("TYPE"));//0 la song , 1 la history
					SongEntity song = new SongEntity();
					song.setTitle(title);
					song.setChannelTitle(channelTitle);
					song.setSaveTime(saveTime);
					song.setDuration(duration);
					song.setThumbnailsUrl(thumbnailsUrl);
					if (type == 0) {
						// replace removes every occurrence of the marker, e.g. "abc_sp" becomes
						// "abc", so a liked and a history copy of one video end up with the same
						// id.
						song.setId(id.replace("_sp", ""));
						song.setSongType(0L);
						song.setPlId(0L);
						songs.add(song);
					} else if (type == 1) {
						song.setId(id.replace("_hy", ""));
						song.setSongType(1L);
						song.setPlId(1L);
						historySongs.add(song);
					}
				}
				c.close();
				// The songs are written to the temp table before the old table is dropped, because
				// the drop discards them.
				restoreSongsFromTemp(db, temTableName, songs, historySongs);

				//drop old table , create new table
				SongEntityDao.dropTable(db, true);
				// Recreates SONG_ENTITY with the current schema, which has no TYPE column.
				SongEntityDao.createTable(db, true);
				// Copies the columns both tables share from SONG_ENTITY_TEMP and then drops the
				// temp table.
				copyTableData(db, SongEntityDao.class);
				// Uses the full liked and history lists, not the deduplicated set, so a song in
				// both lists gets a join row for each playlist.
				insertPlaylistSongs(db, songs, historySongs);
				createPlayListViews(db);
			}
			// Runs for any old version up to 2 when the target is above 2, so an upgrade from 1 to
			// 3 runs both blocks in order.
			if (oldVersion <= 2 && 2 < newVersion) {

				ChannelEntityDao.createTable(db, true);
				OnlinePLEntityDao.createTable(db, true);

				// Seeds only an empty CHANNEL_ENTITY, so a rerun does not insert the default
				// channels twice.
				Cursor c = db.rawQuery("SELECT * FROM CHANNEL_ENTITY;", new String[]{});
				try {
					if (c.getCount() <= 0) {
						// insertOnlineChannels takes the platform database, so the greenDAO
						// wrapper is unwrapped here.
						insertOnlineChannels((SQLiteDatabase) db.getRawDatabase());
					}
				} finally {
					c.close();
				}
			}
			if (listener != null) {
				listener.onAfterUpgrade();
			}
		} catch (Throwable e) {
			// An inner transaction that ends unmarked rolls back the whole upgrade, so the version
			// stays and the next open runs the upgrade again.
			db.beginTransaction();
			db.endTransaction();
			if (listener != null) {
				listener.onUpgradeError(e);
			}
			e.printStackTrace();
			// Sends the exception message to analytics under the key "msg".
			Map<String, String> report = new AnalyticsEvent("Crashlytics");
			report.put("msg", e.getMessage());
			Analytics.getInstance().track(report);
		}
	}

	/**
	 * Builds one query template and creates the views LIKE_PLAY_LIST (playlist 0) and
	 * HISTORY_PLAY_LIST (playlist 1) from it.
	 */
	public static void createPlayListViews(Database db) {
		String songId = "S." + SongEntityDao.Properties.idColumn.columnName;
		String songTitle = "S." + SongEntityDao.Properties.titleColumn.columnName;
		String songChannelTitle = "S." + SongEntityDao.Properties.channelTitleColumn.columnName;
		String songtThumbnailsurl = "S." + SongEntityDao.Properties.thumbnailsUrlColumn.columnName;
		String songDuration = "S." + SongEntityDao.Properties.durationColumn.columnName;

		String playListID = "PL." + PlayListEntityDao.Properties.idColumn.columnName;

		String joinPlId = "SP." + SongEntityJoinPlayListEntityDao.Properties.plIdProperty.columnName;
		String joinYtId = "SP." + SongEntityJoinPlayListEntityDao.Properties.ytIdProperty.columnName;
		String joinYtIndex = "SP." + SongEntityJoinPlayListEntityDao.Properties.ytIndexProperty.columnName;
		String joinSaveTime = "SP." + SongEntityJoinPlayListEntityDao.Properties.saveTimeProperty.columnName;
		String joinLastEdittime = "SP." + SongEntityJoinPlayListEntityDao.Properties.lastEditTimeProperty.columnName;

		// Joins playlist, join table and songs, and groups by song id so each song appears once.
		// HAVING drops empty ids and also the NULL id left by LEFT JOIN when a playlist has no
		// songs, since comparing NULL is never true. Rows are ordered by the join table's index.
		String likedViewContent = "SELECT "
				+songId+" , "
				+songTitle+" , "
				+songChannelTitle+" , "
				+songtThumbnailsurl+" , "
				+songDuration+" , "
				+joinSaveTime+" , "
				+joinLastEdittime+" , "
				+joinPlId+" , "
				+joinYtIndex+"\n"
				+ "FROM "+"PLAY_LIST_ENTITY"+" AS "+"PL"
				+" \nLEFT JOIN "+"SONG_ENTITY_JOIN_PLAY_LIST_ENTITY"+" AS "+"SP"
				+" \nON "+joinPlId+" = "+playListID
				+"\nLEFT JOIN "
				+"SONG_ENTITY"+" AS "+"S"
				+" \nON "+songId+" = "+joinYtId
				+"\nWHERE "+playListID+" = ? "
				+"\nGROUP BY "+songId
				+"\nHAVING "+songId+" <> '' "
				+"\nORDER BY "+joinYtIndex+" ASC ";

		try {
			db.beginTransaction();
			// The views bake the playlist id into their SQL because a view cannot take bound
			// parameters; the template's only "?" is the WHERE one, and IF NOT EXISTS keeps a
			// rerun from failing.
			db.execSQL(""
					+"CREATE VIEW IF NOT EXISTS "+" LIKE_PLAY_LIST \n"
					+"AS "
					+likedViewContent.replace("?", String.valueOf(0))
					);
			db.execSQL(""
					+"CREATE VIEW IF NOT EXISTS "+" HISTORY_PLAY_LIST \n"
					+"AS "
					+likedViewContent.replace("?", String.valueOf(1))
			);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Entry point for callers holding a platform SQLiteDatabase.
	 */
	public static void createPlayListViews(SQLiteDatabase db) {
		createPlayListViews(new StandardDatabase(db));
	}

	/**
	 * Writes one join row per song, liked songs first and then history songs, and stamps the two
	 * default playlists with the last song of each list.
	 */
	private void insertPlaylistSongs(Database db, List<SongEntity> songs, List<SongEntity> historySongs) {
		// A Calendar keeps the instant it was created at, so every getTimeInMillis call below
		// returns the same time and all rows share one edit time.
		Calendar c = Calendar.getInstance();

		List<SongEntity> list = new LinkedList<>(songs);
		list.addAll(historySongs);
		long likeLastEdited = 0;
		long historyLastEdited = 0;
		long editTime;
		// One array is reused for every row; execSQL binds its values during the call, so
		// overwriting them in the next iteration is harmless.
		Object[] args = new Object[6];
		db.beginTransaction();
		try {
			// The index runs across both lists, e.g. 3 liked and 2 history songs get indexes 0 to
			// 2 and 3 to 4.
			for (int i = 0; i < list.size(); i++) {
				SongEntity song = list.get(i);
				editTime = c.getTimeInMillis();

				args[0] = i;
				args[1] = song.getPlId();
				args[2] = song.getId();
				args[3] = editTime;
				args[4] = editTime;
				args[5] = editTime;
				if (song.getPlId().longValue() == 1L) {
					historyLastEdited = editTime;
				} else {
					likeLastEdited = editTime;
				}
				// VALUES without a column list relies on the join table's column order matching
				// the six arguments above.
				String query = "INSERT INTO SONG_ENTITY_JOIN_PLAY_LIST_ENTITY"
						+ " VALUES (?,?,?,?,?,?);";
				db.execSQL(query, args);

			}
			// Playlist 0 takes the thumbnail of the last liked song; with no liked songs it keeps
			// the icon set by insertDefaultPlayLists.
			if (!songs.isEmpty()) {
				SongEntity song = songs.get(songs.size() - 1);
				String query = "UPDATE "
						+ "PLAY_LIST_ENTITY" + " SET "
						+ PlayListEntityDao.Properties.ytOrderIndexColumn.columnName + " = ? , "
						+ PlayListEntityDao.Properties.lastEditTimeColumn.columnName + " = ? , "
						+ PlayListEntityDao.Properties.thumbnailsUrlColumn.columnName + " = ? "
						+ "WHERE " + PlayListEntityDao.Properties.idColumn.columnName + " = ?;";
				db.execSQL(query, new Object[]{
						likeLastEdited, c.getTimeInMillis(), song.getThumbnailsUrl(), 0});
			}
			// Same update for playlist 1 and the last history song.
			if (!historySongs.isEmpty()) {
				SongEntity song = historySongs.get(historySongs.size() - 1);
				String query = "UPDATE "
						+ "PLAY_LIST_ENTITY" + " SET "
						+ PlayListEntityDao.Properties.ytOrderIndexColumn.columnName + " = ? , "
						+ PlayListEntityDao.Properties.lastEditTimeColumn.columnName + " = ? , "
						+ PlayListEntityDao.Properties.thumbnailsUrlColumn.columnName + " = ? "
						+ "WHERE " + PlayListEntityDao.Properties.idColumn.columnName + " = ?;";
				db.execSQL(query, new Object[]{
						historyLastEdited, c.getTimeInMillis(), song.getThumbnailsUrl(), 1});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Fills the temp table with one row per song id, history songs first and then liked songs not
	 * also in history. For example, liked [a, b] and history [b, c] give the rows b, c, a.
	 */
	private void restoreSongsFromTemp(Database db, String tableTemp, List<SongEntity> songs, List<SongEntity> historySongs) {
		List<SongEntity> songsList = new LinkedList<>();
		songsList.addAll(songs);
		for (SongEntity songHistory : historySongs) {
			for (SongEntity songLike : songsList) {
				if (songLike.getId().equals(songHistory.getId())) {
					// The break leaves the inner loop right after removing, so the list is not
					// iterated again after the change.
					songsList.remove(songLike);
					break;
				}
			}
		}

		List<SongEntity> filerSong = new LinkedList<>();
		filerSong.addAll(historySongs);
		filerSong.addAll(songsList);

		for (SongEntity song : filerSong) {
			Log.d("RedOpenHelper---- ", "restoreSongTemp:  song.id = " + song.getId());
		}

		// Parameter rows are built first, so the transaction below only runs the inserts.
		Object[][] list = new Object[filerSong.size()][6];
		for (int i = 0; i < list.length; i++) {
			Object[] stm = list[i];
			stm[0] = filerSong.get(i).getId();
			stm[1] = filerSong.get(i).getTitle();
			stm[2] = filerSong.get(i).getChannelTitle();
			stm[3] = filerSong.get(i).getThumbnailsUrl();
			stm[4] = filerSong.get(i).getSaveTime();
			stm[5] = filerSong.get(i).getDuration();
		}

		// Any failed insert, such as a duplicate ID, throws out of the loop before the transaction
		// is marked successful.
		try {
			db.beginTransaction();
			for (Object[] objects : list) {
				db.execSQL("INSERT INTO " + tableTemp + " ("
								+ SongEntityDao.Properties.idColumn.columnName + ","
								+ SongEntityDao.Properties.titleColumn.columnName + ","
								+ SongEntityDao.Properties.channelTitleColumn.columnName + ","
								+ SongEntityDao.Properties.thumbnailsUrlColumn.columnName + ","
								+ SongEntityDao.Properties.saveTimeColumn.columnName + ","
								+ SongEntityDao.Properties.durationColumn.columnName + ") "
								+ "VALUES (?,?,?,?,?,?);"
						, objects);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Writes the two fixed playlists, 0 "Like" and 1 "History", both using the heart drawable as
	 * an android.resource URI thumbnail.
	 */
	public static void insertDefaultPlayLists(Database session) {
		Calendar c = Calendar.getInstance();
		// Each row has eight positional values that must follow PLAY_LIST_ENTITY's column order.
		Object[][] list = {
				{0L, c.getTimeInMillis(), "Like \u2764 ", "android.resource://" + App.getAppContext().getPackageName() + "/" + R.drawable.ic_heart_black_24dp, c.getTimeInMillis(), c.getTimeInMillis(), 0, 0},
				{1L, c.getTimeInMillis(), "History", "android.resource://" + App.getAppContext().getPackageName() + "/" + R.drawable.ic_heart_black_24dp, c.getTimeInMillis(), c.getTimeInMillis(), 1, 0}
		};

		try {
			session.beginTransaction();
			for (Object[] objects : list) {
				// REPLACE overwrites an existing row with the same key instead of failing, so
				// calling this again resets both playlists.
				session.execSQL("" +
								"REPLACE INTO "
								+ "PLAY_LIST_ENTITY" + " VALUES(?,?,?,?,?,?,?,?);"
						, objects);
			}
			session.setTransactionSuccessful();
		} finally {
			session.endTransaction();
		}
	}

	public static void insertDefaultPlayLists(SQLiteDatabase db) {
		insertDefaultPlayLists(new StandardDatabase(db));
	}

	/**
	 * Copies the data of the temp tables into the new tables and drops the temp tables.
	 */
	@SafeVarargs
	private final void copyTableData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {

		// One copy-and-drop per DAO class, each in its own transaction; the upgrade passes only
		// SongEntityDao.
		for (int classIndex = 0; classIndex < daoClasses.length; classIndex++) {
			Class<? extends AbstractDao<?, ?>> daoClass = daoClasses[classIndex];
			DaoConfig daoConfig = new DaoConfig(db, daoClass);
			String tableName = daoConfig.tablename;
			String tempTableName = daoConfig.tablename.concat("_TEMP");

			// keep only the columns that also exist in the temp table
			ArrayList<String> properties = new ArrayList<>();
			for (int j = 0; j < daoConfig.properties.length; j++) {
				String columnName = daoConfig.properties[j].columnName;
				// A column of the new table that the temp table lacks is left out of the INSERT
				// and takes whatever the new table gives it.
				if (getColumnNames(db, tempTableName).contains(columnName)) {
					properties.add(columnName);
				}
			}
			StringBuilder insertTableStringBuilder = new StringBuilder();
			insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
			insertTableStringBuilder.append(TextUtils.join(",", properties));
			insertTableStringBuilder.append(") SELECT ");
			insertTableStringBuilder.append(TextUtils.join(",", properties));
			insertTableStringBuilder.append(" FROM ").append(tempTableName).append(";");
			StringBuilder dropTableStringBuilder = new StringBuilder();
			dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);

			try {
				db.beginTransaction();
				// restore data
				db.execSQL(insertTableStringBuilder.toString());
				// The drop runs in the same transaction as the copy, so the temp table is removed
				// only together with a successful copy.
				db.execSQL(dropTableStringBuilder.toString());
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Get a list of columns.
	 */
	private List<String> getColumnNames(Database db, String tableName) {
		Cursor cursor = null;
		List<String> columns = new ArrayList<>();

		try {
			// The column names of a SELECT are known even when the table is empty; LIMIT 1 keeps
			// the read small.
			cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
			if (cursor != null) {
				columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
			}
		} catch (Exception e) {
			// On error, e.g. a missing table, the failure is logged and an empty list is returned.
			Log.v(tableName, e.getMessage(), e);
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return columns;
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onDowngrade(db, oldVersion, newVersion);
	}

	/**
	 * Reads the bundled playlist JSON, parses it with JsonParser into channels, and inserts each
	 * channel and then each of its playlists tagged with that channel's id. An exception inside
	 * the loop is printed and the transaction ends without being marked successful, so its inserts
	 * are not committed.
	 */
	public static void insertOnlineChannels(SQLiteDatabase db) {
		try {
			String jsonDefaultPl = readPlaylistJson(App.getAppContext());
			List<GenresDataSource.Channel> defaultChannels =
					(List<GenresDataSource.Channel>) JsonParser.fromJson(jsonDefaultPl
							, new TypeToken<List<GenresDataSource.Channel>>() {
							}.getType());

			db.beginTransaction();
			for (GenresDataSource.Channel defaultChannel : defaultChannels) {
				ContentValues values = new ContentValues();
				values.put(ChannelEntityDao.Properties.titleColumn.columnName, defaultChannel.getTitle());
				values.put(ChannelEntityDao.Properties.idColumn.columnName, defaultChannel.getId());
				values.put(ChannelEntityDao.Properties.urlColumn.columnName, defaultChannel.getThumbnail());
				// SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so
				// a single rejected row does not stop the loop.
				db.insert("CHANNEL_ENTITY", null, values);
				List<GenresDataSource.Playlist> playlists = defaultChannel.getPlaylists();
				for (GenresDataSource.Playlist playlist : playlists) {
					ContentValues value2 = new ContentValues();
					value2.put(OnlinePLEntityDao.Properties.plIdColumn.columnName, playlist.getPlaylist_id());
					value2.put(OnlinePLEntityDao.Properties.titleColumn.columnName, playlist.getTitle());
					value2.put(OnlinePLEntityDao.Properties.channelIdColumn.columnName, defaultChannel.getId());
					value2.put(OnlinePLEntityDao.Properties.urlColumn.columnName, playlist.getThumbnail());

					db.insert("ONLINE_PLENTITY", null, value2);
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Adds one channel row with the given id and title in its own transaction; failures are
	 * printed rather than thrown.
	 */
	public static void insertChannel(String channelId, String channelTitle, SQLiteDatabase db) {
		try {
			db.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(ChannelEntityDao.Properties.titleColumn.columnName, channelTitle);
			values.put(ChannelEntityDao.Properties.idColumn.columnName, channelId);
			values.put(ChannelEntityDao.Properties.urlColumn.columnName, "");
			db.insert("CHANNEL_ENTITY", null, values);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Callbacks from onUpgrade: onBeforeUpgrade only on the version 1 path, then either
	 * onAfterUpgrade or onUpgradeError with the caught throwable.
	 */
	public interface UpgradeListener {
		void onBeforeUpgrade();
		void onUpgradeError(Throwable throwable);
		void onAfterUpgrade();
	}

	/**
	 * Null means no callbacks; it must be set before the helper opens the database for an upgrade
	 * to be reported.
	 */
	private UpgradeListener listener;
	public void setListener(UpgradeListener listener) {
		this.listener = listener;
	}

	/**
	 * Reads the raw playlist resource as UTF-8 text; closing the reader also closes the resource
	 * stream.
	 */
	private static String readPlaylistJson(Context context) throws Exception {
		InputStream is;
		BufferedReader reader = null;
		try {
			is = context.getResources().openRawResource(R.raw.playlist);
			reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
			StringBuffer buff = new StringBuffer();
			String line;
			// readLine strips line breaks, so the lines are joined directly, which JSON tolerates
			// between tokens.
			while ((line = reader.readLine()) != null) {
				buff.append(line);
			}
			return buff.toString();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}
}
