/*
 * Gives Room access to the AccountDaoBean table: batch insert that skips conflicting rows, delete
 * of every row, and a read of every row into AccountInfo objects. The constructor builds the
 * insert adapter and the shared delete statement once, and later calls reuse them against the same
 * RoomDatabase. Writes run inside a transaction that is committed only on success. Each method
 * first checks that it is not being called inside a suspending transaction.
 */
package com.dradevia.audioext.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for table AccountDaoBean, built on the given RoomDatabase.
 */
public final class AccountDaoImpl implements AccountDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused. With INSERT OR IGNORE, a row that breaks a constraint is skipped
   * without failing the rest of the batch.
   */
  private final EntityInsertionAdapter<AccountInfo> __insertionAdapterOfAccountInfo;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountInfo = new EntityInsertionAdapter<AccountInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `AccountDaoBean` (`id`,`account_name`,`file_path`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AccountInfo value) {
        // Bind positions 1 to 3 follow the column order in the INSERT text. A null field binds SQL
        // NULL instead of failing when the Integer or String is unpacked.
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
        if (value.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPath());
        }
      }
    };
    // One compiled DELETE is shared across calls, so each acquire in clear() must be paired with a
    // release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AccountDaoBean";
        return _query;
      }
    };
  }

  @Override
  public void insert(AccountInfo... accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty array inserts nothing. setTransactionSuccessful() is reached only if every row
      // was handled, while endTransaction() runs in finally even when insert throws.
      __insertionAdapterOfAccountInfo.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens, so the finally block below can
    // always release it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the SharedSQLiteStatement even when the delete fails.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<AccountInfo> getAll() {
    final String _sql = "select * from AccountDaoBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // select * depends on the table's live columns; if a column is missing, this throws before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      // The list is sized from the row count; an empty table gives an empty list, not null.
      final List<AccountInfo> _result = new ArrayList<AccountInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountInfo _item;
        final Integer _tmpId;
        // Checking isNull first keeps a NULL id as null rather than taking whatever getInt would
        // return for it.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item = new AccountInfo(_tmpId,_tmpAccountName,_tmpFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the RoomSQLiteQuery released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to Integer or String, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
