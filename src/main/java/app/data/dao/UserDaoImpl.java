/*
 * Persists CartInfo records in users_table through Room. An insertion adapter, an update adapter
 * keyed on id and a shared DELETE statement are all built once in the constructor against one
 * database. insert, update and deleteAll each wrap their statement in a transaction of their own,
 * while getFirst reads outside a transaction and maps at most one row back into a CartInfo. Field
 * and column names differ in two places: userType is stored in userStatus and userStatus in
 * userApprovalStatus. getFirst reads them back the same way, so a round trip keeps each value in
 * its own field.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.CartInfo;

public final class UserDaoImpl implements UserDao {
  /**
   * Owns the adapters and statement below and runs the transactions of the three writing methods.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CartInfo> __insertionAdapterOfCartInfo;

  /**
   * Writes every column of an existing row matched by id; under OR ABORT a constraint conflict
   * throws.
   */
  public final EntityDeletionOrUpdateAdapter<CartInfo> __updateAdapterOfCartInfo;

  /**
   * Parameterless DELETE reused across deleteAll calls through acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Eleven placeholders match the column list in order, so bind must fill 1 to 11 in that same
    // order or values land in the wrong columns.
    this.__insertionAdapterOfCartInfo = new EntityInsertionAdapter<CartInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `users_table` (`id`,`customerId`,`userName`,`userShopName`,`userPhone`,`cityName`,`cityID`,`userStatus`,`userApprovalStatus`,`isUserTester`,`isUserDeveloper`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // customerId is bound without a null check, unlike every other field here.
        stmt.bindLong(2, value.customerId);
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        if (value.shopName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.shopName);
        }
        if (value.userPhone == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.userPhone);
        }
        if (value.cityName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cityName);
        }
        if (value.cityId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.cityId);
        }
        // Column 8 is userStatus but receives userType; column 9, userApprovalStatus, receives
        // userStatus.
        if (value.userType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userType);
        }
        if (value.userStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.userStatus);
        }
        if (value.isUserTester == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.isUserTester);
        }
        if (value.isUserDeveloper == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.isUserDeveloper);
        }
      }
    };
    this.__updateAdapterOfCartInfo = new EntityDeletionOrUpdateAdapter<CartInfo>(__db) {
      @Override
      public String createQuery() {
        // SET also rewrites id with the same value that is bound to the WHERE clause, so the row
        // keeps its key.
        return "UPDATE OR ABORT `users_table` SET `id` = ?,`customerId` = ?,`userName` = ?,`userShopName` = ?,`userPhone` = ?,`cityName` = ?,`cityID` = ?,`userStatus` = ?,`userApprovalStatus` = ?,`isUserTester` = ?,`isUserDeveloper` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.customerId);
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        if (value.shopName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.shopName);
        }
        if (value.userPhone == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.userPhone);
        }
        if (value.cityName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cityName);
        }
        if (value.cityId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.cityId);
        }
        // This uses the same cross-mapping as insert: userType goes to userStatus, and userStatus
        // goes to userApprovalStatus.
        if (value.userType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userType);
        }
        if (value.userStatus == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.userStatus);
        }
        if (value.isUserTester == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.isUserTester);
        }
        if (value.isUserDeveloper == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.isUserDeveloper);
        }
        // WHERE `id` = ?
        if (value.id == null) {
          // With a null id the WHERE compares against NULL, which is never true, so handle()
          // updates no row and raises nothing for it.
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; with no WHERE clause nothing needs binding before execution.
        final String _query = "DELETE FROM users_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(CartInfo cartInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful() is skipped and endTransaction() rolls
      // the insert back.
      __insertionAdapterOfCartInfo.insert(cartInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and returned after endTransaction() in the finally, so a
    // failed delete still gives it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // A throw here skips setTransactionSuccessful(), so endTransaction() discards the delete and
      // no rows are lost.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(CartInfo cartInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds, executes and releases the update statement; when it throws,
      // setTransactionSuccessful() is skipped.
      __updateAdapterOfCartInfo.handle(cartInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CartInfo getFirst() {
    // Lowest id first with LIMIT 1, so with rows of ids 3, 5 and 9 the row with id 3 comes back.
    final String _sql = "SELECT * FROM users_table order by id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name before reading; a missing column throws instead of
      // reading a wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "userShopName");
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userStatus");
      final int _cursorIndexOfUserApprovalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userApprovalStatus");
      final int _cursorIndexOfIsUserTester = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserTester");
      final int _cursorIndexOfIsUserDeveloper = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserDeveloper");
      final CartInfo _result;
      // moveToFirst() is false on an empty table, which leads to the null result in the else
      // branch, so callers must handle null.
      if (_cursor.moveToFirst()) {
        // Fields are filled on a new CartInfo, with NULL in any nullable column mapped explicitly
        // to null.
        _result = new CartInfo();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        // customerId is read without an isNull check, matching the unchecked bind in insert and
        // update.
        _result.customerId = _cursor.getLong(_cursorIndexOfCustomerId);
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _result.userName = null;
        } else {
          _result.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        if (_cursor.isNull(_cursorIndexOfUserShopName)) {
          _result.shopName = null;
        } else {
          _result.shopName = _cursor.getString(_cursorIndexOfUserShopName);
        }
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _result.userPhone = null;
        } else {
          _result.userPhone = _cursor.getString(_cursorIndexOfUserPhone);
        }
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _result.cityName = null;
        } else {
          _result.cityName = _cursor.getString(_cursorIndexOfCityName);
        }
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _result.cityId = null;
        } else {
          _result.cityId = _cursor.getString(_cursorIndexOfCityId);
        }
        if (_cursor.isNull(_cursorIndexOfUserStatus)) {
          // The userStatus column fills userType and userApprovalStatus fills userStatus,
          // reversing the mapping used when binding.
          _result.userType = null;
        } else {
          _result.userType = _cursor.getString(_cursorIndexOfUserStatus);
        }
        if (_cursor.isNull(_cursorIndexOfUserApprovalStatus)) {
          _result.userStatus = null;
        } else {
          _result.userStatus = _cursor.getString(_cursorIndexOfUserApprovalStatus);
        }
        if (_cursor.isNull(_cursorIndexOfIsUserTester)) {
          _result.isUserTester = null;
        } else {
          _result.isUserTester = _cursor.getString(_cursorIndexOfIsUserTester);
        }
        if (_cursor.isNull(_cursorIndexOfIsUserDeveloper)) {
          _result.isUserDeveloper = null;
        } else {
          _result.isUserDeveloper = _cursor.getString(_cursorIndexOfIsUserDeveloper);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including a throw from a
      // column lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
