/*
 * Holds app-wide mutable state as static fields that any code can read or overwrite, plus cached
 * fonts and colors. On first use of the class, the static block creates a folder on external
 * storage named by AppPrefs.folderName, sets the string and flag defaults, and reads three colors
 * from App.appContext. App.appContext must therefore already be set before this class is touched,
 * or class loading fails. The two font getters load a typeface from assets on their first call and
 * return the cached object after that.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Environment;

import app.dialog.AppPrefs;

import java.io.File;
import java.net.CookieManager;

import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.PlaceOrderModel;

public class AppConfig {
    public static String mode;
    public static final String[] requiredPermissions = {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static String apiToken;
    public static String deviceId;
    public static String appVersion;
    public static String languageCode;
    public static String baseUrl;
    public static String selectedCountry;

    public static int loadCount;

    public static boolean loggedIn;
    public static String couponCode = "";
    public static boolean hasCart = false;
    public static String defaultStatus = "1";
    public static String defaultMode = "1";

    public static boolean debugMode;
    public static boolean sessionExpired = false;

    public static String sortOrder = "";
    public static String filterQuery = "";

    /**
     * These three colors are final, so the static block is their only assignment, and they stay
     * fixed for the life of the process.
     */
    public static final int violetColor;
    public static final int titleGreyColor;
    public static final int blueColor;

    public static Activity currentActivity = null;

    public static String searchQuery = "";

    public static PlaceOrderModel pendingOrder;
    public static String pendingMessage = "";
    
    public static String localeTag = "";
    public static String countryTag = "";
    public static String lastError;
    public static String pendingRequest = null;
    public static int retryCount;
    public static boolean autoUpdateEnabled = true;
    public static boolean debugEnabled = true;
    public static String paymentMethod = "";

    public static Typeface boldTypeface;
    public static Typeface regularTypeface;
    public static String primaryPrice = "0";
    public static String secondaryPrice = "0";
    public static String tertiaryPrice = "0";
    public static String addressDetailsKey = "fv_user_address_details";
    public static String profileDetailsKey = "fv_user_profile_details";
    public static String fvStorageKey = "WEB_FLOWVALUES";
    public static Typeface fallbackTypeface;

    public AppConfig() {
    }

    /**
     * Loads the asset only while the cached field is null, so every later call returns the same
     * Typeface. Setting boldTypeface to null forces a reload on the next call.
     */
    public static Typeface getBoldFont() {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(App.appContext.getAssets(), "font1_bold.ttf");
        }
        return boldTypeface;
    }

    public static Typeface getRegularFont() {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(App.appContext.getAssets(), "font1_regular.ttf");
        }
        return regularTypeface;
    }

    static {
        // Make sure the app folder exists on external storage.
        String folderPath = Environment.getExternalStorageDirectory() + "/" + AppPrefs.folderName;
        File folder = new File(folderPath);
        // mkdir creates just this one directory level, and its boolean result is not checked.
        if (!folder.exists()) {
            folder.mkdir();
        }
        new File(folderPath);

        new CookieManager();

        // Sets the same values as the field declarations above, so these fields start with the
        // same defaults either way.
        searchQuery = "";
        couponCode = "";
        hasCart = false;
        primaryPrice = "0";
        secondaryPrice = "0";
        tertiaryPrice = "0";
        defaultStatus = "1";
        defaultMode = "1";
        pendingMessage = "";
        fvStorageKey = "WEB_FLOWVALUES";
        sessionExpired = false;
        localeTag = "";
        countryTag = "";
        sortOrder = "";
        filterQuery = "";
        paymentMethod = "";

        // Resources.getColor(int) resolves each color without a theme, once at class load.
        violetColor = App.appContext.getResources().getColor(R.color.color_violat);
        titleGreyColor = App.appContext.getResources().getColor(R.color.text_title_grey);
        blueColor = App.appContext.getResources().getColor(R.color.color_blue);
        int squareColor = App.appContext.getResources().getColor(R.color.white);
    }
}
