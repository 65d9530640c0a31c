/*
 * Maps AudioMixData objects to rows of the `AudioMixDaoBean` table and back. Each write method
 * opens its own transaction around one of three statement adapters, so a batch of objects commits
 * together or not at all. Both reads go through one private query helper that turns each cursor
 * row into a new AudioMixData. The insert and the update list the same ten columns in the same
 * order, so bindColumns fills both, and the update binds the id once more as its WHERE slot.
 * Adding or renaming a column means changing the SQL strings, bindColumns, the cursor reads and
 * the constructor call together.
 */
package com.dradevia.audioext.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AudioMixDataDao against the `AudioMixDaoBean` table that AudioMixDataDaoBase_Impl
 * creates. The statement adapters are built once in the constructor and reused by every call. All
 * methods run on the caller's thread.
 */
public final class AudioMixDataDaoImpl implements AudioMixDataDao {
    /**
     * Shared by the three adapters and by query; the adapters are tied to it when the constructor
     * builds them.
     */
    private final RoomDatabase __db;

    /**
     * Fills its ten slots through bindColumns, the same order the update uses for its first ten
     * slots.
     */
    private final EntityInsertionAdapter<AudioMixData> __insertionAdapterOfAudioMixData;

    private final EntityDeletionOrUpdateAdapter<AudioMixData> __deletionAdapterOfAudioMixData;

    private final EntityDeletionOrUpdateAdapter<AudioMixData> __updateAdapterOfAudioMixData;

