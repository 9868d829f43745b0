/*
 * Stores and reads single values in one SharedPreferences file named after the app's package,
 * reached through App.appContext. putValue chooses the typed setter from the value's runtime
 * class, and the getters read back with null or false as defaults.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;
import store.logastech.logas.logas.App;

/**
 * SharedPreferences helpers.
 */
public class PreferenceHelper {
    public static void putValue(final String key, final Object val) {
        Context context = App.appContext;
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = prefs.edit();
        // A null value is routed to the String case. A class with no case, such as Float, writes
        // nothing, though the editor is still applied.
        switch (val != null ? val.getClass().getSimpleName() : "String") {
            case "Integer":
                editor.putInt(key, (int) val);
                break;
            case "Long":
            case "long":
                editor.putLong(key, (long) val);
                break;
            case "String":
                // Strings that AppUtils.isNotEmpty rejects are stored as null.
                editor.putString(key, AppUtils.isNotEmpty((String) val) ? (String) val : null);
                break;
            case "Boolean":
                editor.putBoolean(key, (boolean) val);
                break;
        }
        editor.apply();
        editor.commit();
    }

    public static String getString2(final String key) {
        Context context = App.appContext;
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        String value = prefs.getString(key, null);
        // Values that AppUtils.isNotEmpty rejects come back as null, as does a missing key.
        return (AppUtils.isNotEmpty(value)) ? value : null;
    }

    public static String getString(final String key) {
        return getString2(key);
    }

    public static Boolean getBoolean2(final String key) {
        Context context = App.appContext;
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }
}
