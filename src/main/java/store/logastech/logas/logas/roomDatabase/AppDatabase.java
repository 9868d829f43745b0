package store.logastech.logas.logas.roomDatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.dao.CategoryHistoryDao;
import app.data.dao.SearchHistoryDao;
import app.data.dao.UserDao;

/**
 * The app's Room database (version 1): users_table (app.data.model.CartInfo), tbl_search_history
 * (app.data.model.StatusMessage) and tbl_category_history (app.data.model.ItemInfo). Room's
 * builder opens the generated AppDatabase_Impl beside this class.
 */
public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase INSTANCE;

    /**
     * Search history: recent search terms.
     */
    public abstract SearchHistoryDao categoryHistoryDao();

    public abstract SearchHistoryDao historyDao();

    /**
     * Category history: categories opened from the category screens.
     */
    public abstract CategoryHistoryDao searchHistoryDao();

    public abstract CategoryHistoryDao itemInfoDao();

    /**
     * The cached user row.
     */
    public abstract UserDao userDao();

    public abstract UserDao cacheDao();

    /**
     * Callers query on the main thread, so main-thread queries are allowed.
     */
    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