    /**
     * Only builds the adapters; no SQL runs here. Each adapter pairs the SQL from its createQuery
     * with the values from its bind.
     */
    public AudioMixDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAudioMixData = new EntityInsertionAdapter<AudioMixData>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT, as the interface's plain @Insert: a row that breaks a constraint, such
                // as a second row with the same file_absolute_path, ends the call with an
                // exception. The ten placeholders are filled by position in bind() below.
                return "INSERT OR ABORT INTO `AudioMixDaoBean` (`id`,`user_name`,`user_nick`,`file_name`,`file_absolute_path`,`file_create_time`,`is_collect`,`account_name`,`account_code`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioMixData value) {
                bindColumns(statement, value);
            }
        };
        this.__deletionAdapterOfAudioMixData = new EntityDeletionOrUpdateAdapter<AudioMixData>(__db) {
            @Override
            public String createQuery() {
                // Only `id` selects the row; every other field of the passed object is ignored.
                return "DELETE FROM `AudioMixDaoBean` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioMixData value) {
                // A null id binds NULL, and `id` = NULL is never true in SQLite, which is why such
                // an object deletes nothing.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfAudioMixData = new EntityDeletionOrUpdateAdapter<AudioMixData>(__db) {
            @Override
            public String createQuery() {
                // SET `id` (slot 1) and WHERE `id` (slot 11) both take getId(), so an update never
                // moves a row to a new id; a null id updates no row.
                return "UPDATE OR ABORT `AudioMixDaoBean` SET `id` = ?,`user_name` = ?,`user_nick` = ?,`file_name` = ?,`file_absolute_path` = ?,`file_create_time` = ?,`is_collect` = ?,`account_name` = ?,`account_code` = ?,`duration` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioMixData value) {
                // Slots 1 to 10 hold the new values; slot 11 below is the WHERE id, taken from the
                // same getId call as slot 1.
                bindColumns(statement, value);
                // As in the delete, a NULL in the WHERE slot matches no row, so the object is
                // skipped without error.
                if (value.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getId());
                }
            }
        };
    }

    @Override
    public void insert(AudioMixData... data) {
        // Room's check that this blocking call is not made inside a suspending transaction; it
        // comes before the transaction opens.
        this.__db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if every row goes in, and endTransaction in the
        // finally commits or rolls back. Example: inserting three objects where the third breaks a
        // constraint throws, and the first two are rolled back too.
        this.__db.beginTransaction();
        try {
            // An empty array inserts nothing and commits an empty transaction.
            this.__insertionAdapterOfAudioMixData.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(AudioMixData... data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the update once per object; objects whose id matches no stored row change
            // nothing, and the count the adapter returns is discarded.
            this.__updateAdapterOfAudioMixData.handleMultiple(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(AudioMixData... data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes by id only; an object with a null id, or with an id no longer stored,
            // removes nothing.
            this.__deletionAdapterOfAudioMixData.handleMultiple(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Binds the ten columns to slots 1..10, as the insert and the update both list them.
     */
    private static void bindColumns(SupportSQLiteStatement statement, AudioMixData value) {
        // Slots 1 to 10 follow the column order of both statements, and each nullable getter binds
        // NULL instead of a value.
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
        if (value.getUserNick() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getUserNick());
        }
        if (value.getFileName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getFileName());
        }
        if (value.getFilePath() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getFilePath());
        }
        if (value.getCreateTime() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, value.getCreateTime());
        }
        // Slot 7 is the only slot with no null branch; query likewise reads is_collect with getInt
        // and no isNull check.
        statement.bindLong(7, value.getState());
        if (value.getAccountName() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getAccountName());
        }
        if (value.getAccountCode() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getAccountCode());
        }
        if (value.getDuration() == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, value.getDuration());
        }
    }

    /**
     * Every merged audio, by user_name ascending. An empty table gives an empty list, never null.
     */
    @Override
    public List<AudioMixData> getAll() {
        // SQLite sorts NULL before any text in ascending order, so rows without a user_name come
        // first. Rows with the same user_name have no fixed order between them.
        return query("select * from AudioMixDaoBean order by user_name");
    }

    /**
     * Every merged audio, by user_name descending.
     */
    @Override
    public List<AudioMixData> getAllSorted() {
        // In descending order rows with a NULL user_name come last.
        return query("select * from AudioMixDaoBean order by user_name desc");
    }

    /**
     * Takes SQL with no parameters, as the 0 passed to acquire shows. Columns are found by name,
     * so the order `select *` returns them in does not matter, but a missing column makes
     * getColumnIndexOrThrow throw before any row is read.
     */
    private List<AudioMixData> query(final String _sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false asks DBUtil not to copy the cursor into memory first, and the null means the
        // query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfUserNick = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_path");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_create_time");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
            final int _cursorIndexOfAccountCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_code");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            // The row count only sizes the list up front; rows are still added one by one as the
            // cursor moves.
            final List<AudioMixData> _result = new ArrayList<AudioMixData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AudioMixData _item;
                final Integer _tmpId;
                // Each nullable column is checked with isNull first, so NULL in the table becomes
                // null in the object instead of 0 or an empty string.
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
                final String _tmpUserNick;
                if (_cursor.isNull(_cursorIndexOfUserNick)) {
                    _tmpUserNick = null;
                } else {
                    _tmpUserNick = _cursor.getString(_cursorIndexOfUserNick);
                }
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final String _tmpAccountName;
                if (_cursor.isNull(_cursorIndexOfAccountName)) {
                    _tmpAccountName = null;
                } else {
                    _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                }
                final String _tmpAccountCode;
                if (_cursor.isNull(_cursorIndexOfAccountCode)) {
                    _tmpAccountCode = null;
                } else {
                    _tmpAccountCode = _cursor.getString(_cursorIndexOfAccountCode);
                }
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                // Arguments go in the table's column order, id first and duration last; a change
                // to the constructor's parameter order must be mirrored here.
                _item = new AudioMixData(_tmpId,_tmpName,_tmpUserNick,_tmpFileName,_tmpFilePath,_tmpCreateTime,_tmpState,_tmpAccountName,_tmpAccountCode,_tmpDuration);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both cleanups sit in finally, so a thrown lookup or read still closes the cursor and
            // returns the statement to Room's pool for the next acquire.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: every column is bound and read as a plain string or number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
