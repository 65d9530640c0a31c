/*
 * Room database over one table, AudioDaoBean. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and validates that table and its two indices at schema version 1. It
 * then wraps the delegate in the helper that the configuration's factory creates. onOpen saves the
 * database and starts an invalidation tracker for this table only. getAudioDataDao returns an
 * AudioDaoImpl built on the first call and shared afterwards.
 */
package com.dradevia.audioext.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioDataDaoBase_Impl extends AudioDataDaoBase {
  // Volatile so a thread taking the unlocked path in getAudioDataDao never sees a half-built DAO.
  private volatile AudioDataDao audioDataDaoImpl;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1; the two strings after the delegate are the identity hash and the legacy
    // hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Only is_collect is NOT NULL, so every insert must supply it; all other columns,
        // including file_create_time, account_id and duration, accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioDaoBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_name` TEXT, `user_nick` TEXT, `file_name` TEXT, `file_absolute_path` TEXT, `file_absolute_uri` TEXT, `file_create_time` INTEGER, `is_collect` INTEGER NOT NULL, `account_name` TEXT, `account_id` INTEGER, `parent_file_path` TEXT, `duration` INTEGER)");
        // Unique on file_absolute_path: a second row with the same path is rejected, while NULL
        // paths may repeat.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AudioDaoBean_file_absolute_path` ON `AudioDaoBean` (`file_absolute_path`)");
        // A plain index on user_nick speeds lookups by that column and allows repeated values.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AudioDaoBean_user_nick` ON `AudioDaoBean` (`user_nick`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 keeps the identity hash that RoomOpenHelper compares on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b314d66d2ff05ac4d4a80cccd6ac4667')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // The table is dropped before callbacks hear of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `AudioDaoBean`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks run their onCreate after createAllTables has built the tables.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Stored before the tracker and callbacks so they find the database already set.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before migrating; no FTS tables exist in this
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Capacity 12 matches the twelve columns put below.
        final HashMap<String, TableInfo.Column> _columnsAudioDaoBean = new HashMap<String, TableInfo.Column>(12);
        _columnsAudioDaoBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAudioDaoBean.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
        _columnsAudioDaoBean.put("user_nick", new TableInfo.Column("user_nick", "TEXT", false, 0, null, 1));
        _columnsAudioDaoBean.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
        _columnsAudioDaoBean.put("file_absolute_path", new TableInfo.Column("file_absolute_path", "TEXT", false, 0, null, 1));
        _columnsAudioDaoBean.put("file_absolute_uri", new TableInfo.Column("file_absolute_uri", "TEXT", false, 0, null, 1));
        _columnsAudioDaoBean.put("file_create_time", new TableInfo.Column("file_create_time", "INTEGER", false, 0, null, 1));
        // is_collect is the only column with not-null true, matching the NOT NULL in the CREATE
        // statement; any mismatch here would fail validation on every open.
        _columnsAudioDaoBean.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, 1));
        _columnsAudioDaoBean.put("account_name", new TableInfo.Column("account_name", "TEXT", false, 0, null, 1));
        _columnsAudioDaoBean.put("account_id", new TableInfo.Column("account_id", "INTEGER", false, 0, null, 1));
        _columnsAudioDaoBean.put("parent_file_path", new TableInfo.Column("parent_file_path", "TEXT", false, 0, null, 1));
        _columnsAudioDaoBean.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioDaoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioDaoBean = new HashSet<TableInfo.Index>(2);
        _indicesAudioDaoBean.add(new TableInfo.Index("index_AudioDaoBean_file_absolute_path", true, Arrays.asList("file_absolute_path")));
        // Both indices must exist with the same uniqueness: file_absolute_path unique, user_nick
        // not.
        _indicesAudioDaoBean.add(new TableInfo.Index("index_AudioDaoBean_user_nick", false, Arrays.asList("user_nick")));
        final TableInfo _infoAudioDaoBean = new TableInfo("AudioDaoBean", _columnsAudioDaoBean, _foreignKeysAudioDaoBean, _indicesAudioDaoBean);
        final TableInfo _existingAudioDaoBean = TableInfo.read(_db, "AudioDaoBean");
        // A false result stops the open, and the message lists the expected and the found table
        // definitions.
        if (!_infoAudioDaoBean.equals(_existingAudioDaoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "AudioDaoBean(com.dradevia.audioext.room.AudioDaoBean).\n"
                  + " Expected:\n" + _infoAudioDaoBean + "\n"
                  + " Found:\n" + _existingAudioDaoBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b314d66d2ff05ac4d4a80cccd6ac4667", "03a612a01e4c33f17ebd0912ecde8cd3");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for AudioDaoBean; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AudioDaoBean");
  }

  /**
   * RoomDatabase declares this abstract: empties the table in one transaction, then checkpoints
   * the write-ahead log and vacuums the file when no transaction is open.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AudioDaoBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log after the transaction ends, closing the returned cursor
      // immediately.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // Skipped while an outer transaction is open, since SQLite refuses VACUUM inside one.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO type AudioDataDao, while the converter list comes from its implementation,
    // AudioDaoImpl.
    _typeConvertersMap.put(AudioDataDao.class, AudioDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AudioDataDao getAudioDataDao() {
    // Returns without locking once the DAO exists; the null check repeated under the lock keeps
    // creation to one instance.
    if (audioDataDaoImpl != null) {
      return audioDataDaoImpl;
    } else {
      synchronized(this) {
        if(audioDataDaoImpl == null) {
          audioDataDaoImpl = new AudioDaoImpl(this);
        }
        return audioDataDaoImpl;
      }
    }
  }
}
