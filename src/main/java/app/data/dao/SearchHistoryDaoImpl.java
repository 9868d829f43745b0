/*
 * Stores and reads search history rows in tbl_search_history, where each StatusMessage maps
 * statusCode to the id column and message to search_term. Inserts and deletes each run in a
 * transaction of their own. The delete reuses one shared prepared statement that is acquired,
 * bound and released on every call. getRecent reads without a transaction and builds a fresh list
 * from a cursor that is closed before the method returns.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.StatusMessage;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<StatusMessage> __insertionAdapterOfStatusMessage;

  public final SharedSQLiteStatement __preparedStmtOfDeleteBySearchTerm;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // A null statusCode binds NULL for id, while a set value is written as that row's id.
    this.__insertionAdapterOfStatusMessage = new EntityInsertionAdapter<StatusMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_search_history` (`id`,`search_term`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatusMessage value) {
        if (value.statusCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.statusCode);
        }
        if (value.message == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.message);
        }
      }
    };
    // Reusable DELETE statement; deleteBySearchTerm acquires it, binds the term and releases it on
    // each call.
    this.__preparedStmtOfDeleteBySearchTerm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_search_history WHERE search_term = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(StatusMessage statusMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatusMessage.insert(statusMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySearchTerm(String searchTerm) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySearchTerm.acquire();
    // A null term binds NULL, and since `search_term = NULL` is never true in SQL, that call
    // deletes nothing.
    if (searchTerm == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, searchTerm);
    }
    // The shared statement is bound before the transaction opens and handed back only after endTransaction()
    // in the finally, even when the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySearchTerm.release(_stmt);
    }
  }

  @Override
  public List<StatusMessage> getRecent() {
    // Newest first by id, capped at seven: with ids 1 to 10 stored, the list holds 10 down to 4.
    final String _sql = "SELECT * FROM tbl_search_history order by id desc limit 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
      // Sized from the row count, so an empty table gives an empty list, never null.
      final List<StatusMessage> _result = new ArrayList<StatusMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatusMessage _item;
        final Integer _tmpStatusCode;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpStatusCode = null;
        } else {
          _tmpStatusCode = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        // Each row becomes a new StatusMessage built from id and search_term, either of which may
        // be null.
        _item = new StatusMessage(_tmpStatusCode,_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
