/*
 * Defines the Room database for the AudioMixDaoBean table. createOpenHelper hands Room a delegate
 * that creates, drops and validates this single table and runs the registered callbacks when the
 * helper creates, migrates or opens the file. getAudioMixDataDao lazily builds one shared DAO
 * bound to this database, and the invalidation tracker watches the same table so observers hear
 * about writes. clearAllTables empties the table and then compacts the file.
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

public final class AudioMixDataDaoBase_Impl extends AudioMixDataDaoBase {
  /**
   * volatile makes the lock-free read in getAudioMixDataDao see a fully built DAO once another
   * thread has published it.
   */
  private volatile AudioMixDataDao _audioMixDataDao;

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room uses this map to match each DAO class with the converter classes it needs; here that
    // list comes from the DAO itself.
    _typeConvertersMap.put(AudioMixDataDao.class, AudioMixDataDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AudioMixDataDao getAudioMixDataDao() {
    // Double-checked locking: the fast path takes no lock, and the second check inside the lock
    // stops two threads from each creating a DAO.
    if (_audioMixDataDao != null) {
      return _audioMixDataDao;
    } else {
      synchronized(this) {
        if(_audioMixDataDao == null) {
          _audioMixDataDao = new AudioMixDataDaoImpl(this);
        }
        return _audioMixDataDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so AudioMixDaoBean
    // is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AudioMixDaoBean");
  }

  /**
   * RoomDatabase declares this abstract: empties the table in one transaction, then checkpoints
   * the write-ahead log and vacuums the file when no transaction is open.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AudioMixDaoBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If an outer transaction is still open after
      // endTransaction, compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 1. The first hash string must equal the identity hash
    // that createAllTables writes into room_master_table, or the open fails.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Creates the table, its indices and the master table holding the schema hash
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list and the expected map in onValidateSchema must change together, or the
        // check on open fails. is_collect is the only NOT NULL column, which matches the single
        // true flag below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioMixDaoBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_name` TEXT, `user_nick` TEXT, `file_name` TEXT, `file_absolute_path` TEXT, `file_create_time` INTEGER, `is_collect` INTEGER NOT NULL, `account_name` TEXT, `account_code` TEXT, `duration` INTEGER)");
        // The unique index makes a second row with the same non-null file_absolute_path a
        // constraint violation. SQLite still allows several rows whose path is NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AudioMixDaoBean_file_absolute_path` ON `AudioMixDaoBean` (`file_absolute_path`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AudioMixDaoBean_user_nick` ON `AudioMixDaoBean` (`user_nick`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f66202b99a638ccb2ecc95ba39779e6')");
      }

      // Drops the table and notifies the registered callbacks
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only this table is dropped. Each callback is then told that a destructive migration
        // wiped its data.
        _db.execSQL("DROP TABLE IF EXISTS `AudioMixDaoBean`");
        if (AudioMixDataDaoBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AudioMixDataDaoBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AudioMixDataDaoBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so callbacks see the new, empty table.
        if (AudioMixDataDaoBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AudioMixDataDaoBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AudioMixDataDaoBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before internalInitInvalidationTracker(_db) and the callbacks run, so both run
        // with the field already set.
        AudioMixDataDaoBase_Impl.this.mDatabase = _db;
        AudioMixDataDaoBase_Impl.this.internalInitInvalidationTracker(_db);
        if (AudioMixDataDaoBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AudioMixDataDaoBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AudioMixDataDaoBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are removed before migration steps change the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the table found in the database with the expected schema
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAudioMixDaoBean = new HashMap<String, TableInfo.Column>(10);
        // The Column arguments are name, declared type, NOT NULL flag, primary key position,
        // default value and creation source. Only id has position 1; every other column has 0.
        _columnsAudioMixDaoBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAudioMixDaoBean.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("user_nick", new TableInfo.Column("user_nick", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("file_absolute_path", new TableInfo.Column("file_absolute_path", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("file_create_time", new TableInfo.Column("file_create_time", "INTEGER", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, 1));
        _columnsAudioMixDaoBean.put("account_name", new TableInfo.Column("account_name", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("account_code", new TableInfo.Column("account_code", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioMixDaoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioMixDaoBean = new HashSet<TableInfo.Index>(2);
        // Index names, uniqueness and columns must match the CREATE INDEX statements exactly, or
        // equals below fails.
        _indicesAudioMixDaoBean.add(new TableInfo.Index("index_AudioMixDaoBean_file_absolute_path", true, Arrays.asList("file_absolute_path")));
        _indicesAudioMixDaoBean.add(new TableInfo.Index("index_AudioMixDaoBean_user_nick", false, Arrays.asList("user_nick")));
        final TableInfo _infoAudioMixDaoBean = new TableInfo("AudioMixDaoBean", _columnsAudioMixDaoBean, _foreignKeysAudioMixDaoBean, _indicesAudioMixDaoBean);
        // Reads the table as it actually exists in the database file so it can be compared with
        // the expected description.
        final TableInfo _existingAudioMixDaoBean = TableInfo.read(_db, "AudioMixDaoBean");
        if (! _infoAudioMixDaoBean.equals(_existingAudioMixDaoBean)) {
          // A false result fails the open. The message shows both the expected and the found
          // layout so the mismatch can be found.
          return new RoomOpenHelper.ValidationResult(false, "AudioMixDaoBean(com.dradevia.audioext.room.AudioMixDaoBean).\n"
                  + " Expected:\n" + _infoAudioMixDaoBean + "\n"
                  + " Found:\n" + _existingAudioMixDaoBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f66202b99a638ccb2ecc95ba39779e6", "6acabf1f1ee0e785da6c2f41f4273614");
    // The SQLite helper gets Room's context, file name and the callback above, then the factory
    // from the Room configuration builds it.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }
}
