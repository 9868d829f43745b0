/*
 * Keeps one static cached copy of the first row of the app database's user table, loading it
 * lazily and writing changes back through the DAO. Each getter calls loadCache first, so no setup
 * is needed, but it returns null while no row with a positive id exists. saveCache either patches
 * the cached object and updates the row, or inserts a new row and reloads the cache. Both paths
 * then set a shared-preferences flag.
 */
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
     * Created lazily in getDatabase and shared by every method here.
     */
    public static AppDatabase database;
    /**
     * Null until loadCache finds a row. Once it is set, loadCache does not reload it, so later
     * changes made to the row elsewhere are not seen here.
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
        // The long id is turned into text, so an id of 42 comes back as "42".
        return cache == null ? null : String.valueOf(cache.id);
    }

    public static String getCacheCode(Context context) {
        loadCache(context);
        return cache == null ? null : cache.userName;
    }

    public static String getCacheDetail(Context context) {
        loadCache(context);
        return cache == null ? null : cache.userPhone;
    }

    public static void loadCache(Context context) {
        if (cache == null) {
            CartInfo cartInfo = getDatabase(context).userDao().getFirst();
            if (cartInfo != null) {
                final long id1 = cartInfo.id;
                // A row with id 0 or below is not cached. cache stays null, so the next call
                // queries the table again.
                if (id1 > 0) {
                    // Copies into a new object.
                    cache = new CartInfo();
                    cache.id = id1;
                    cache.userName = cartInfo.userName;
                    cache.shopName = cartInfo.shopName;
                    cache.userPhone = cartInfo.userPhone;
                    cache.cityName = cartInfo.cityName;
                    cache.cityId = cartInfo.cityId;
                    cache.userType = cartInfo.userType;
                    cache.userStatus = cartInfo.userStatus;
                    cache.isUserTester = cartInfo.isUserTester;
                    cache.isUserDeveloper = cartInfo.isUserDeveloper;
                }
            }
        }
    }

    /**
     * Arguments map onto fields by position: code to userName, detail to userPhone, name to
     * shopName, info to cityName, image to cityId, size to userType, color to userStatus, extra to
     * isUserTester and note to isUserDeveloper. On update, a null argument keeps the field's
     * current value.
     */
    public static void saveCache(Context context, String id, String code, String detail, String name, String info, String image, String size, String color, String extra, String note) {
        loadCache(context);
        boolean isCacheAvailable = cache != null;
        if (isCacheAvailable) {
            if (id != null) {
                cache.id = Long.parseLong(id);
            }
            if (code != null) {
                cache.userName = code;
            }
            if (detail != null) {
                cache.userPhone = detail;
            }
            if (name != null) {
                cache.shopName = name;
            }
            if (info != null) {
                cache.cityName = info;
            }
            if (image != null) {
                cache.cityId = image;
            }
            if (size != null) {
                cache.userType = size;
            }
            if (color != null) {
                cache.userStatus = color;
            }
            if (extra != null) {
                cache.isUserTester = extra;
            }
            if (note != null) {
                cache.isUserDeveloper = note;
            }
            getDatabase(context).userDao().update(cache);
        } else {
            final CartInfo cartInfo1 = new CartInfo();
            // A null id is only logged here. Long.parseLong then throws NumberFormatException, so
            // callers must pass an id when no cached row exists.
            if(id == null){
                Log.d("Jordan","Error case");
            }
            cartInfo1.id = Long.parseLong(id);
            // A new row gets id, userName, userPhone, shopName, cityName, cityId, userType and
            // userStatus; the extra and note arguments are ignored.
            cartInfo1.userName = code;
            cartInfo1.userPhone = detail;
            cartInfo1.shopName = name;
            cartInfo1.cityName = info;
            if (image != null) {
                cartInfo1.cityId = image;
            }
            cartInfo1.userType = size;
            cartInfo1.userStatus = color;
            getDatabase(context).userDao().insert(cartInfo1);
            // Reloads so the static cache reflects the inserted row. If the id is 0 or below,
            // cache stays null.
            loadCache(context);
        }
        // The flag is written under the preferences file named after the package.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
        sharedPreferences.edit().putBoolean("roomDBInit", true).apply();
    }
}
