/*
 * Room database over one table, AccountDaoBean. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and validates that table at schema version 1, and passes it to the
 * configured SQLite helper factory. onOpen stores the database and starts the invalidation
 * tracker, which watches only this table. getAccountDao creates its DAO once on first use and
 * returns the same instance after that.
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
public final class AccountDaoBase_Impl extends AccountDaoBase {
  // Volatile so the unlocked check in getAccountDao sees a fully built DAO published by another
  // thread.
  private volatile AccountDao accountDaoImpl;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 1 is the schema version this delegate describes; the two strings after the delegate are the
    // identity hash and the legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountDaoBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account_name` TEXT, `file_path` TEXT)");
        // Unique on file_path, so two rows cannot share a path; SQLite still allows several rows
        // whose path is NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AccountDaoBean_file_path` ON `AccountDaoBean` (`file_path`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a single row with id 42; it is the same hash passed to
        // RoomOpenHelper, which checks it on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '481f2f279e3a075542e27df549eb56c6')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Callbacks learn of the drop only after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `AccountDaoBean`");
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
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Set before the tracker starts and the callbacks run, so both can use the open database.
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
        // Removes full-text-search sync triggers before a migration; this schema defines no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAccountDaoBean = new HashMap<String, TableInfo.Column>(3);
        // Column arguments: name, type, not-null, primary-key position, default, origin. id is
        // primary-key position 1; the other columns have 0, meaning they are not part of the key.
        _columnsAccountDaoBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAccountDaoBean.put("account_name", new TableInfo.Column("account_name", "TEXT", false, 0, null, 1));
        _columnsAccountDaoBean.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountDaoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountDaoBean = new HashSet<TableInfo.Index>(1);
        _indicesAccountDaoBean.add(new TableInfo.Index("index_AccountDaoBean_file_path", true, Arrays.asList("file_path")));
        final TableInfo _infoAccountDaoBean = new TableInfo("AccountDaoBean", _columnsAccountDaoBean, _foreignKeysAccountDaoBean, _indicesAccountDaoBean);
        final TableInfo _existingAccountDaoBean = TableInfo.read(_db, "AccountDaoBean");
        // Any difference in columns, indices or foreign keys fails validation, and the message
        // shows both the expected and the found definitions.
        if (!_infoAccountDaoBean.equals(_existingAccountDaoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountDaoBean(com.dradevia.audioext.room.AccountDaoBean).\n"
                  + " Expected:\n" + _infoAccountDaoBean + "\n"
                  + " Found:\n" + _existingAccountDaoBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "481f2f279e3a075542e27df549eb56c6", "43609f3db097443f2a50656bca7aa93f");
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
    // No shadow tables or views; only changes to AccountDaoBean notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountDaoBean");
  }

  /**
   * RoomDatabase declares this abstract: empties the table in one transaction, then checkpoints
   * the write-ahead log and vacuums the file when no transaction is open.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AccountDaoBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction whether the delete succeeded or not; the cursor is closed at
      // once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, AccountDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AccountDao getAccountDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock keeps
    // two threads from each creating one.
    if (accountDaoImpl != null) {
      return accountDaoImpl;
    } else {
      synchronized(this) {
        if(accountDaoImpl == null) {
          accountDaoImpl = new AccountDaoImpl(this);
        }
        return accountDaoImpl;
      }
    }
  }
}
