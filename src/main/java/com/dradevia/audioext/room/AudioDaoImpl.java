/*
 * Maps AudioData objects to and from rows of the `AudioDaoBean` table through a Room database
 * passed in at construction. The constructor builds reusable statement adapters for insert,
 * delete-by-id, update-by-id and delete-all, and the write methods run them inside explicit
 * transactions. The read methods bind their arguments into a pooled RoomSQLiteQuery, walk the
 * resulting cursor and copy each row's twelve columns into a new AudioData. Methods taking a
 * Continuation hand their work to CoroutinesRoom.execute, while insert, update, queryByRange and
 * queryByNick run on the calling thread after asserting that no suspending transaction is active.
 */
package com.dradevia.audioext.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method here builds its SQL or its mapping against the same twelve columns, from `id` to
 * `duration`. A column added to or renamed in the table therefore has to be changed in each
 * adapter, in each cursor mapping and in each AudioData constructor call below.
 */
public final class AudioDaoImpl implements AudioDataDao {
    /**
     * The one database that every adapter, shared statement and query in this class is bound to;
     * each beginTransaction and endTransaction pair below is made on it.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert() call; it supplies the OR IGNORE
     * statement and fills it through its bind() for each object passed in.
     */
    private final EntityInsertionAdapter<AudioData> __insertionAdapterOfAudioData;

    /**
     * Reused by deleteSuspend(); it binds only the object's id, so the other fields of the passed
     * objects play no part in choosing which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<AudioData> __deletionAdapterOfAudioData;

    /**
     * Reused by update(); it rewrites all twelve columns of the row whose `id` equals the object's
     * id, taking that id twice, once for SET and once for WHERE.
     */
    private final EntityDeletionOrUpdateAdapter<AudioData> __updateAdapterOfAudioData;

