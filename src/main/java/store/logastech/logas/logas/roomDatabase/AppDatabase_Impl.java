/*
 * Implements AppDatabase's schema handling and DAO accessors for Room. createOpenHelper hands Room
 * an open helper whose delegate creates the three tables in a new file and checks, on each open,
 * that the tables found match the expected columns. It also connects the invalidation tracker and
 * any builder callbacks. createInvalidationTracker watches the same three tables so observers hear
 * of writes to them. Each DAO implementation is created once per database under a lock, and each
 * pair of accessor names returns the same instance. clearAllTables empties all three tables in one
 * transaction and then compacts the file.
 */
package store.logastech.logas.logas.roomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.data.dao.CategoryHistoryDao;
import app.data.dao.CategoryHistoryDaoImpl;
import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

/**
 * What Room generates for AppDatabase: the table schemas, schema validation on open, and one DAO
 * instance per DAO type.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Lazily created DAOs; volatile lets the lock-free first read in each accessor see an instance
     * stored by another thread.
     */
    public volatile SearchHistoryDao _searchHistoryDao;

    public volatile CategoryHistoryDao _categoryHistoryDao;

    public volatile UserDao _userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 and the two identity-hash strings go to RoomOpenHelper, which compares
        // them with the hash stored in room_master_table when an existing file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only when the file is new; IF NOT EXISTS keeps a rerun harmless, and
                // customerId is the only NOT NULL column besides the keys.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `users_table` (`id` INTEGER, `customerId` INTEGER NOT NULL, `userName` TEXT, `userShopName` TEXT, `userPhone` TEXT, `cityName` TEXT, `cityID` TEXT, `userStatus` TEXT, `userApprovalStatus` TEXT, `isUserTester` TEXT, `isUserDeveloper` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `search_term` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_category_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `category_id` TEXT, `name` TEXT, `image` TEXT, `link` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The bookkeeping table keeps a single row with id 42; INSERT OR REPLACE
                // overwrites that row with the current identity hash instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ef9c248a97a2f61c03f1730fa0c1fdd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when it rebuilds the database destructively: the three app
                // tables are dropped first, then each builder callback hears
                // onDestructiveMigration. getDatabase registers no callbacks.
                _db.execSQL("DROP TABLE IF EXISTS `users_table`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_search_history`");
                _db.execSQL("DROP TABLE IF EXISTS `tbl_category_history`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file, only to notify builder callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open connection is stored on RoomDatabase and the invalidation tracker is
                // set up on it before any builder callback sees the database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS content-sync triggers before a migration step; none of the three
                // tables here is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each expected column is given as name, SQL type, NOT NULL flag, position in the
                // primary key (0 for none), default and origin. Only customerId is NOT NULL,
                // matching its CREATE statement, and the map's initial capacity equals the column
                // count.
                final HashMap<String, TableInfo.Column> _columnsUsersTable = new HashMap<String, TableInfo.Column>(11);
                _columnsUsersTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("userShopName", new TableInfo.Column("userShopName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("userPhone", new TableInfo.Column("userPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("cityID", new TableInfo.Column("cityID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("userStatus", new TableInfo.Column("userStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("userApprovalStatus", new TableInfo.Column("userApprovalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("isUserTester", new TableInfo.Column("isUserTester", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("isUserDeveloper", new TableInfo.Column("isUserDeveloper", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsersTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUsersTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUsersTable = new TableInfo("users_table", _columnsUsersTable, _foreignKeysUsersTable, _indicesUsersTable);
                // Reads the table as it exists on disk; any difference in columns, foreign keys or
                // indices from the expected TableInfo fails validation.
                final TableInfo _existingUsersTable = TableInfo.read(_db, "users_table");
                if (! _infoUsersTable.equals(_existingUsersTable)) {
                    // A false result makes Room refuse to open the database, and this message
                    // names the table, its entity class and both schemas.
                    return new RoomOpenHelper.ValidationResult(false, "users_table(app.data.model.CartInfo).\n"
                            + " Expected:\n" + _infoUsersTable + "\n"
                            + " Found:\n" + _existingUsersTable);
                }
                // Same check for search history: id is the auto-incrementing key and search_term
                // is nullable.
                final HashMap<String, TableInfo.Column> _columnsTblSearchHistory = new HashMap<String, TableInfo.Column>(2);
                _columnsTblSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblSearchHistory.put("search_term", new TableInfo.Column("search_term", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTblSearchHistory = new TableInfo("tbl_search_history", _columnsTblSearchHistory, _foreignKeysTblSearchHistory, _indicesTblSearchHistory);
                final TableInfo _existingTblSearchHistory = TableInfo.read(_db, "tbl_search_history");
                if (! _infoTblSearchHistory.equals(_existingTblSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_search_history(app.data.model.StatusMessage).\n"
                            + " Expected:\n" + _infoTblSearchHistory + "\n"
                            + " Found:\n" + _existingTblSearchHistory);
                }
                // Same check for category history, with five nullable columns besides the key.
                final HashMap<String, TableInfo.Column> _columnsTblCategoryHistory = new HashMap<String, TableInfo.Column>(5);
                _columnsTblCategoryHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblCategoryHistory.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblCategoryHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblCategoryHistory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblCategoryHistory.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTblCategoryHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTblCategoryHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTblCategoryHistory = new TableInfo("tbl_category_history", _columnsTblCategoryHistory, _foreignKeysTblCategoryHistory, _indicesTblCategoryHistory);
                final TableInfo _existingTblCategoryHistory = TableInfo.read(_db, "tbl_category_history");
                if (! _infoTblCategoryHistory.equals(_existingTblCategoryHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_category_history(app.data.model.ItemInfo).\n"
                            + " Expected:\n" + _infoTblCategoryHistory + "\n"
                            + " Found:\n" + _existingTblCategoryHistory);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6ef9c248a97a2f61c03f1730fa0c1fdd", "6ef9c248a97a2f61c03f1730fa0c1fdd");
        // The file name comes from the configuration, which getDatabase sets to app_database, and
        // the configured factory decides which SQLite helper opens it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables or views, so only the three
        // named tables are watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users_table", "tbl_search_history", "tbl_category_history");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check; getDatabase sets allowMainThreadQueries, which lifts it.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three DELETEs share one transaction, so either all tables are emptied or none
            // is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `users_table`");
            _db.execSQL("DELETE FROM `tbl_search_history`");
            _db.execSQL("DELETE FROM `tbl_category_history`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even when a DELETE throws; without setTransactionSuccessful the
            // deletes are rolled back.
            super.endTransaction();
            // Checkpoints the write-ahead log into the main file so VACUUM can shrink it; the
            // cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchHistoryDao categoryHistoryDao() {
        // Lock-free fast path once the DAO exists; the second null check under the lock stops two
        // threads from each creating one.
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized (this) {
                if (_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return _searchHistoryDao;
            }
        }
    }

    @Override
    public SearchHistoryDao historyDao() {
        // Returns the same instance as categoryHistoryDao.
        return categoryHistoryDao();
    }

    @Override
    public CategoryHistoryDao searchHistoryDao() {
        // Same lazy, locked creation as categoryHistoryDao, for the CategoryHistoryDao instance.
        if (_categoryHistoryDao != null) {
            return _categoryHistoryDao;
        } else {
            synchronized (this) {
                if (_categoryHistoryDao == null) {
                    _categoryHistoryDao = new CategoryHistoryDaoImpl(this);
                }
                return _categoryHistoryDao;
            }
        }
    }

    @Override
    public CategoryHistoryDao itemInfoDao() {
        // Returns the same instance as searchHistoryDao.
        return searchHistoryDao();
    }

    @Override
    public UserDao userDao() {
        // Same lazy, locked creation, for the single UserDao instance.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }

    @Override
    public UserDao cacheDao() {
        // Returns the same instance as userDao.
        return userDao();
    }
}
