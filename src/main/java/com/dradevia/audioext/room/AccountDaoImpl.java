package com.dradevia.audioext.room;

import android.database.Cursor;

import androidx.room.a1;
import androidx.room.i0;
import androidx.room.u0;
import androidx.room.x0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for table AccountDaoBean, built on the given u0.
 */
public final class AccountDaoImpl implements AccountDao {
  private final u0 __db;

  private final i0<AccountInfo> __insertionAdapterOfAccountInfo;

  private final a1 __preparedStmtOfClear;

  public AccountDaoImpl(u0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountInfo = new i0<AccountInfo>(__db) {
      @Override
      public String c() {
        // OR IGNORE skips a row that conflicts with an existing one without an error, so a
        // duplicate keeps the old row.
        return "INSERT OR IGNORE INTO `AccountDaoBean` (`id`,`account_name`,`file_path`) VALUES (?,?,?)";
      }

      @Override
      public void a(c.h.a.f_2 statement, AccountInfo value) {
        // Parameters 1 to 3 follow the column order in the statement above. A null value binds SQL
        // NULL.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getAccountName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAccountName());
        }
        if (value.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFilePath());
        }
      }
    };
    this.__preparedStmtOfClear = new a1(__db) {
      @Override
      public String c() {
        final String _query = "delete from AccountDaoBean";
        return _query;
      }
    };
  }

  @Override
  public void insert(AccountInfo... accounts) {
    __db.b();
    __db.c();
    try {
      // An empty array inserts nothing. n() is reached only if every row was handled, while e()
      // runs in finally even when insert throws.
      __insertionAdapterOfAccountInfo.insert(accounts);
      __db.n();
    } finally {
      __db.e();
    }
  }

  @Override
  public void clear() {
    __db.b();
    final c.h.a.f_2 _stmt = __preparedStmtOfClear.a();
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.n();
    } finally {
      __db.e();
      // The statement goes back to the a1 even when the delete fails.
      __preparedStmtOfClear.a(_stmt);
    }
  }

  @Override
  public List<AccountInfo> getAll() {
    final String _sql = "select * from AccountDaoBean";
    final x0 _statement = x0.b(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.e1.c_2.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.e1.b_2.c(_cursor, "id");
      final int _cursorIndexOfAccountName = androidx.room.e1.b_2.c(_cursor, "account_name");
      final int _cursorIndexOfFilePath = androidx.room.e1.b_2.c(_cursor, "file_path");
      // Sized by the row count, so an empty table gives an empty list, never null.
      final List<AccountInfo> _result = new ArrayList<AccountInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountInfo _item;
        final Integer _tmpId;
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
      // The cursor is closed and the x0 released even if mapping a row throws.
      _cursor.close();
      _statement.b();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
