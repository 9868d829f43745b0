/*
 * Writes ItemInfo rows into tbl_category_history through Room. The constructor builds one
 * insertion adapter against the given database, and insert runs that adapter inside a transaction
 * of its own, so each call commits one row or none.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.ItemInfo;

public final class CategoryHistoryDaoImpl implements CategoryHistoryDao {
  /**
   * The adapter is created against this same instance, so its statement runs inside the
   * transactions begun here.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ItemInfo> __insertionAdapterOfItemInfo;

  public CategoryHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL fixes the bind indexes: category_id takes code, name takes
    // label, image takes url and link takes extra, and each null field becomes SQL NULL.
    this.__insertionAdapterOfItemInfo = new EntityInsertionAdapter<ItemInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_category_history` (`id`,`category_id`,`name`,`image`,`link`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemInfo value) {
        // the id column is always bound as NULL
        stmt.bindNull(1);
        if (value.code == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.code);
        }
        if (value.label == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.label);
        }
        if (value.url == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.url);
        }
        if (value.extra == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.extra);
        }
      }
    };
  }

  @Override
  public void insert(ItemInfo itemInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT means a constraint conflict throws here, so setTransactionSuccessful() is skipped
      // while endTransaction() still runs in the finally.
      __insertionAdapterOfItemInfo.insert(itemInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
