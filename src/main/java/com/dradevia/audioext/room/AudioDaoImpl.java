package com.dradevia.audioext.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.a1;
import androidx.room.d0;
import androidx.room.h0;
import androidx.room.i0;
import androidx.room.u0;
import androidx.room.x0;

import f.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AudioDataDao against the `AudioDaoBean` table. The statement adapters are built once
 * in the constructor and reused by every call. Methods that take a continuation return an Object
 * and deliver their result through it.
 */
public final class AudioDaoImpl implements AudioDataDao {
    private final u0 __db;

    private final i0<AudioData> __insertionAdapterOfAudioData;

    private final h0<AudioData> __deletionAdapterOfAudioData;

    private final h0<AudioData> __updateAdapterOfAudioData;

    private final a1 __preparedStmtOfClearAll;

    /**
     * All adapters share the __db passed here. No SQL runs until one of the DAO methods is called.
     */
    public AudioDaoImpl(u0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAudioData = new i0<AudioData>(__db) {
            @Override
            public String c() {
                // OR IGNORE drops a row that would break a constraint, such as a duplicate id,
                // without throwing. insert() therefore gives no sign that an object was skipped.
                // The twelve placeholders are filled by position in a() below, so the getter order
                // there must follow this column list.
                return "INSERT OR IGNORE INTO `AudioDaoBean` (`id`,`user_name`,`user_nick`,`file_name`,`file_absolute_path`,`file_absolute_uri`,`file_create_time`,`is_collect`,`account_name`,`account_id`,`parent_file_path`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(c.h.a.f_2 statement, AudioData value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getFilePath());
                }
                if (value.getArtist() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getArtist());
                }
                if (value.getAlbum() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAlbum());
                }
                if (value.getGenre() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getGenre());
                }
                if (value.getDuration() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getDuration());
                }
                // getState() is bound with no null branch, so this adapter always writes a number
                // into `is_collect`.
                statement.bindLong(8, value.getState());
                if (value.getAlbumArt() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAlbumArt());
                }
                if (value.getTrackNo() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getTrackNo());
                }
                if (value.getMimeType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getMimeType());
                }
                if (value.getSize() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getSize());
                }
            }
        };
        this.__deletionAdapterOfAudioData = new h0<AudioData>(__db) {
            @Override
            public String c() {
                // Only `id` selects the row; every other field of the passed object is ignored.
                return "DELETE FROM `AudioDaoBean` WHERE `id` = ?";
            }

            @Override
            public void a(c.h.a.f_2 statement, AudioData value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfAudioData = new h0<AudioData>(__db) {
            @Override
            public String c() {
                // Both SET `id` (slot 1) and WHERE `id` (slot 13) take getId(), so an update never
                // moves a row to a new id. A null id binds NULL to slot 13, and `id = NULL` is
                // never true in SQL, so that object updates no row. OR ABORT makes a constraint
                // clash end the statement with an exception instead of skipping the row.
                return "UPDATE OR ABORT `AudioDaoBean` SET `id` = ?,`user_name` = ?,`user_nick` = ?,`file_name` = ?,`file_absolute_path` = ?,`file_absolute_uri` = ?,`file_create_time` = ?,`is_collect` = ?,`account_name` = ?,`account_id` = ?,`parent_file_path` = ?,`duration` = ? WHERE `id` = ?";
            }

            @Override
            public void a(c.h.a.f_2 statement, AudioData value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getFilePath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getFilePath());
                }
                if (value.getArtist() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getArtist());
                }
                if (value.getAlbum() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAlbum());
                }
                if (value.getGenre() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getGenre());
                }
                if (value.getDuration() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getDuration());
                }
                statement.bindLong(8, value.getState());
                if (value.getAlbumArt() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAlbumArt());
                }
                if (value.getTrackNo() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getTrackNo());
                }
                if (value.getMimeType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getMimeType());
                }
                if (value.getSize() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getSize());
                }
                if (value.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getId());
                }
            }
        };
        this.__preparedStmtOfClearAll = new a1(__db) {
            @Override
            public String c() {
                final String _query = "delete from AudioDaoBean";
                return _query;
            }
        };
    }

    @Override
    public void insert(AudioData... audioData) {
        // __db.n() is reached only if the adapter call returns normally, while __db.e() runs in
        // finally on every path.
        this.__db.b();
        this.__db.c();
        try {
            // Each object runs the insert statement. Under OR IGNORE a skipped object does not
            // throw, so the remaining objects and __db.n() still run.
            this.__insertionAdapterOfAudioData.insert(audioData);
            this.__db.n();
        } finally {
            this.__db.e();
        }
    }

    @Override
    public Object deleteSuspend(final AudioData[] audioDatas,
            f.v.d_2<? super s> continuation) {
        return d0.a(__db, true, new Callable<s>() {
            @Override
            public s call() throws Exception {
                __db.c();
                try {
                    // Deletes by id only. An object with a null id, or with an id no longer
                    // stored, removes nothing and raises no error.
                    __deletionAdapterOfAudioData.a(audioDatas);
                    // Reached only when every delete returned without throwing; __db.e() runs
                    // either way.
                    __db.n();
                    return s.a;
                } finally {
                    __db.e();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryCollectedOrRenamed(f.v.d_2<? super List<AudioData>> continuation) {
        // Where user_nick or user_name is NULL, the != test yields NULL rather than true, so such
        // a row comes back only when is_collect is 1.
        final String _sql = "SELECT * from AudioDaoBean where AudioDaoBean.is_collect==1 or AudioDaoBean.user_nick != AudioDaoBean.user_name";
        final x0 _statement = x0.b(_sql, 0);
        final CancellationSignal _cancellationSignal = androidx.room.e1.c_2.a();
        return d0.a(__db, false, _cancellationSignal, new Callable<List<AudioData>>() {
            @Override
            public List<AudioData> call() throws Exception {
                // The query runs only when this Callable is called, not when
                // queryCollectedOrRenamed returns.
                final Cursor _cursor = androidx.room.e1.c_2.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name before the loop, so the column
                    // layout of SELECT * does not matter, only that every named column exists.
                    final int _cursorIndexOfId = androidx.room.e1.b_2.c(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.e1.b_2.c(_cursor, "user_name");
                    final int _cursorIndexOfNick = androidx.room.e1.b_2.c(_cursor, "user_nick");
                    final int _cursorIndexOfFileName = androidx.room.e1.b_2.c(_cursor, "file_name");
                    final int _cursorIndexOfFilePath = androidx.room.e1.b_2.c(_cursor, "file_absolute_path");
                    final int _cursorIndexOfFileUri = androidx.room.e1.b_2.c(_cursor, "file_absolute_uri");
                    final int _cursorIndexOfCreateTime = androidx.room.e1.b_2.c(_cursor, "file_create_time");
                    final int _cursorIndexOfIsCollect = androidx.room.e1.b_2.c(_cursor, "is_collect");
                    final int _cursorIndexOfAccountName = androidx.room.e1.b_2.c(_cursor, "account_name");
                    final int _cursorIndexOfAccountId = androidx.room.e1.b_2.c(_cursor, "account_id");
                    final int _cursorIndexOfParentFilePath = androidx.room.e1.b_2.c(_cursor, "parent_file_path");
                    final int _cursorIndexOfDuration = androidx.room.e1.b_2.c(_cursor, "duration");
                    // Presized to the row count. No matching rows gives an empty list, never null.
                    final List<AudioData> _result = new ArrayList<AudioData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AudioData _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpArtist;
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpArtist = null;
                        } else {
                            _tmpArtist = _cursor.getString(_cursorIndexOfNick);
                        }
                        final String _tmpAlbum;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpAlbum = null;
                        } else {
                            _tmpAlbum = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpGenre;
                        if (_cursor.isNull(_cursorIndexOfFileUri)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _cursor.getString(_cursorIndexOfFileUri);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final int _tmpState;
                        // is_collect is read without an isNull check because the value goes into a
                        // primitive int.
                        _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                        final String _tmpAlbumArt;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAlbumArt = null;
                        } else {
                            _tmpAlbumArt = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final Integer _tmpTrackNo;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpTrackNo = null;
                        } else {
                            _tmpTrackNo = _cursor.getInt(_cursorIndexOfAccountId);
                        }
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfParentFilePath);
                        }
                        final Long _tmpSize;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpSize = null;
                        } else {
                            _tmpSize = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        // The constructor gets the twelve values in table column order, from `id`
                        // to `duration`. The argument position, not the local's name, decides
                        // which constructor parameter each value reaches.
                        _item = new AudioData(_tmpId,_tmpName,_tmpArtist,_tmpAlbum,_tmpFilePath,_tmpGenre,_tmpDuration,_tmpState,_tmpAlbumArt,_tmpTrackNo,_tmpMimeType,_tmpSize);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor close and _statement.b() sit in finally, so both run whether
                    // every row was read or an exception left the loop.
                    _cursor.close();
                    _statement.b();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryCollectedByTime(f.v.d_2<? super List<AudioData>> continuation) {
        final String _sql = "SELECT * from AudioDaoBean where AudioDaoBean.is_collect==1 order by AudioDaoBean.file_create_time DESC";
        final x0 _statement = x0.b(_sql, 0);
        final CancellationSignal _cancellationSignal = androidx.room.e1.c_2.a();
        return d0.a(__db, false, _cancellationSignal, new Callable<List<AudioData>>() {
            @Override
            public List<AudioData> call() throws Exception {
                final Cursor _cursor = androidx.room.e1.c_2.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.e1.b_2.c(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.e1.b_2.c(_cursor, "user_name");
                    final int _cursorIndexOfNick = androidx.room.e1.b_2.c(_cursor, "user_nick");
                    final int _cursorIndexOfFileName = androidx.room.e1.b_2.c(_cursor, "file_name");
                    final int _cursorIndexOfFilePath = androidx.room.e1.b_2.c(_cursor, "file_absolute_path");
                    final int _cursorIndexOfFileUri = androidx.room.e1.b_2.c(_cursor, "file_absolute_uri");
                    final int _cursorIndexOfCreateTime = androidx.room.e1.b_2.c(_cursor, "file_create_time");
                    final int _cursorIndexOfIsCollect = androidx.room.e1.b_2.c(_cursor, "is_collect");
                    final int _cursorIndexOfAccountName = androidx.room.e1.b_2.c(_cursor, "account_name");
                    final int _cursorIndexOfAccountId = androidx.room.e1.b_2.c(_cursor, "account_id");
                    final int _cursorIndexOfParentFilePath = androidx.room.e1.b_2.c(_cursor, "parent_file_path");
                    final int _cursorIndexOfDuration = androidx.room.e1.b_2.c(_cursor, "duration");
                    final List<AudioData> _result = new ArrayList<AudioData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AudioData _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpArtist;
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpArtist = null;
                        } else {
                            _tmpArtist = _cursor.getString(_cursorIndexOfNick);
                        }
                        final String _tmpAlbum;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpAlbum = null;
                        } else {
                            _tmpAlbum = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpGenre;
                        if (_cursor.isNull(_cursorIndexOfFileUri)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _cursor.getString(_cursorIndexOfFileUri);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                        final String _tmpAlbumArt;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAlbumArt = null;
                        } else {
                            _tmpAlbumArt = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final Integer _tmpTrackNo;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpTrackNo = null;
                        } else {
                            _tmpTrackNo = _cursor.getInt(_cursorIndexOfAccountId);
                        }
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfParentFilePath);
                        }
                        final Long _tmpSize;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpSize = null;
                        } else {
                            _tmpSize = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        _item = new AudioData(_tmpId,_tmpName,_tmpArtist,_tmpAlbum,_tmpFilePath,_tmpGenre,_tmpDuration,_tmpState,_tmpAlbumArt,_tmpTrackNo,_tmpMimeType,_tmpSize);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, continuation);
    }

    @Override
    public void update(AudioData... audioData) {
        this.__db.b();
        this.__db.c();
        try {
            // Same ordering as insert(): a throwing update, including an OR ABORT constraint
            // clash, skips __db.n() but still reaches __db.e().
            this.__updateAdapterOfAudioData.a(audioData);
            this.__db.n();
        } finally {
            this.__db.e();
        }
    }

    @Override
    public Object clearAll(f.v.d_2<? super s> continuation) {

        return d0.a(__db, true, new Callable<s>() {
            @Override
            public s call() throws Exception {
                // The statement is taken before __db.c() and handed back through a(_stmt) in
                // finally after __db.e(), so it is returned even when the delete throws.
                final c.h.a.f_2 _stmt = __preparedStmtOfClearAll.a();
                __db.c();
                try {
                    // No WHERE clause: every row of the table goes.
                    _stmt.executeUpdateDelete();
                    __db.n();
                    return s.a;
                } finally {
                    __db.e();
                    __preparedStmtOfClearAll.a(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs the query on the caller's thread and returns the list directly, unlike the
     * continuation-taking queries that hand their work to d0.a.
     */
    @Override
    public List<AudioData> queryByRange(Integer accountId, long start, long end,
            int orderBy) {
        // The time bounds are strict. With start 100 and end 200, rows at exactly 100 or 200 are
        // left out, and start >= end always gives an empty list. A null accountId binds NULL, and
        // `account_id = NULL` matches no row. In the ORDER BY only one CASE yields values for a
        // given orderBy: 0 sorts by file_create_time newest first, 1 oldest first, and 2 by
        // user_nick ascending. The other two CASE terms are NULL for every row and do not change
        // the order. Any other orderBy makes all three NULL, leaving the row order unspecified.
        final String _sql = "SELECT * FROM AudioDaoBean WHERE AudioDaoBean.account_id = ? and AudioDaoBean.file_create_time > ? and AudioDaoBean.file_create_time< ? ORDER BY CASE WHEN ? == 0 THEN AudioDaoBean.file_create_time END DESC ,CASE WHEN ? == 1 THEN AudioDaoBean.file_create_time END ASC ,CASE when ? == 2 then AudioDaoBean.user_nick end ASC";
        // The count here is the six ? placeholders in _sql; change both together.
        final x0 _statement = x0.b(_sql, 6);
        if (accountId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, accountId);
        }
        _statement.bindLong(2, start);
        _statement.bindLong(3, end);
        // the sort mode fills all three CASE placeholders of the ORDER BY
        _statement.bindLong(4, orderBy);
        _statement.bindLong(5, orderBy);
        _statement.bindLong(6, orderBy);
        __db.b();
        final Cursor _cursor = androidx.room.e1.c_2.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.e1.b_2.c(_cursor, "id");
            final int _cursorIndexOfName = androidx.room.e1.b_2.c(_cursor, "user_name");
            final int _cursorIndexOfNick = androidx.room.e1.b_2.c(_cursor, "user_nick");
            final int _cursorIndexOfFileName = androidx.room.e1.b_2.c(_cursor, "file_name");
            final int _cursorIndexOfFilePath = androidx.room.e1.b_2.c(_cursor, "file_absolute_path");
            final int _cursorIndexOfFileUri = androidx.room.e1.b_2.c(_cursor, "file_absolute_uri");
            final int _cursorIndexOfCreateTime = androidx.room.e1.b_2.c(_cursor, "file_create_time");
            final int _cursorIndexOfIsCollect = androidx.room.e1.b_2.c(_cursor, "is_collect");
            final int _cursorIndexOfAccountName = androidx.room.e1.b_2.c(_cursor, "account_name");
            final int _cursorIndexOfAccountId = androidx.room.e1.b_2.c(_cursor, "account_id");
            final int _cursorIndexOfParentFilePath = androidx.room.e1.b_2.c(_cursor, "parent_file_path");
            final int _cursorIndexOfDuration = androidx.room.e1.b_2.c(_cursor, "duration");
            final List<AudioData> _result = new ArrayList<AudioData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AudioData _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpArtist;
                if (_cursor.isNull(_cursorIndexOfNick)) {
                    _tmpArtist = null;
                } else {
                    _tmpArtist = _cursor.getString(_cursorIndexOfNick);
                }
                final String _tmpAlbum;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpAlbum = null;
                } else {
                    _tmpAlbum = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpGenre;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                    _tmpGenre = null;
                } else {
                    _tmpGenre = _cursor.getString(_cursorIndexOfFileUri);
                }
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                final String _tmpAlbumArt;
                if (_cursor.isNull(_cursorIndexOfAccountName)) {
                    _tmpAlbumArt = null;
                } else {
                    _tmpAlbumArt = _cursor.getString(_cursorIndexOfAccountName);
                }
                final Integer _tmpTrackNo;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpTrackNo = null;
                } else {
                    _tmpTrackNo = _cursor.getInt(_cursorIndexOfAccountId);
                }
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfParentFilePath);
                }
                final Long _tmpSize;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfDuration);
                }
                _item = new AudioData(_tmpId,_tmpName,_tmpArtist,_tmpAlbum,_tmpFilePath,_tmpGenre,_tmpDuration,_tmpState,_tmpAlbumArt,_tmpTrackNo,_tmpMimeType,_tmpSize);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public Object queryByUserAndTime(final String nick, long start, long end, final int orderBy,
            f.v.d_2<? super List<AudioData>> continuation) {
        // BETWEEN is inclusive, unlike the strict bounds in queryByRange. With start 100 and end
        // 200, rows at 100 and at 200 are kept; start > end gives an empty list. A null nick
        // matches no row, because `user_name == NULL` is never true. The ORDER BY CASE terms
        // behave as in queryByRange.
        final String _sql = "SELECT * from AudioDaoBean where AudioDaoBean.user_name == ? and AudioDaoBean.file_create_time between ? and ? order by case when ? == 0 THEN AudioDaoBean.file_create_time END DESC ,CASE WHEN ? == 1 THEN AudioDaoBean.file_create_time END ASC ,CASE when ? == 2 then AudioDaoBean.user_nick end ASC";
        // The count here is the six ? placeholders in _sql; change both together.
        final x0 _statement = x0.b(_sql, 6);
        if (nick == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nick);
        }
        _statement.bindLong(2, start);
        _statement.bindLong(3, end);
        // the sort mode fills all three CASE placeholders of the ORDER BY
        _statement.bindLong(4, orderBy);
        _statement.bindLong(5, orderBy);
        _statement.bindLong(6, orderBy);
        // All arguments are bound before the Callable is built, so the query uses the values as
        // they were at this call.
        final CancellationSignal _cancellationSignal = androidx.room.e1.c_2.a();
        return d0.a(__db, false, _cancellationSignal, new Callable<List<AudioData>>() {
            @Override
            public List<AudioData> call() throws Exception {
                final Cursor _cursor = androidx.room.e1.c_2.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.e1.b_2.c(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.e1.b_2.c(_cursor, "user_name");
                    final int _cursorIndexOfNick = androidx.room.e1.b_2.c(_cursor, "user_nick");
                    final int _cursorIndexOfFileName = androidx.room.e1.b_2.c(_cursor, "file_name");
                    final int _cursorIndexOfFilePath = androidx.room.e1.b_2.c(_cursor, "file_absolute_path");
                    final int _cursorIndexOfFileUri = androidx.room.e1.b_2.c(_cursor, "file_absolute_uri");
                    final int _cursorIndexOfCreateTime = androidx.room.e1.b_2.c(_cursor, "file_create_time");
                    final int _cursorIndexOfIsCollect = androidx.room.e1.b_2.c(_cursor, "is_collect");
                    final int _cursorIndexOfAccountName = androidx.room.e1.b_2.c(_cursor, "account_name");
                    final int _cursorIndexOfAccountId = androidx.room.e1.b_2.c(_cursor, "account_id");
                    final int _cursorIndexOfParentFilePath = androidx.room.e1.b_2.c(_cursor, "parent_file_path");
                    final int _cursorIndexOfDuration = androidx.room.e1.b_2.c(_cursor, "duration");
                    final List<AudioData> _result = new ArrayList<AudioData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AudioData _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpArtist;
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpArtist = null;
                        } else {
                            _tmpArtist = _cursor.getString(_cursorIndexOfNick);
                        }
                        final String _tmpAlbum;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpAlbum = null;
                        } else {
                            _tmpAlbum = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpGenre;
                        if (_cursor.isNull(_cursorIndexOfFileUri)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _cursor.getString(_cursorIndexOfFileUri);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                        final String _tmpAlbumArt;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAlbumArt = null;
                        } else {
                            _tmpAlbumArt = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final Integer _tmpTrackNo;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpTrackNo = null;
                        } else {
                            _tmpTrackNo = _cursor.getInt(_cursorIndexOfAccountId);
                        }
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfParentFilePath);
                        }
                        final Long _tmpSize;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpSize = null;
                        } else {
                            _tmpSize = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        _item = new AudioData(_tmpId,_tmpName,_tmpArtist,_tmpAlbum,_tmpFilePath,_tmpGenre,_tmpDuration,_tmpState,_tmpAlbumArt,_tmpTrackNo,_tmpMimeType,_tmpSize);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.b();
                }
            }
        }, continuation);
    }

    @Override
    public List<AudioData> queryByPath(String nick) {
        // A null nick binds NULL, and `user_nick = NULL` matches no row, so the result is then an
        // empty list, not the rows lacking a user_nick.
        final String _sql = "Select * from AudioDaoBean Where AudioDaoBean.user_nick=?";
        final x0 _statement = x0.b(_sql, 1);
        if (nick == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nick);
        }
        __db.b();
        final Cursor _cursor = androidx.room.e1.c_2.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.e1.b_2.c(_cursor, "id");
            final int _cursorIndexOfName = androidx.room.e1.b_2.c(_cursor, "user_name");
            final int _cursorIndexOfNick = androidx.room.e1.b_2.c(_cursor, "user_nick");
            final int _cursorIndexOfFileName = androidx.room.e1.b_2.c(_cursor, "file_name");
            final int _cursorIndexOfFilePath = androidx.room.e1.b_2.c(_cursor, "file_absolute_path");
            final int _cursorIndexOfFileUri = androidx.room.e1.b_2.c(_cursor, "file_absolute_uri");
            final int _cursorIndexOfCreateTime = androidx.room.e1.b_2.c(_cursor, "file_create_time");
            final int _cursorIndexOfIsCollect = androidx.room.e1.b_2.c(_cursor, "is_collect");
            final int _cursorIndexOfAccountName = androidx.room.e1.b_2.c(_cursor, "account_name");
            final int _cursorIndexOfAccountId = androidx.room.e1.b_2.c(_cursor, "account_id");
            final int _cursorIndexOfParentFilePath = androidx.room.e1.b_2.c(_cursor, "parent_file_path");
            final int _cursorIndexOfDuration = androidx.room.e1.b_2.c(_cursor, "duration");
            final List<AudioData> _result = new ArrayList<AudioData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AudioData _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpArtist;
                if (_cursor.isNull(_cursorIndexOfNick)) {
                    _tmpArtist = null;
                } else {
                    _tmpArtist = _cursor.getString(_cursorIndexOfNick);
                }
                final String _tmpAlbum;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpAlbum = null;
                } else {
                    _tmpAlbum = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final String _tmpGenre;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                    _tmpGenre = null;
                } else {
                    _tmpGenre = _cursor.getString(_cursorIndexOfFileUri);
                }
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                final String _tmpAlbumArt;
                if (_cursor.isNull(_cursorIndexOfAccountName)) {
                    _tmpAlbumArt = null;
                } else {
                    _tmpAlbumArt = _cursor.getString(_cursorIndexOfAccountName);
                }
                final Integer _tmpTrackNo;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpTrackNo = null;
                } else {
                    _tmpTrackNo = _cursor.getInt(_cursorIndexOfAccountId);
                }
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfParentFilePath);
                }
                final Long _tmpSize;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getLong(_cursorIndexOfDuration);
                }
                _item = new AudioData(_tmpId,_tmpName,_tmpArtist,_tmpAlbum,_tmpFilePath,_tmpGenre,_tmpDuration,_tmpState,_tmpAlbumArt,_tmpTrackNo,_tmpMimeType,_tmpSize);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    /**
     * Returns an empty list. Every column is bound and read as a plain string or number, so no
     * converter classes are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
