/*
 * Static helpers used across the app: toasts, runtime permissions, connectivity and string checks,
 * feed layout styling, input validators that toast their own error, HTTP method and URL helpers,
 * photo file creation, image loading, config-driven analytics, and thin RxJava plugin wrappers.
 * State is shared through static fields. showToast keeps one toast so each new message replaces
 * the last. loadImage builds one HTTP client on first use and reuses it. parseConfig must run
 * before logAnalyticsEvents does anything, since it sets the appContext and googleModel that the
 * logging reads.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.analytics.AnalyticsEvents;
import app.core.AppConfig;
import app.dialog.ImageLoadCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;
import store.logastech.logas.logas.model.apimodel.ApiGoogleModel;

public class AppUtils extends app.prefs.AppUtils {

    /**
     * Built by the first loadImage call and reused by every later one, so all image requests share
     * one connection pool and disk cache.
     */
    public static OkHttpClient httpClient;
    /**
     * Holds the toast last shown so showToast can cancel it; messages replace each other rather
     * than queue up.
     */
    public static Toast toast;
    /**
     * Set by parseConfig and passed to the analytics logger; null until parseConfig has run.
     */
    public static Context appContext;
    /**
     * Filled by parseConfig and read by logAnalyticsEvents; null until a config string parses.
     */
    public static ApiGoogleModel googleModel;
    public static int screenWidth, screenHeight;
    /**
     * Smallest decoded width an attached photo may have before a finer sample size is tried.
     */
    public static int MIN_WIDTH = 600;


    public static void showToast(Activity activity, String message) {
        // Cancelling first stops rapid calls from stacking a backlog of stale messages on screen.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Drops permissions that are already granted and requests only the rest, with request code 1;
     * an empty array, or one where all are granted, sends no request.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        if (permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    // A granted entry is removed by value from a list copy, and the array is
                    // rebuilt from that list.
                    ArrayList<String> removeList = new ArrayList<>(Arrays.asList(permissions));
                    removeList.remove(permissions[i]);
                    permissions = removeList.toArray(new String[]{});
                }
            }
            Log.e("gettingPermission", permissions.toString());
            if (permissions.length > 0) {
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
        }

    }

    /**
     * Returns false at the first permission not granted. On API 22 and below, or for an empty
     * array, it returns true without checking, since there permissions are granted at install.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        boolean hasGranted = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                hasGranted = ContextCompat.checkSelfPermission(activity, permissions[i]) ==
                        PackageManager.PERMISSION_GRANTED;
                if (!hasGranted) {
                    break;
                }
            }
        }
        return hasGranted;
    }

    public static boolean isNetworkConnected(Context mContext) {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo gives null when no network is active, and the null check turns that
        // case into false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    public static Boolean isNotEmpty(String str) {
        // Null, blank, and the words "null" or "NOT_DEFINED" in any case after trimming all count
        // as empty; so " Null " is empty while "0" is not.
        return str != null && !str.trim().equals("") && !str.trim().equalsIgnoreCase("null") && !str.trim().equalsIgnoreCase("NOT_DEFINED");
    }

    /**
     * The value, or fallback when the value is empty in the isNotEmpty sense.
     */
    public static String getOrDefault(String value, String fallback) {
        return isNotEmpty(value) ? value : fallback;
    }

    /**
     * The Android release's code name, as sent in device reports.
     */
    public static String getOsName() {
        return getAndroidVersionInfo();
    }

    /**
     * Returns the first argument that passes isNotEmpty, or "" if none does; firstNonEmpty(null, "
     * ", "a") gives "a".
     */
    public static String firstNonEmpty(String... strings) {
        for (String str : strings) {
            if (isNotEmpty(str)) {
                return str;
            }
        }
        return "";
    }

    /*Apply Styles*/
    public static void applyStyle(Activity activity, RelativeLayout viewLayout, HomeFeedModel.Style itemStyle) {

        // Density converts the style's dp values to pixels, and adding 0.5f before the int cast
        // rounds to nearest: 5dp at density 1.5 is 7.5 + 0.5 = 8px.
        float scale = activity.getResources().getDisplayMetrics().density;
        // The cast assumes the view's params support margins; they are written back only when a
        // margin is given.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewLayout.getLayoutParams();

        if (itemStyle != null) {
            if (itemStyle.padding != null) {
                // A positive "all" overrides every side; otherwise each side uses its own value,
                // with null as 0. With all=4 and left=10 every side is 4; with all=0 and left=10
                // the left is 10.
                int padding_all = (itemStyle.padding.all != null ? itemStyle.padding.all : 0);
                int padding_left = (padding_all > 0 ? padding_all : (itemStyle.padding.left != null ? itemStyle.padding.left : 0));
                int padding_right = (padding_all > 0 ? padding_all : (itemStyle.padding.right != null ? itemStyle.padding.right : 0));
                int padding_top = (padding_all > 0 ? padding_all : (itemStyle.padding.top != null ? itemStyle.padding.top : 0));
                int padding_bottom = (padding_all > 0 ? padding_all : (itemStyle.padding.bottom != null ? itemStyle.padding.bottom : 0));
                viewLayout.setPadding((int) (padding_left * scale + 0.5f), (int) (padding_top * scale + 0.5f), (int) (padding_right * scale + 0.5f), (int) (padding_bottom * scale + 0.5f));
            }
            if (itemStyle.margin != null) {
                int margin_all = (itemStyle.margin.all != null ? itemStyle.margin.all : 0);
                int margin_left = (margin_all > 0 ? margin_all : (itemStyle.margin.left != null ? itemStyle.margin.left : 0));
                int margin_right = (margin_all > 0 ? margin_all : (itemStyle.margin.right != null ? itemStyle.margin.right : 0));
                int margin_top = (margin_all > 0 ? margin_all : (itemStyle.margin.top != null ? itemStyle.margin.top : 0));
                int margin_bottom = (margin_all > 0 ? margin_all : (itemStyle.margin.bottom != null ? itemStyle.margin.bottom : 0));
                params.setMargins((int) (margin_left * scale + 0.5f), (int) (margin_top * scale + 0.5f),
                        (int) (margin_right * scale + 0.5f), (int) (margin_bottom * scale + 0.5f));
                // The params must be set again so the view lays itself out with the new margins.
                viewLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Maps lowercase keywords to Gravity flags; matching is case-sensitive, and unknown or empty
     * input gives 0, meaning no gravity.
     */
    public static int parseGravity(String str) {
        if (isNotEmpty(str)) {
            switch (str) {
                case "center":
                    return Gravity.CENTER;
                case "left":
                    return Gravity.LEFT;
                case "right":
                    return Gravity.RIGHT;
                case "top":
                    return Gravity.TOP;
                case "vertical-align":
                    return Gravity.CENTER_VERTICAL;
            }
        }
        return 0;
    }

    public static boolean validateEmail(Activity activity, String email) {
        String error = "";
        boolean isValid = true;
        // Needs at least 3 characters and a match against the platform email pattern; otherwise a
        // toast shows and false is returned.
        if (isNotEmpty(email) && email.length() >= 3 && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            isValid = true;
        } else {
            isValid = false;
            error = "Email address is not valid";
        }
        if (isNotEmpty(error) && !isValid) {
            AppUtils.showToast(activity,error);
        }
        return isValid;
    }

    public static boolean validateGstNumber(Activity activity, String gstNumber) {
        String error = "";
        boolean isValid = false;
        String pattern = "[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[Z]{1}[0-9a-zA-Z]{1}";
        // The length check allows 14 or 15 characters, but the pattern only matches exactly 15: 2
        // digits, 5 letters, 4 digits, a letter, a letter or nonzero digit, "Z", then a letter or
        // digit.
        if (isNotEmpty(gstNumber) && gstNumber.length() > (12 + 1) && gstNumber.length() <= 15
                && Pattern.compile(pattern).matcher(gstNumber).matches()) {
            isValid = true;
        } else {
            error = "Gst Number is not valid";
        }

        if (isNotEmpty(error) && !isValid) {
            AppUtils.showToast(activity,error);
        }
        return isValid;

    }

    /**
     * Fails, with the toast "<field> is not valid", whenever the value is empty in the isNotEmpty
     * sense.
     */
    public static boolean validateRequired(Activity activity, String string, String field) {
        String error = "";
        boolean isValid = false;
        if (AppUtils.isNotEmpty(string)) {
            isValid = true;
        } else {
            error = field + " is not valid";
        }

        if (!isValid) {
            AppUtils.showToast(activity,error);
        }
        return isValid;
    }

    public static boolean validateMinLength(Activity activity, String string, String field) {
        String error = "";
        boolean isValid = false;
        if (AppUtils.isNotEmpty(string)) {
            // The minimum is fixed at 10 and counts the untrimmed string; a shorter value gets a
            // toast naming that minimum.
            int length = 10;
            if (string.length() >= length) {
                isValid = true;
            } else {
                error = field + " should minimum of " + length + " characters.";
            }
        } else {
            error = field + " is not valid";
        }

        if (AppUtils.isNotEmpty(error) && !isValid) {
            AppUtils.showToast(activity,error);
        }
        return isValid;
    }

    public static String urlToString(HttpUrl url) {
        String scheme = url.encodedPath();
        String query = url.encodedQuery();
        if (query != null) {
            return scheme + '?' + query;
        } else {
            return scheme;
        }
    }

    /**
     * Compares case-sensitively against upper-case names, so "post" is not treated as a write.
     */
    public static boolean isWriteMethod(String method) {
        return method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")
                || method.equals("MOVE");
    }

    /**
     * Every method other than GET and HEAD counts as having a body, unknown methods included.
     */
    public static boolean hasRequestBody(String requestMethod) {
        return !(requestMethod.equals("GET")
                || requestMethod.equals("HEAD")
        );
    }

    /**
     * Creates an empty JPEG file in the shared public Pictures directory and stores its absolute
     * path in AppConfig.mode before returning it.
     */
    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // createTempFile puts random characters between prefix and suffix, so two calls in the
        // same second still get different files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        AppConfig.mode = image.getAbsolutePath();
        return image;
    }
    public static void loadImage(Context context, String urlStr, ImageView imageView){
        // The client is built once; the context from the first call supplies the cache directory
        // for every later request.
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Disk cache in the app cache directory
            builder.cache(new Cache(context.getCacheDir(), 5191680L));
            httpClient = builder.build();
        }
        Request.Builder builder = new Request.Builder();
        builder.url(urlStr);
        Request request = builder.build();
        // The call is queued asynchronously, so this method returns before the image arrives; the
        // response goes to the ImageLoadCallback that wraps the view.
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), new ImageLoadCallback(imageView));
    }
    /**
     * Logs one analytics event for each config entry with a non-empty event name, copying its
     * string params into a Bundle. It does nothing while googleModel, its analytics or its event
     * list is null or empty.
     */
    public static void logAnalyticsEvents()  {
        ApiGoogleModel.Analytics googleModel_analytics =null;
        ArrayList<ApiGoogleModel.Analytics.Events> googleModel_events = null ;
        if(googleModel != null){
            googleModel_analytics = googleModel.analytics;
            if(googleModel_analytics !=null){
                googleModel_events = googleModel_analytics.events;
                if(googleModel_events!=null && googleModel_events.size()>0){
                  for (int i = 0;i <googleModel.analytics.events.size();i++){
                      ApiGoogleModel.Analytics.Events itemEvent =  googleModel.analytics.events.get(i);
                      if(isNotEmpty(itemEvent.event)){
                          HashMap<String, String> params =  itemEvent.params ;
                          Bundle bundle = new Bundle();
                          if(params != null && params.size()>0) {
                              for (String key : params.keySet()) {
                                  String value = params.get(key);
                                  bundle.putString(key,value);
                              }
                          }
                          // The context here is the one parseConfig stored.
                          AnalyticsEvents.logEvent(appContext,itemEvent.event,bundle);
                      }
                  }
                }
            }
        }
    }
    /**
     * Stores the context, parses the JSON into googleModel and logs its events at once. Any
     * exception, malformed JSON included, is printed and swallowed. When parsing throws or the
     * string is empty, googleModel keeps its previous value.
     */
    public static void parseConfig(Context context, String configString) {
        try{
            appContext = context;
            if(isNotEmpty(configString)){
                Gson gson = new Gson();
                googleModel  = gson.fromJson(configString, ApiGoogleModel.class);
                if(googleModel!=null){
                   logAnalyticsEvents();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void handleRxError(Throwable e) {
        // Hands the error to RxJava's global error handler; with none set, it goes to the current
        // thread's uncaught-exception handler.
        RxJavaPlugins.onError(e);
    }

    public static Scheduler callScheduler(Callable<Scheduler> handler) {
        // Calls the Callable for the scheduler; a null result becomes a NullPointerException.
        return RxJavaPlugins.initComputationScheduler(handler);
    }
    // Assembly hook: hands the source back unchanged
    public static <T> Observable<T> passThrough(Observable<T> source) {
        return RxJavaPlugins.onAssembly(source);
    }
}
