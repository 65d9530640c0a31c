package com.dradevia.audioext.room;

import androidx.room.f0;
import androidx.room.m0;
import androidx.room.w0;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the single table AudioMixDaoBean and hands out one shared AudioMixDataDao for it.
 */
public final class AudioMixDataDaoBase_Impl extends AudioMixDataDaoBase {
  /**
   * Volatile so a thread that sees a non-null value in the unlocked check below also sees a fully
   * built instance.
   */
  private volatile AudioMixDataDao _audioMixDataDao;

  @Override
  protected Map<Class<?>, List<Class<?>>> j() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AudioMixDataDao.class, AudioMixDataDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AudioMixDataDao getAudioMixDataDao() {
    if (_audioMixDataDao != null) {
      return _audioMixDataDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because two threads can both pass the first check. Only the
        // first one in creates the instance, so every caller gets the same object.
        if(_audioMixDataDao == null) {
          _audioMixDataDao = new AudioMixDataDaoImpl(this);
        }
        return _audioMixDataDao;
      }
    }
  }

  @Override
  protected m0 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables and no views, so both maps stay empty.
    return new m0(this, _shadowTablesMap, _viewTables, "AudioMixDaoBean");
  }

  @Override
  protected c.h.a.c_2 a(f0 config) {
    final w0 _openCallback = new w0(config, new w0.a(1) {
      // Creates the table, its indices and the master table holding the schema hash
      @Override
      public void a(c.h.a.b_2 _db) {
        // This column list and the expected map in g must change together, or the check on open
        // fails. is_collect is the only NOT NULL column, which matches the single true flag below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioMixDaoBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_name` TEXT, `user_nick` TEXT, `file_name` TEXT, `file_absolute_path` TEXT, `file_create_time` INTEGER, `is_collect` INTEGER NOT NULL, `account_name` TEXT, `account_code` TEXT, `duration` INTEGER)");
        // A second row with the same path is rejected. Rows with a NULL path are not, because
        // SQLite treats NULLs as distinct in a unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AudioMixDaoBean_file_absolute_path` ON `AudioMixDaoBean` (`file_absolute_path`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AudioMixDaoBean_user_nick` ON `AudioMixDaoBean` (`user_nick`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row here. The text must equal
        // the first string passed after this callback.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f66202b99a638ccb2ecc95ba39779e6')");
      }

      // Drops the table and notifies the registered callbacks
      @Override
      public void b(c.h.a.b_2 _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AudioMixDaoBean`");
        if (AudioMixDataDaoBase_Impl.this.h != null) {
          for (int _i = 0, _size = AudioMixDataDaoBase_Impl.this.h.size(); _i < _size; _i++) {
            AudioMixDataDaoBase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(c.h.a.b_2 _db) {
        if (AudioMixDataDaoBase_Impl.this.h != null) {
          for (int _i = 0, _size = AudioMixDataDaoBase_Impl.this.h.size(); _i < _size; _i++) {
            AudioMixDataDaoBase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(c.h.a.b_2 _db) {
        // Stored before a(_db) and the callbacks run, so both run with the field already set.
        AudioMixDataDaoBase_Impl.this.a_4 = _db;
        AudioMixDataDaoBase_Impl.this.a(_db);
        if (AudioMixDataDaoBase_Impl.this.h != null) {
          for (int _i = 0, _size = AudioMixDataDaoBase_Impl.this.h.size(); _i < _size; _i++) {
            AudioMixDataDaoBase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(c.h.a.b_2 _db) {
      }

      @Override
      public void f(c.h.a.b_2 _db) {
        androidx.room.e1.c_2.a(_db);
      }

      // Compares the table found in the database with the expected schema
      @Override
      protected w0.b_2 g(c.h.a.b_2 _db) {
        // Capacity 10 matches the ten columns. The flag true appears only for is_collect and the 1
        // only for id, mirroring NOT NULL and the primary key in the statement that creates the
        // table.
        final HashMap<String, androidx.room.e1.f_2.a> _columnsAudioMixDaoBean = new HashMap<String, androidx.room.e1.f_2.a>(10);
        _columnsAudioMixDaoBean.put("id", new androidx.room.e1.f_2.a("id", "INTEGER", false, 1, null, 1));
        _columnsAudioMixDaoBean.put("user_name", new androidx.room.e1.f_2.a("user_name", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("user_nick", new androidx.room.e1.f_2.a("user_nick", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("file_name", new androidx.room.e1.f_2.a("file_name", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("file_absolute_path", new androidx.room.e1.f_2.a("file_absolute_path", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("file_create_time", new androidx.room.e1.f_2.a("file_create_time", "INTEGER", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("is_collect", new androidx.room.e1.f_2.a("is_collect", "INTEGER", true, 0, null, 1));
        _columnsAudioMixDaoBean.put("account_name", new androidx.room.e1.f_2.a("account_name", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("account_code", new androidx.room.e1.f_2.a("account_code", "TEXT", false, 0, null, 1));
        _columnsAudioMixDaoBean.put("duration", new androidx.room.e1.f_2.a("duration", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.e1.f_2.b_2> _foreignKeysAudioMixDaoBean = new HashSet<androidx.room.e1.f_2.b_2>(0);
        final HashSet<androidx.room.e1.f_2.d_2> _indicesAudioMixDaoBean = new HashSet<androidx.room.e1.f_2.d_2>(2);
        // Names and uniqueness must match the CREATE INDEX statements exactly, or the comparison
        // fails.
        _indicesAudioMixDaoBean.add(new androidx.room.e1.f_2.d_2("index_AudioMixDaoBean_file_absolute_path", true, Arrays.asList("file_absolute_path")));
        _indicesAudioMixDaoBean.add(new androidx.room.e1.f_2.d_2("index_AudioMixDaoBean_user_nick", false, Arrays.asList("user_nick")));
        final androidx.room.e1.f_2 _infoAudioMixDaoBean = new androidx.room.e1.f_2("AudioMixDaoBean", _columnsAudioMixDaoBean, _foreignKeysAudioMixDaoBean, _indicesAudioMixDaoBean);
        final androidx.room.e1.f_2 _existingAudioMixDaoBean = androidx.room.e1.f_2.a(_db, "AudioMixDaoBean");
        // Any difference gives a failed result carrying both descriptions, so a schema mismatch is
        // reported instead of used.
        if (! _infoAudioMixDaoBean.equals(_existingAudioMixDaoBean)) {
          return new w0.b_2(false, "AudioMixDaoBean(com.dradevia.audioext.room.AudioMixDaoBean).\n"
                  + " Expected:\n" + _infoAudioMixDaoBean + "\n"
                  + " Found:\n" + _existingAudioMixDaoBean);
        }
        return new w0.b_2(true, null);
      }
    }, "4f66202b99a638ccb2ecc95ba39779e6", "6acabf1f1ee0e785da6c2f41f4273614");
    final c.h.a.c_2.b_2.a _sqliteConfigBuilder = c.h.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.a(config.c);
    _sqliteConfigBuilder.a(_openCallback);
    final c.h.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    return config.a.a(_sqliteConfig);
  }
}
