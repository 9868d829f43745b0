package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.data.model.CartInfo;
import store.logastech.logas.logas.roomDatabase.AppDatabase;

/**
 * Helper to access shared cache and database from the app context.
 */
public class AppCacheHelper {
    /**
     * Process-wide, created lazily by getDatabase and reused afterwards.
     */
    public static AppDatabase database;
    /**
     * In-memory copy of the stored cart row; stays null until a row with id above 0 exists.
     */
    public static CartInfo cache;

    public static AppDatabase getDatabase(Context mContext) {
        if (null == database) {
            database = AppDatabase.getDatabase(mContext);
        }
        return database;
    }

    public static String getCacheId(Context context) {
        loadCache(context);
        // Returns null when no stored row has a positive id.
        return cache == null ? null : String.valueOf(cache.id);
    }

    public static String getCacheCode(Context context) {
        loadCache(context);
        return cache == null ? null : cache.code;
    }

    public static String getCacheDetail(Context context) {
        loadCache(context);
        return cache == null ? null : cache.detail;
    }

    public static void loadCache(Context context) {
        // Reads the database only while nothing is cached; once set, the cache is never reloaded
        // from the row.
        if (cache == null) {
            CartInfo cartInfo = getDatabase(context).userDao().getCartInfo();
            if (cartInfo != null) {
                final long id1 = cartInfo.id;
                // Rows with id 0 or below count as absent and leave cache null.
                if (id1 > 0) {
                    // Copies into a new object; extra and note are not copied from the row.
                    cache = new CartInfo();
                    cache.id = id1;
                    cache.code = cartInfo.code;
                    cache.name = cartInfo.name;
                    cache.detail = cartInfo.detail;
                    cache.info = cartInfo.info;
                    cache.image = cartInfo.image;
                    cache.size = cartInfo.size;
                    cache.color = cartInfo.color;
                }
            }
        }
    }

    /**
     * Null arguments keep the current value; a non-null id must parse as a long.
     */
    public static void saveCache(Context context, String id, String code, String detail, String name, String info, String image, String size, String color, String extra, String note) {
        loadCache(context);
        boolean isCacheAvailable = cache != null;
        if (isCacheAvailable) {
            if (id != null) {
                cache.id = Long.parseLong(id);
            }
            if (code != null) {
                cache.code = code;
            }
            if (detail != null) {
                cache.detail = detail;
            }
            if (name != null) {
                cache.name = name;
            }
            if (info != null) {
                cache.info = info;
            }
            if (image != null) {
                cache.image = image;
            }
            if (size != null) {
                cache.size = size;
            }
            if (color != null) {
                cache.color = color;
            }
            if (extra != null) {
                cache.extra = extra;
            }
            if (note != null) {
                cache.note = note;
            }
            // Writes the merged in-memory object back to the existing row.
            getDatabase(context).userDao().update(cache);
        } else {
            final CartInfo cartInfo1 = new CartInfo();
            if(id == null){
                Log.d("Jordan","Error case");
            }
            // id must be a numeric string here; Long.parseLong throws NumberFormatException
            // otherwise.
            cartInfo1.id = Long.parseLong(id);
            // A new row gets only id, image, size and color; the other arguments are ignored.
            if (image != null) {
                cartInfo1.image = image;
            }
            cartInfo1.size = size;
            cartInfo1.color = color;
            getDatabase(context).userDao().insert(cartInfo1);
            // Reloading makes the next save update this row instead of inserting, but only if the
            // id is above 0.
            loadCache(context);
        }
        // Mode 0 is MODE_PRIVATE; the flag is set after either the update or the insert.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
        sharedPreferences.edit().putBoolean("roomDBInit", true).apply();
    }
}