    /**
     * Holds the delete-all statement for clearAll(), which takes it with acquire() and must hand
     * it back with release() after each use so later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * No SQL runs while constructing; each adapter only stores __db and supplies its statement
     * text through createQuery() when Room asks for it.
     */
    public AudioDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous subclass giving the INSERT text and the per-object binding; insert() passes
        // each element of its varargs array through bind() before that element's statement is
        // executed.
        this.__insertionAdapterOfAudioData = new EntityInsertionAdapter<AudioData>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE drops a row that would break a constraint, such as a duplicate id,
                // without throwing. insert() therefore gives no sign that an object was skipped.
                // The twelve placeholders are filled by position in bind() below, so the getter
                // order there must follow this column list.
                return "INSERT OR IGNORE INTO `AudioDaoBean` (`id`,`user_name`,`user_nick`,`file_name`,`file_absolute_path`,`file_absolute_uri`,`file_create_time`,`is_collect`,`account_name`,`account_id`,`parent_file_path`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioData value) {
                // A null id is bound as SQL NULL rather than skipped, so position 1 is always set;
                // a present id goes in through bindLong, widened to long.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                // getName() fills `user_name`; the getter and the column have different names, so
                // match them by position rather than by name when editing.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                // getUserNick() fills `user_nick`; queryCollectedOrRenamed later compares this
                // column with `user_name`, so storing the same text in both makes the row count as
                // not renamed.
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
                // The file path and the file uri go to two separate text columns; no WHERE clause
                // in this class reads either of them.
                if (value.getFilePath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFilePath());
                }
                if (value.getFileUri() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getFileUri());
                }
                // The create time is what the range queries filter on and the sorted queries order
                // by; a NULL here keeps the row out of every time-filtered query, since a
                // comparison with NULL is never true in SQL.
                if (value.getCreateTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getCreateTime());
                }
                // getState() fills `is_collect` with no null branch, so it is always bound as a
                // number; the collected queries treat the value 1 as collected and anything else
                // as not.
                statement.bindLong(8, value.getState());
                if (value.getAccountName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAccountName());
                }
                // getAccountId() fills `account_id`, the column queryByRange matches with `=`; a
                // row stored with NULL here is never returned by that query.
                if (value.getAccountId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getAccountId());
                }
                // getParentFilePath() fills `parent_file_path`; no method in this class filters or
                // sorts on it.
                if (value.getParentFilePath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getParentFilePath());
                }
                // Duration is nullable and bound as a long like the create time; nothing in this
                // class reads it for filtering or ordering.
                if (value.getDuration() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getDuration());
                }
            }
        };
        // Delete adapter; handleMultiple() runs its statement once per object and matches rows on
        // `id` alone.
        this.__deletionAdapterOfAudioData = new EntityDeletionOrUpdateAdapter<AudioData>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AudioDaoBean` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioData value) {
                // With a null id the statement becomes `id = NULL`, which matches no row in SQL,
                // so such an object deletes nothing and raises no error.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
        // Update adapter whose thirteen placeholders are the twelve SET values in column order
        // followed by the WHERE id.
        this.__updateAdapterOfAudioData = new EntityDeletionOrUpdateAdapter<AudioData>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash fail the statement with an exception, instead
                // of dropping the change silently as the insert's OR IGNORE does.
                return "UPDATE OR ABORT `AudioDaoBean` SET `id` = ?,`user_name` = ?,`user_nick` = ?,`file_name` = ?,`file_absolute_path` = ?,`file_absolute_uri` = ?,`file_create_time` = ?,`is_collect` = ?,`account_name` = ?,`account_id` = ?,`parent_file_path` = ?,`duration` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioData value) {
                // Position 1 rewrites `id` with the object's own id, the same value bound at
                // position 13 for WHERE, so the key of a row never changes through this statement.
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
                if (value.getFileUri() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getFileUri());
                }
                if (value.getCreateTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getCreateTime());
                }
                // Same positional layout as the insert binding: positions 1 to 12 match the SET
                // list one for one, with the state again bound without a null branch.
                statement.bindLong(8, value.getState());
                if (value.getAccountName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAccountName());
                }
                if (value.getAccountId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getAccountId());
                }
                if (value.getParentFilePath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getParentFilePath());
                }
                if (value.getDuration() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getDuration());
                }
                // Position 13 is the WHERE key. For an object with id 7 both position 1 and
                // position 13 get 7, so only the row with id 7 is rewritten; a null id matches no
                // row and updates nothing.
                if (value.getId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getId());
                }
            }
        };
        // Shared statement for clearAll(); SharedSQLiteStatement lets repeated calls reuse one
        // compiled statement as long as each acquire() is paired with a release().
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so executing it removes every row of the table regardless of
                // account or user.
                final String _query = "delete from AudioDaoBean";
                return _query;
            }
        };
    }

    /**
     * Blocking insert of any number of objects inside one transaction, so either every accepted
     * row is kept or, if a statement throws, none of them is.
     */
    @Override
    public void insert(AudioData... audioData) {
        // __db.setTransactionSuccessful() is reached only if the adapter call returns normally,
        // while __db.endTransaction() runs in finally on every path.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each object runs the insert statement. Under OR IGNORE a skipped object does not
            // throw, so the remaining objects and __db.setTransactionSuccessful() still run.
            this.__insertionAdapterOfAudioData.insert(audioData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the given objects by id in one transaction run by CoroutinesRoom; the Object result
     * follows the Kotlin suspend-function calling convention, so Kotlin callers see a suspend call
     * returning Unit.
     */
    @Override
    public Object deleteSuspend(final AudioData[] audioDatas,
            Continuation<? super Unit> continuation) {
        // true tells CoroutinesRoom this work is a transaction; the body still begins and ends its
        // own transaction on __db around the deletes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each array element runs the id-only DELETE; an empty array runs nothing and
                    // the transaction still commits.
                    __deletionAdapterOfAudioData.handleMultiple(audioDatas);
                    // Reached only when every delete returned without throwing;
                    // __db.endTransaction() runs either way.
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin unit value the Callable returns to complete the
                    // continuation.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads every row that is collected or whose nickname differs from its user name; there is no
     * ORDER BY, so the list comes back in whatever order SQLite produces.
     */
    @Override
    public Object queryCollectedOrRenamed(Continuation<? super List<AudioData>> continuation) {
        // A row passes when `is_collect` is 1 or nick and name differ. A row with nick and name
        // both 'a' and is_collect 0 is left out; with nick 'b' instead it is kept. If either text
        // is NULL the inequality yields NULL, so that row appears only when is_collect is 1.
        final String _sql = "SELECT * from AudioDaoBean where AudioDaoBean.is_collect==1 or AudioDaoBean.user_nick != AudioDaoBean.user_name";
        // The query has no placeholders, hence an argument count of 0; the pooled statement is
        // released in the callable's finally, not here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Created for each call and handed to CoroutinesRoom.execute together with the work.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a plain read run without a transaction; the continuation receives
        // the finished list.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioData>>() {
            @Override
            public List<AudioData> call() throws Exception {
                // The cursor is opened inside the callable, so the query runs wherever
                // CoroutinesRoom executes it rather than on the caller's thread.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up once by column name before the loop;
                    // getColumnIndexOrThrow throws if the result lacks one of these columns, and
                    // the finally below still closes the cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
                    final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_path");
                    final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_uri");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_create_time");
                    final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfParentFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_file_path");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    // getCount() sizes the list up front so adding rows never grows the backing
                    // array; a query with no matches gives an empty list, never null.
                    final List<AudioData> _result = new ArrayList<AudioData>(_cursor.getCount());
                    // moveToNext() starts before the first row and returns false past the last, so
                    // each row is visited exactly once.
                    while (_cursor.moveToNext()) {
                        final AudioData _item;
                        final Integer _tmpId;
                        // Each nullable column is checked with isNull first, because getInt and
                        // getLong cannot return null and would turn a NULL into a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            // `id` is read as an int and boxed into the Integer the constructor
                            // takes.
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpUserNick;
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpUserNick = null;
                        } else {
                            _tmpUserNick = _cursor.getString(_cursorIndexOfNick);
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
                        final String _tmpFileUri;
                        if (_cursor.isNull(_cursorIndexOfFileUri)) {
                            _tmpFileUri = null;
                        } else {
                            _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                        }
                        final Long _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final int _tmpState;
                        // `is_collect` is read without an isNull check, matching the binding side
                        // where it is always written as a number.
                        _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                        final String _tmpAccountName;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAccountName = null;
                        } else {
                            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final Integer _tmpAccountId;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null;
                        } else {
                            _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                        }
                        final String _tmpParentFilePath;
                        if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                            _tmpParentFilePath = null;
                        } else {
                            _tmpParentFilePath = _cursor.getString(_cursorIndexOfParentFilePath);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        // The constructor gets the twelve values in table column order, from `id`
                        // to `duration`.
                        _item = new AudioData(_tmpId,_tmpName,_tmpUserNick,_tmpFileName,_tmpFilePath,_tmpFileUri,_tmpCreateTime,_tmpState,_tmpAccountName,_tmpAccountId,_tmpParentFilePath,_tmpDuration);
                        // Rows are appended in cursor order, so the list keeps whatever order the
                        // SQL produced.
                        _result.add(_item);
                    }
                    // The list holds only values copied out of the cursor, so closing the cursor
                    // in finally after the return does not affect it.
                    return _result;
                } finally {
                    // The cursor close and _statement.release() sit in finally, so both run
                    // whether every row was read or an exception left the loop.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns only collected rows, newest `file_create_time` first; SQLite sorts NULL as the
     * smallest value, so rows without a create time come last in this DESC order.
     */
    @Override
    public Object queryCollectedByTime(Continuation<? super List<AudioData>> continuation) {
        // Filter and order only; there are no placeholders, so nothing is bound before the work is
        // handed off.
        final String _sql = "SELECT * from AudioDaoBean where AudioDaoBean.is_collect==1 order by AudioDaoBean.file_create_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Same read path as queryCollectedOrRenamed: no transaction, and the callable opens, maps
        // and closes the cursor itself.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioData>>() {
            @Override
            public List<AudioData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
                    final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_path");
                    final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_uri");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_create_time");
                    final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfParentFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_file_path");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    // The mapping below is column for column the same as in the other queries; a
                    // change to AudioData's constructor must be made in every one of them.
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
                        final String _tmpUserNick;
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpUserNick = null;
                        } else {
                            _tmpUserNick = _cursor.getString(_cursorIndexOfNick);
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
                        final String _tmpFileUri;
                        if (_cursor.isNull(_cursorIndexOfFileUri)) {
                            _tmpFileUri = null;
                        } else {
                            _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                        }
                        final Long _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final int _tmpState;
                        // As in the other mappings, `is_collect` becomes the state value passed
                        // eighth to the constructor.
                        _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                        final String _tmpAccountName;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAccountName = null;
                        } else {
                            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final Integer _tmpAccountId;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null;
                        } else {
                            _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                        }
                        final String _tmpParentFilePath;
                        if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                            _tmpParentFilePath = null;
                        } else {
                            _tmpParentFilePath = _cursor.getString(_cursorIndexOfParentFilePath);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        _item = new AudioData(_tmpId,_tmpName,_tmpUserNick,_tmpFileName,_tmpFilePath,_tmpFileUri,_tmpCreateTime,_tmpState,_tmpAccountName,_tmpAccountId,_tmpParentFilePath,_tmpDuration);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking update of each given object by id within one transaction; an object whose id
     * matches no row changes nothing and does not throw.
     */
    @Override
    public void update(AudioData... audioData) {
        // Guards the blocking path: this method must not be called from inside a coroutine-based
        // Room transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same ordering as insert(): a throwing update, including an OR ABORT constraint
            // clash, skips __db.setTransactionSuccessful() but still reaches
            // __db.endTransaction().
            this.__updateAdapterOfAudioData.handleMultiple(audioData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes all rows in one transaction run through CoroutinesRoom, returning Unit to the
     * continuation.
     */
    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {

        // true marks this as transactional work for CoroutinesRoom, as in deleteSuspend.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before __db.beginTransaction() and handed back through
                // release(_stmt) in finally after __db.endTransaction(), so it is returned even
                // when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete() returns the number of deleted rows, which is
                    // discarded; on an empty table it deletes nothing and the transaction still
                    // commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Releasing after endTransaction lets the next clearAll() reuse the same
                    // compiled statement.
                    __preparedStmtOfClearAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs the query on the caller's thread and returns the list directly, unlike the
     * continuation-taking queries that hand their work to CoroutinesRoom.execute.
     */
    @Override
    public List<AudioData> queryByRange(Integer accountId, long start, long end,
            int orderBy) {
        // Both time bounds are strict: with start 100 and end 200, rows at 100 or 200 are excluded
        // and 150 is kept. Each sort term is a CASE that is non-NULL for only one mode: 0 sorts by
        // create time newest first, 1 oldest first, 2 by nick ascending. Any other value makes all
        // three NULL, leaving the order unspecified.
        final String _sql = "SELECT * FROM AudioDaoBean WHERE AudioDaoBean.account_id = ? and AudioDaoBean.file_create_time > ? and AudioDaoBean.file_create_time< ? ORDER BY CASE WHEN ? == 0 THEN AudioDaoBean.file_create_time END DESC ,CASE WHEN ? == 1 THEN AudioDaoBean.file_create_time END ASC ,CASE when ? == 2 then AudioDaoBean.user_nick end ASC";
        // Six arguments: the account id, the two time bounds and the sort mode three times; this
        // count must match the number of ? marks in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        // A null accountId is bound as NULL, and `account_id = NULL` is never true, so the result
        // is then empty.
        if (accountId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, accountId);
        }
        // start and end are primitives and always bound; if start is not below end, no row can
        // satisfy both strict comparisons and the list is empty.
        _statement.bindLong(2, start);
        _statement.bindLong(3, end);
        // the sort mode fills all three CASE placeholders of the ORDER BY
        _statement.bindLong(4, orderBy);
        _statement.bindLong(5, orderBy);
        _statement.bindLong(6, orderBy);
        // Made just before the query runs on this thread, the same check that insert() and
        // update() make before writing.
        __db.assertNotSuspendingTransaction();
        // The query runs on the calling thread, which waits until every row has been copied into
        // the list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_path");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_uri");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_create_time");
            final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            final int _cursorIndexOfParentFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_file_path");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            // As in the coroutine queries, no matching rows yields an empty list rather than null.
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
                final String _tmpUserNick;
                if (_cursor.isNull(_cursorIndexOfNick)) {
                    _tmpUserNick = null;
                } else {
                    _tmpUserNick = _cursor.getString(_cursorIndexOfNick);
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
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                    _tmpFileUri = null;
                } else {
                    _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                final String _tmpAccountName;
                if (_cursor.isNull(_cursorIndexOfAccountName)) {
                    _tmpAccountName = null;
                } else {
                    _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                }
                final Integer _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                }
                final String _tmpParentFilePath;
                if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                    _tmpParentFilePath = null;
                } else {
                    _tmpParentFilePath = _cursor.getString(_cursorIndexOfParentFilePath);
                }
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                _item = new AudioData(_tmpId,_tmpName,_tmpUserNick,_tmpFileName,_tmpFilePath,_tmpFileUri,_tmpCreateTime,_tmpState,_tmpAccountName,_tmpAccountId,_tmpParentFilePath,_tmpDuration);
                _result.add(_item);
            }
            // The statement goes back to the RoomSQLiteQuery pool in finally, so it must not be
            // kept or reused after this method returns.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds rows for one `user_name` within a time window and sorts them by the same three modes
     * as queryByRange, delivering the list through the continuation.
     */
    @Override
    public Object queryByUserAndTime(final String nick, long start, long end, final int orderBy,
            Continuation<? super List<AudioData>> continuation) {
        // Unlike queryByRange, BETWEEN is inclusive: with start 100 and end 200, rows at exactly
        // 100 and 200 are kept. The match is on `user_name` even though the parameter is called
        // nick; queryByNick matches `user_nick` instead.
        final String _sql = "SELECT * from AudioDaoBean where AudioDaoBean.user_name == ? and AudioDaoBean.file_create_time between ? and ? order by case when ? == 0 THEN AudioDaoBean.file_create_time END DESC ,CASE WHEN ? == 1 THEN AudioDaoBean.file_create_time END ASC ,CASE when ? == 2 then AudioDaoBean.user_nick end ASC";
        // Argument count 6 covers the name, the two bounds and the three sort-mode slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        // A null nick binds NULL, and `user_name == NULL` is never true, so the list comes back
        // empty.
        if (nick == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nick);
        }
        // Every argument is bound before the hand-off to CoroutinesRoom, so the callable receives
        // a fully prepared statement, which it releases only in its own finally.
        _statement.bindLong(2, start);
        _statement.bindLong(3, end);
        // the sort mode fills all three CASE placeholders of the ORDER BY
        _statement.bindLong(4, orderBy);
        _statement.bindLong(5, orderBy);
        _statement.bindLong(6, orderBy);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioData>>() {
            @Override
            public List<AudioData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
                    final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_path");
                    final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_uri");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_create_time");
                    final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
                    final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final int _cursorIndexOfParentFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_file_path");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    // Rows already arrive sorted by the chosen mode, and the loop below keeps that
                    // order.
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
                        final String _tmpUserNick;
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpUserNick = null;
                        } else {
                            _tmpUserNick = _cursor.getString(_cursorIndexOfNick);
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
                        final String _tmpFileUri;
                        if (_cursor.isNull(_cursorIndexOfFileUri)) {
                            _tmpFileUri = null;
                        } else {
                            _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                        }
                        final Long _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                        final String _tmpAccountName;
                        if (_cursor.isNull(_cursorIndexOfAccountName)) {
                            _tmpAccountName = null;
                        } else {
                            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                        }
                        final Integer _tmpAccountId;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null;
                        } else {
                            _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                        }
                        final String _tmpParentFilePath;
                        if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                            _tmpParentFilePath = null;
                        } else {
                            _tmpParentFilePath = _cursor.getString(_cursorIndexOfParentFilePath);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        _item = new AudioData(_tmpId,_tmpName,_tmpUserNick,_tmpFileName,_tmpFilePath,_tmpFileUri,_tmpCreateTime,_tmpState,_tmpAccountName,_tmpAccountId,_tmpParentFilePath,_tmpDuration);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking lookup of every row whose `user_nick` equals the argument exactly; several rows can
     * share a nick, so the list may hold more than one, in no defined order.
     */
    @Override
    public List<AudioData> queryByNick(String nick) {
        // Under SQLite's default BINARY collation `=` compares text case-sensitively, so 'Song'
        // does not match 'song'.
        final String _sql = "Select * from AudioDaoBean Where AudioDaoBean.user_nick=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null nick binds NULL, which no row equals, so the list is empty rather than holding
        // rows that have no nick.
        if (nick == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nick);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
            final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "user_nick");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_path");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_absolute_uri");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_create_time");
            final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
            final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            final int _cursorIndexOfParentFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_file_path");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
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
                final String _tmpUserNick;
                if (_cursor.isNull(_cursorIndexOfNick)) {
                    _tmpUserNick = null;
                } else {
                    _tmpUserNick = _cursor.getString(_cursorIndexOfNick);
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
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                    _tmpFileUri = null;
                } else {
                    _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final Long _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfIsCollect);
                final String _tmpAccountName;
                if (_cursor.isNull(_cursorIndexOfAccountName)) {
                    _tmpAccountName = null;
                } else {
                    _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
                }
                final Integer _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                }
                final String _tmpParentFilePath;
                if (_cursor.isNull(_cursorIndexOfParentFilePath)) {
                    _tmpParentFilePath = null;
                } else {
                    _tmpParentFilePath = _cursor.getString(_cursorIndexOfParentFilePath);
                }
                final Long _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                }
                _item = new AudioData(_tmpId,_tmpName,_tmpUserNick,_tmpFileName,_tmpFilePath,_tmpFileUri,_tmpCreateTime,_tmpState,_tmpAccountName,_tmpAccountId,_tmpParentFilePath,_tmpDuration);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports the type converters this DAO needs; the list is empty because every column here is
     * read and written with plain int, long or String calls.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
