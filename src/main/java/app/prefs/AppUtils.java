/*
 * Static helpers shared by the app's screens: toolbar and timer setup, image loading, Gson
 * conversion, AES encryption, network logging, user config fetch, logout, and reading or writing
 * per-screen "flow values". Flow values are routed by matching the activity's simple class name
 * and casting it to the matching screen. encryptAes and decryptAes both take their key from
 * getAesKey, which builds it once and caches it in AppConfig.pendingRequest. fetchUserConfig and
 * logoutUser start requests and act in their callbacks: the config callback can show a logout
 * dialog that calls logoutUser, and a successful logout runs clearUserSession before the caller's
 * listener.
 */
package app.prefs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.base.BaseActivity;
import app.data.model.CartInfo;
import app.dialog.DialogFactory;
import app.dialog.ViewUtils;
import app.checkout.payment.PaymentFragment;
import app.network.ApiRequest;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.MapsActivity;
import store.logastech.logas.logas.activity.MyWalletActivity;
import store.logastech.logas.logas.activity.OrderActivity;
import store.logastech.logas.logas.activity.PaymerntScreen;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.activity.ProfileActivity;
import store.logastech.logas.logas.activity.RegisterActivity;
import store.logastech.logas.logas.activity.ReturnActivity;
import store.logastech.logas.logas.model.apimodel.CartProductModel;
import store.logastech.logas.logas.model.apimodel.ConfigModel;

/**
 * Only static members; the static fields are process-wide state seen by every caller.
 */
public class AppUtils {

    /**
     * Set only by fetchUserConfig's success callback, after its status check; stays null until
     * that first succeeds.
     */
    public static ConfigModel userConfig;
    public static int maxRetries;
    public static int retryCount=0;

    public static String placeholder = "";
    /**
     * The cart count last reported by the server.
     */
    public static String cartQuantity;

    /**
     * Duration is cut to whole seconds by integer division before the check. For example, start 0
     * and end 5999 gives 5 and nothing is sent, while end 6000 gives 6 and a report is sent. The
     * report also needs API 23 (M) or later, where getActiveNetwork exists.
     */
    public static void reportNetworkSpeed(Activity activity, long start, long end, String url) {
        long seconds = (end - start) / 1000;
        if (seconds > 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkCapabilities can return null when there is no active network; both speeds
            // then stay 0 and are still reported.
            NetworkCapabilities nc = connectivityManager
                    .getNetworkCapabilities(connectivityManager.getActiveNetwork());
            int downSpeed = 0;
            int upSpeed = 0;
            if (nc != null) {
                downSpeed = nc.getLinkDownstreamBandwidthKbps();
                upSpeed = nc.getLinkUpstreamBandwidthKbps();
            }

            HashMap<String, String> param = new HashMap<>();
            String mobileNo = AppCacheHelper.getCacheDetail(activity.getApplicationContext());
            param.put("api_url", url);
            param.put("mobile_no", mobileNo);
            param.put("downSpeed", app.util.AppUtils.isNotEmpty(String.valueOf(downSpeed)) ? String.valueOf(downSpeed) : "0");
            param.put("upSpeed", app.util.AppUtils.isNotEmpty(String.valueOf(upSpeed)) ? String.valueOf(upSpeed) : "0");
            // The URL, phone number and link speeds go to apiLogUrl; the outcome is handled only
            // by LoggingErrorCallback, not here.
            new ApiRequest(activity, false, false, 1, ApiUrls.apiLogUrl, param, new LoggingErrorCallback());
        }
    }
    /**
     * The market: scheme opens the store app. When no activity can handle it, the
     * ActivityNotFoundException selects the web store page for the same package instead. The
     * package name comes from App.appContext, so that must be set.
     */
    public static void rateApp(Activity activity) {
        final String appPackageName = App.appContext.getPackageName(); // getPackageName() from Context or Activity object
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // This second startActivity is outside the try, so an ActivityNotFoundException here
            // reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    /**
     * Sends the target URL, the cached phone number, the activity's toString and the params'
     * toString to apiLogUrl. The map is sent as its text form, not as separate fields.
     */
    public static void postCustomJson(Activity activity, String apiUrl, Map params) {
        HashMap<String, String> param = new HashMap<>();
        String mobileNo = AppCacheHelper.getCacheDetail(activity.getApplicationContext());
        param.put("api_url", apiUrl);
        param.put("mobile_no", mobileNo);
        param.put("activity", String.valueOf(activity));
        param.put("params", app.util.AppUtils.isNotEmpty(String.valueOf(params)) ? String.valueOf(params) : "error found");
        Log.e("customjson====param",String.valueOf(param));

        new ApiRequest(activity, false, false, 1, ApiUrls.apiLogUrl, param, new LoggingResponseCallback());
    }
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 10 dp gives 27.5
     * + 0.5 = 28.
     */
    public static int dpToPx(int dp) {
        float density = App.appContext.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * Uses a default Gson, which leaves fields holding null out of the output.
     */
    public static String toJson(Object object) {
        String data = new Gson().toJson(object);

        return data;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     * Neither case is caught here.
     */
    public static <T> T fromJson(String data, Class<T> classOf) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        T object = gsonBuilder.create().fromJson(data, classOf);

        return object;
    }
    /**
     * Rebuilds the container from scratch: one dynamic_total_item row per Totals entry, with title
     * and text rendered as HTML. An empty list leaves the container empty. Each row is inflated
     * with a null parent, so its root layout params from XML are not applied.
     */
    public static void addTotalViews(Activity activity, ArrayList<CartProductModel.Totals> mTotalViews, LinearLayout llContainer) {
        if(llContainer.getChildCount()>0)llContainer.removeAllViews();
        for (int i = 0; mTotalViews.size()>i; i++) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            View addView = layoutInflater.inflate(R.layout.dynamic_total_item, null);
            TextView titleContent = addView.findViewById(R.id.title_content_tv);
            TextView title = addView.findViewById(R.id.title_tv);
            titleContent.setText(Html.fromHtml(mTotalViews.get(i).text));
            title.setText(Html.fromHtml(mTotalViews.get(i).title));
            llContainer.addView(addView);
        }

    }
    /**
     * Base64-decodes the input, then decrypts it with AES/CBC/PKCS5Padding using the getAesKey key
     * and the same IV as encryptAes. On any failure the stack trace is printed and the input is
     * returned unchanged. Failures include bad Base64, wrong padding or a key of the wrong length.
     * Callers therefore cannot tell a failed decrypt from a value that was never encrypted.
     */
    public static String decryptAes(String encryptedValue) {
        String decryptedVal = encryptedValue;
        try {
            byte[] encryptedData = Base64.decode(encryptedValue, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(getAesKey().getBytes("UTF-8"), "AES");
            // The IV must be byte-for-byte the one used in encryptAes, or decryption fails or
            // yields garbage.
            IvParameterSpec ivParameterSpec = new IvParameterSpec("AAAAAAAAAAAAAAAA".getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] decryptedBytes = cipher.doFinal(encryptedData);
            decryptedVal = new String(decryptedBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedVal;
    }
    /**
     * Resets the login preferences to logged-out defaults and empties the cache table through
     * cacheDao().deleteAll(). It runs after a successful logout in logoutUser.
     */
    public static void clearUserSession(){
        PreferenceHelper.putValue("USER_ACTIVE", false);
        PreferenceHelper.putValue("USER_STATUS", "new user");
        PreferenceHelper.putValue("USER_APPROVAL_STATUS", "0");
        PreferenceHelper.putValue("USER_CITY_ID", "");
        PreferenceHelper.putValue("USER_PHONE", "");
        PreferenceHelper.putValue("USER_NAME", "");
        PreferenceHelper.putValue("USER_SHOP_NAME", "");
        PreferenceHelper.putValue("USER_CITY", "");
        PreferenceHelper.putValue("USER_CUSTOMER_ID", "");
        AppCacheHelper.getDatabase(App.appContext).cacheDao().deleteAll();
        // Dropping the in-memory copy keeps getStoredUserId from returning the old user. That
        // method reloads through loadCache, which now reads the emptied table.
        AppCacheHelper.cache = null;
    }


    /**
     * Mirror of decryptAes with the same key and IV. A null value throws inside the try, so null
     * comes back. Any other failure returns the plaintext unchanged.
     */
    public static String encryptAes(String value) {
        String encryptedVal = value;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(getAesKey().getBytes("UTF-8"), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec("AAAAAAAAAAAAAAAA".getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline.
            // decryptAes decodes with the same flag, so round trips still match.
            byte[] encryptedData = cipher.doFinal(value.getBytes("UTF-8"));
            encryptedVal = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedVal;
    }


    /**
     * Builds "android : <release>", then appends " : NAME : sdk=N" for each VERSION_CODES field
     * equal to SDK_INT, and keeps only the last field name. Trace with release 11 and SDK 30
     * matching R: the text "android : 11 : R : sdk=30" is cut before its last colon to "android :
     * 11 : R ". Taking from the last colon up to the final space gives ": R", and stripping spaces
     * and colons returns "R".
     */
    public static String getAndroidVersionInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("android : ").append(Build.VERSION.RELEASE);

        // getFields returns only public fields, here the static code-name constants.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // For a static field the instance argument is ignored. Fields that are not ints
                // throw IllegalArgumentException, so fieldValue stays -1 and never matches the
                // positive SDK_INT.
                fieldValue = field.getInt(new Object());

            } catch (NullPointerException e) {
                e.printStackTrace();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                builder.append(" : ").append(fieldName).append(" : ");
                builder.append("sdk=").append(fieldValue);
            }
        }

        String  str =  builder.toString();
        // Removes the trailing " sdk=N" part so the next step finds the colon before the code
        // name.
        if(str.lastIndexOf(":")!=-1){
            str =  str.substring(0, str.lastIndexOf(":"));
        }
        // When no field matched, no colon is left after the cut, so substring starts at -1 and
        // throws StringIndexOutOfBoundsException. This exception is not caught here.
        String versionName = str.substring(str.lastIndexOf(":"), str.length()-1);
        try {
            versionName = versionName.replace(" ","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            versionName = versionName.replace(":","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns "" only when the package lookup fails. A package with no versionName yields null.
     */
    public static String getAppVersion(Activity activity) {
        String app_version ="";
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            app_version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        };
        return app_version;
    }


    /**
     * Posts customer_id to configUrl and returns the static userConfig right after starting the
     * request. The fresh config is visible there only after onSuccess has run. Failure and error
     * responses change nothing.
     */
    public static ConfigModel fetchUserConfig(Activity activity, String customerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);
        new ApiRequest(activity, false, 1, ApiUrls.configUrl, params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("responseSuccess: ",response+"===");
                try {

                    // A false status leaves userConfig, the cache and the cart count untouched.
                    if (!response.getBoolean("status")) {
                        return;
                    }

                    try {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls();
                        userConfig = gsonBuilder.create().fromJson(response.toString(), ConfigModel.class);
                        // Disabled means user_status parses to 0 or less; rejected means approved
                        // parses below 0. For example, user_status "0" is disabled, approved "-1"
                        // is rejected, and "1" with "0" is neither. A non-numeric value throws
                        // NumberFormatException, which the inner catch swallows, so nothing is
                        // saved.
                        int is_disabled = app.util.AppUtils.isNotEmpty(userConfig.user_status) && Integer.parseInt(userConfig.user_status) <= 0 ? 1 : 0;
                        int is_rejected = app.util.AppUtils.isNotEmpty(userConfig.approved) && Integer.parseInt(userConfig.approved) < 0 ? 1 : 0;
                        if (is_disabled != 0 || is_rejected != 0) {
                            Log.e("getCartQuantity", "is_disabled: " + (is_disabled != 0 ? "Yes" : "No"));
                            Log.e("getCartQuantity", "is_rejected: " + (is_rejected == 0 ? "No" : "Yes"));
                            // A server title is used when present, otherwise "ACCOUNT DISABLED!!!"
                            // or "ACCOUNT REJECTED!!!" after upper-casing. If messages is null,
                            // this line throws and the inner catch ends the handling.
                            String operatorTitle = app.util.AppUtils.isNotEmpty(userConfig.messages.title) ? userConfig.messages.title : ("Account " + (is_disabled != 0 ? "Disabled" : "Rejected") + "!!!").toUpperCase();
                            String operatorDisabledMsg = app.util.AppUtils.isNotEmpty(userConfig.messages.disabled) ? userConfig.messages.disabled : "Your account has been disabled";
                            String operatorRejectedMsg = app.util.AppUtils.isNotEmpty(userConfig.messages.rejected) ? userConfig.messages.rejected : "Your account has been rejected";
                            Log.e("getCartQuantity", "msg_title: " + operatorTitle);
                            Log.e("getCartQuantity", "msg_disabled: " + operatorDisabledMsg);
                            Log.e("getCartQuantity", "msg_rejected: " + operatorRejectedMsg);
                            // If the account is both disabled and rejected, the disabled message
                            // wins. The Logout button calls logoutUser, and LandingScreen is
                            // started only when logout succeeds. The return that follows keeps a
                            // blocked account's data out of the cache.
                            DialogFactory.showCommonDialog(activity, activity.getResources().getDrawable(R.drawable.nav_about), operatorTitle, is_disabled != 0 ? operatorDisabledMsg : operatorRejectedMsg, "Logout", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logoutUser(activity, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activity.startActivity(new Intent(activity, LandingScreen.class));
                                        }

                                    });
                                }
                            });

                            return;
                        }
                        // Reached only for an active, non-rejected account. It stores the home
                        // duration and refreshes the cache, then pushes the cart count to the
                        // screen. The cast needs activity to be a MainActivity; any other activity
                        // gets a ClassCastException, swallowed after the cache was already saved.
                        PreferenceHelper.putValue("LAST_HOME_DURATION",  userConfig.seconds);
                        AppCacheHelper.saveCache(App.appContext,null,  userConfig.firstname,  userConfig.telephone,  userConfig.businessname,  userConfig.cityname, userConfig.city_id, userConfig.user_status, userConfig.approved,   userConfig.is_tester,  userConfig.is_developer);
                        ((MainActivity) activity).setCartQuantity(userConfig!=null && userConfig.cart_quantity!=null? userConfig.cart_quantity : "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject result) {

            }

            @Override
            public void onError(String result) {

            }
        });
        return userConfig;
    }

    /**
     * Reloads the cache each call and returns its cityId, or "" when there is no cache or no city
     * id. getCityId delegates here.
     */
    public static String getStoredUserId() {
        AppCacheHelper.loadCache(App.appContext);
        CartInfo user = AppCacheHelper.cache;
        String id = (user == null) ? null : user.cityId;
        return id != null ? id : "";
    }

    /**
     * Returns AppCacheHelper.getCacheId, or "" when it is null. getCustomerId delegates here.
     */
    public static String getStoredPhone() {
        String phone = AppCacheHelper.getCacheId(App.appContext);
        return phone != null ? phone : "";
    }


    /**
     * The cached city id.
     */
    public static String getCityId() {
        return getStoredUserId();
    }

    /**
     * The cached customer id.
     */
    public static String getCustomerId() {
        return getStoredPhone();
    }

    /**
     * Matches on the exact runtime simple class name, not instanceof. A subclass of a listed
     * screen, a null activity or an unlisted screen all return "". Each screen keeps its values in
     * its own map: flowValues, params, fragmentParams or extras.
     */
    public static String getFlowValue(Activity activity, String key) {
        String value = "";
        String activity_name = "";
        if (activity != null) {
            activity_name = activity.getClass().getSimpleName();
        }
        if (activity_name.equals(RegisterActivity.class.getSimpleName())) {
            value = ((RegisterActivity) activity).flowValues.get(key);
        } else if (activity_name.equals(ProfileActivity.class.getSimpleName())) {
            value = ((ProfileActivity) activity).flowValues.get(key);
        } else if (activity_name.equals(PaymerntScreen.class.getSimpleName())) {
            value = ((PaymerntScreen) activity).fragmentParams.get(key);
        } else if (activity_name.equals(OrderActivity.class.getSimpleName())) {
            value = ((OrderActivity) activity).flowValues.get(key);
        } else if (activity_name.equals(ReturnActivity.class.getSimpleName())) {
            value = ((ReturnActivity) activity).flowValues.get(key);
        } else if (activity_name.equals(MainActivity.class.getSimpleName())) {
            value = ((MainActivity) activity).params.get(key);
        } else if (activity_name.equals(ProductActivity.class.getSimpleName())) {
            value = ((ProductActivity) activity).flowValues.get(key);
        } else if (activity_name.equals(CartActivity.class.getSimpleName())) {
            value = ((CartActivity) activity).flowValues.get(key);
        } else if (activity_name.equals(BaseActivity.class.getSimpleName())) {
            // Matches only when the runtime class is BaseActivity itself, since subclasses have
            // other simple names.
            value = ((BaseActivity) activity).getFlowValue(key);
        } else if (activity_name.equals(MapsActivity.class.getSimpleName())) {
            value = ((MapsActivity) activity).extras.get(key);
        } else if (activity_name.equals(MyWalletActivity.class.getSimpleName())) {
            value = ((MyWalletActivity) activity).extras.get(key);
        } else if (activity_name.equals(LandingScreen.class.getSimpleName())) {
            // For LandingScreen only a null check runs; value stays "".
            Objects.requireNonNull((LandingScreen) activity);
        }else if (activity_name.equals(LandingScreen.class.getSimpleName())) {
            Objects.requireNonNull((LandingScreen) activity);
        }

        return value;
    }

    /**
     * Builds a key once and caches it in AppConfig.pendingRequest; later calls return the cached
     * value without rebuilding. Which token is used depends on whether App.appContext was set at
     * the first call.
     */
    public static String getAesKey() {
        if (AppConfig.pendingRequest == null) {
            String token;
            String trimmedToken = "";
            boolean useAltSource = true;

            if (App.appContext != null) {
                token = "OkQD5QlPEjGRlOoRK0Rqe6MHvwsoRg6StPFuQaEWgjHAMvXU1RXLxIl2EBebHnBnca9V1NiLESHkb4oy9xqHIn5vNZiALBNTF5ykQwCvw07EX1HXrquZOssPqiGA4Q4DIxia4NtbeRuF7ppv1tXwWM3waGehVRDMMD9Vcrylq8yViXYj0xbgIBP5Pu6z3knAPGsVCNZBxyw9JJqgBLx8wAAKSubvGiFp4bLlWVa2fqUVOl05FuUmXeZ9QywPjz3OuvNCzh2Ymyo4v9zkIi1AwTIrckb4axJOfwLYFoItfmCDx7zveo86kSkgtG79AiK3J6TjYZe1uvcDR8aOXiaqLgZZbliGRyNRVZvVZYRv2aiwlvm7zp9aivb23xQWZfMFnYZbxoyq2OWMcWMIfJm8fmGGfmgCnV0zu58WrMPgK8AI9hZ7cCff3H9izbT3k1BVSzck8QeS048RKAQmTDemfJW1X1pq8h5FDiOyLApwEovEsmACCgwp1tKy3jmSkepoSIvPhu9T8GS9YRszTXaFaR0WI6OAPo5CN1IcMRSNciQ7y2Ew4NUgFgi6vlex7nIDeJ7ebznEnNmUQ1ZZ2SFUTaQVXJA6UChqtYC9UTu4fh2NG4wBgGW3ZAx6JVQ4zMNS4ux00GjxKWlubIg2RL3WEhSUptCt3R47KGx5unjlqMEODmrVxnC4GoQS9zpb4xmVHa6fWPZw9Vij9BRSaqiYJgFMXmw2jRUmuaXIIC70tSwruWXCFjUxTn2hDiQJMfVwDZtjtAsmc6iCT4UEF28MEZXZTqtwjn1JJZkiEBEfzfRtNuYgLPxZlcaLik9g1oUhamQniSeclmsHtZMaYSWl9GNVC04q6MZ6V3FYqujH2mKQw76I9GSTglcOaO6bxGBtrNVVVtLJk9AjZ6PjF1ool9QAD3BWURuOG1izkuvGu3yqnENWyrs5M9DwgngDf3hARbrGI414Atoachh72grcqwq5ANh9J0HnKncBzFKJ";
            } else {
                token = "oRi9LZ3geTjgvbhsww6ssU2v1ZZRaozs8lfRaKLJ4xkJhi1nJbjYJ4xELqbTWC5XBxIpUafjCkrhqBZ1jrIupObKMG4aO8TO7eKjWJTUFWHWcz3KLYGyy4hy91tjmbCHfXC3ly1tjJcOE3FfEJSgGeaEm88mJctF7yjKIf4HzYZni00Bgl6LKBQVwIBlY9n55Y8IGPwtOEoxX7tXhFAbA4Wa8DCwz7p3oBiFr4wJjHEvahiwnI1qZamh2MAtnsQK70FkAvT5SyqDgKE8ciiLFhPD0AsLaWIp4BKUJ2mP566Cn6P1FzY1UHbw8PlfrguG6pzsnaNUYHZAsx0a1zRX9g1gGNI4uxONr1W8lINpSMxQ7A7is9qEQOQXGK7woKlribfIJqmDvXPA62GDM4pNkiYHyrxZbzNNObrUr34eKLEzt3IBwKIWq6wlCEzQ7Ju72CVkEMt0Pix9yBjqxyCQ7unyHBj4YqjfxF4mCcDNttr5OxRaep9z0Ig978EyBrc6ikGP00pTUsPcEqrlhKMTAfJXhGBLm7re7zKo38R2368rw06ASZQJzUcGT9NPKxEDwOSLmNeEyZEjgDn9WcsSy95U57QUQfZ4KRnjz5FsVpRmyk21QXVuwDSqfQH0DHizekC1AraopQ7UBTIPQWxEbJVySepsixHaVYpkAFqrwq3xqAPhsga8ofrpHu0WcBZ7t179ESohEMxU3j2DwQxqqNl3qVHwZmRtgFkamlQ6aqyoSaPvgBuxFxwAw6KaaDRy3B8L3eTUsUa8EYmzEUJFLtaOQC0htDcHenFKFNJpULhjJmnMa4s2AriwgPSibKWKA2ikVnnjW9MaZnFNIB34A1DabpHaZixwaU0N8PYyx5ntJpwWWaYg9sBRVDh2tcxGPDcOwP8LQHy1N5Gm3rX7EjYZNepmtlK3HV1q0Raw3lp2Re7JSNQUHNEAgZRFwXN5owVxoppRsvfWKnutRfIa8cHPTZYbGuuK89KP7fVs";
            }
            // Each pass appends exactly one character, because every branch below assigns a
            // substring. The key therefore has 16 characters.
            int totalCodes = 16;
            for (int i = 0; i < totalCodes; i++) {
                // Passes 0 to 15 look up the letters 'A' (65) through 'P'.
                int asciiIndex = i + 65;
                String substring = null;

                // Tries three ways to get a window in order. First comes the 10 characters
                // starting where the character whose code equals the letter's position occurs.
                // Next come the 10 characters starting at the letter itself. Last is the fixed
                // span 12 to 23. Each of the first two is used only if the start exists and more
                // than 10 characters remain after it, so the window fits.
                if (token.length() - token.indexOf(token.indexOf(asciiIndex)) > 10 && token.indexOf(token.indexOf(asciiIndex)) != -1) {
                    int startIndex = token.indexOf(token.indexOf(asciiIndex));
                    int endIndex = token.indexOf(token.indexOf(asciiIndex)) + 10;
                    substring = token.substring(startIndex, endIndex);
                } else if (token.length() - token.indexOf(asciiIndex) > 10 && token.indexOf(asciiIndex) != -1) {
                    int startIndex = token.indexOf(asciiIndex);
                    int endIndex = token.indexOf(asciiIndex) + 10;
                    substring = token.substring(startIndex, endIndex);
                } else {
                    // The fallback span has 11 characters; only its first 10 can be picked, since
                    // the index below is at most 9.
                    substring = token.substring(12, 23);
                }

                /* Alternate between two character offsets on each pass */
                if (substring != null) {
                    // The flag starts true and flips before use, so even passes take the character
                    // at (i + 5) % 10 and odd passes take i % 10. Passes 0 to 3 pick window
                    // positions 5, 1, 7 and 3.
                    useAltSource = !useAltSource;
                    if (useAltSource) {
                        int charIndex = (i % 10);
                        if (token.length() - token.indexOf(token.indexOf(asciiIndex)) > 10 && token.indexOf(token.indexOf(asciiIndex)) != -1) {
                            int startIndex = token.indexOf(token.indexOf(asciiIndex));
                            int endIndex = token.indexOf(token.indexOf(asciiIndex)) + 10;
                            substring = token.substring(startIndex, endIndex);
                        } else if (token.length() - token.indexOf(asciiIndex) > 10 && token.indexOf(asciiIndex) != -1) {
                            int startIndex = token.indexOf(asciiIndex);
                            int endIndex = token.indexOf(asciiIndex) + 10;
                            substring = token.substring(startIndex, endIndex);
                        } else {
                            substring = token.substring(12, 23);
                        }
                        // The window computed above is rebuilt here by the same rules, so this
                        // pick reads from the same window.
                        substring = substring.charAt(charIndex) + "";
                    } else {
                        int charIndex = ((i + 5) % 10);
                        if (token.length() - token.indexOf(token.indexOf(asciiIndex)) > 10 && token.indexOf(token.indexOf(asciiIndex)) != -1) {
                            int startIndex = token.indexOf(token.indexOf(asciiIndex));
                            int endIndex = token.indexOf(token.indexOf(asciiIndex)) + 10;
                            substring = token.substring(startIndex, endIndex);
                        } else if (token.length() - token.indexOf(asciiIndex) > 10 && token.indexOf(asciiIndex) != -1) {
                            int startIndex = token.indexOf(asciiIndex);
                            int endIndex = token.indexOf(asciiIndex) + 10;
                            substring = token.substring(startIndex, endIndex);
                        } else {
                            substring = token.substring(12, 23);
                        }
                        substring = substring.charAt(charIndex) + "";
                    }
                }
                if (substring != null) {
                    trimmedToken = trimmedToken + substring;
                } else
                    totalCodes++;
            }
            // The cached key is what every later call returns, including calls from encryptAes and
            // decryptAes.
            AppConfig.pendingRequest = trimmedToken;
        }

        return AppConfig.pendingRequest;
    }

    /**
     * A private preferences file named after the app's package, so each caller sharing a Context
     * gets the same file.
     */
    public static SharedPreferences getPrefs(Context context) {
        String sharedPreferencesName = context.getPackageName();
        return context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Posts an empty parameter list to logoutUrl. Only on success is the session cleared and the
     * listener invoked. The listener receives a null View, so it must not use its argument.
     * Failure and error leave the session in place and skip the listener.
     */
    public static void logoutUser(Activity activity, final View.OnClickListener onClickListener) {
        ArrayList<NameValuePair> httpParams = new ArrayList<>();
        new HttpApiTask(activity, true, true, true, httpParams, ApiUrls.logoutUrl, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                clearUserSession();
                if(onClickListener!=null){
                    onClickListener.onClick(null);
                }
            }
            @Override
            public void onFailure(JSONObject obj) {
            }
            @Override
            public void onError(String message) {
            }
        });
    }

    public static void putFlowValue(Activity activity, String key, String value) {
        // A null or finishing activity is ignored, so values sent while a screen closes are
        // dropped.
        if (activity!=null && !activity.isFinishing()) {
            String activity_name1 = activity.getClass().getSimpleName();
           Log.e("activity_name recc", "===" + activity_name1 + "==" + key + "==" + value);

            // Same exact-class-name routing as getFlowValue. Some screens store through their own
            // putFlowValue, and others write straight into the map that getFlowValue reads.
            if (activity_name1.equals(RegisterActivity.class.getSimpleName())) {
                ((RegisterActivity) activity).putFlowValue(key, value);
            } else if (activity_name1.equals(ProfileActivity.class.getSimpleName())) {
                ((ProfileActivity) activity).putFlowValue(key, value);
            } else if (activity_name1.equals(PaymerntScreen.class.getSimpleName())) {
                Log.e("putFlowValues: ", key + "===" + value);
                ((PaymerntScreen) activity).fragmentParams.put(key, value);
            } else if (activity_name1.equals(OrderActivity.class.getSimpleName())) {
                ((OrderActivity) activity).putFlowValue(key, value);
            } else if (activity_name1.equals(ReturnActivity.class.getSimpleName())) {
                ((ReturnActivity) activity).putFlowValue(key, value);
            } else if (activity_name1.equals(MainActivity.class.getSimpleName())) {
                Log.e("putFlowValues: ", key + "===" + value);
                ((MainActivity) activity).params.put(key, value);
            } else if (activity_name1.equals(ProductActivity.class.getSimpleName())) {
                ((ProductActivity) activity).flowValues.put(key, value);
            } else if (activity_name1.equals(CartActivity.class.getSimpleName())) {
                ((CartActivity) activity).putFlowValue(key, value);
            } else if (activity_name1.equals(BaseActivity.class.getSimpleName())) {
                ((BaseActivity) activity).putFlowValue(key, value);
            } else if (activity_name1.equals(MapsActivity.class.getSimpleName())) {
                Log.e("putFlowValues: ", key + "===" + value);
                ((MapsActivity) activity).extras.put(key, value);
            } else if (activity_name1.equals(MyWalletActivity.class.getSimpleName())) {
                Log.e("putFlowValues: ", key + "===" + value);
                ((MyWalletActivity) activity).extras.put(key, value);
            } else if (activity_name1.equals(BrandLandingPageActivity.class.getSimpleName())) {
                ((ProductActivity) activity).flowValues.put(key, value);
            } else if (activity_name1.equals(LandingScreen.class.getSimpleName())) {
                // LandingScreen stores nothing; the value is discarded.
                LandingScreen screen = (LandingScreen) activity;
            } else {
                Log.e("val_avv", "put_folow_val_act_not_found");
            }
        }
    }

    /**
     * The placeholder shows both while loading and after a failed load. Exceptions from load, such
     * as an empty path, are logged, and the view keeps its current image.
     */
    public static void loadImage(String url, ImageView imageView, int width, int height) {
        try {
            RequestCreator requestCreator = Picasso.get().load(url);
            requestCreator.placeholder(R.drawable.logas_place_holder);
            requestCreator.error(R.drawable.logas_place_holder);
            // Resizes only when a dimension is positive; Picasso takes 0 for the other one as
            // keep-aspect-ratio.
            if (width > 0 || height > 0) {
                requestCreator.resize(width, height);
            }
            requestCreator.into(imageView, null);
        } catch (Exception e) {
            Log.e("setImageFromUrl: ", e + "+===");
            e.printStackTrace();
        }
    }

    public static void loadBackgroundImage(Activity activity, String url, final RelativeLayout imageView) {
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(url);
            // 14 is the corner radius in pixels, applied before the image becomes the background.
            RoundedCorners transformation = new RoundedCorners(14);
            // The drawable is set as the layout's background, not as image content.
            // Glide.with(activity) ties the request to that activity's lifecycle.
            requestBuilder.apply(new RequestOptions().transform(transformation)).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    Drawable drawable = (Drawable) resource;
                    imageView.setBackground(drawable);
                }
            });
        } catch (Exception e) {
            Log.e("setImageFromUrl: ", e + "+===");
            e.printStackTrace();
        }
    }

    /**
     * The caller must be a PaymerntScreen whose layout has both toolbar and timer views, because
     * the timer end and lifecycle code cast to it. ttl_str must parse as an int, or
     * NumberFormatException reaches the caller. When showTimer is false, only the timer views are
     * hidden; the countdown still runs.
     */
    public static void setupToolbarWithTimer(final Activity activity, String title, boolean showTimer, String ttl_str) {
        ImageView toolbarBtn = activity.findViewById(R.id.toolbar_btn_iv);
        ImageView TimerBtn = activity.findViewById(R.id.timer_iv);
        TextView toolbarTv = activity.findViewById(R.id.toolbar_tv);
        final TextView timer = activity.findViewById(R.id.timer);
        // Visibility here only shows or hides the views; the countdown below starts either way.
        timer.setVisibility(showTimer ? View.VISIBLE : View.GONE);
        TimerBtn.setVisibility(showTimer ? View.VISIBLE : View.GONE);
        if (app.util.AppUtils.isNotEmpty(title)) {
            toolbarTv.setText(Html.fromHtml(title));
        }
        // The back button runs onBackPressed, then ViewUtils.afterBackPressed, then asks for a
        // garbage collection, which the runtime may ignore.
        toolbarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
                ViewUtils.afterBackPressed(activity);
                Runtime.getRuntime().gc();
            }
        });

        // counts down ttl_str minutes, ticking every second, until the screen is destroyed
        long totalSeconds = Integer.valueOf(ttl_str) * 60 * 1000;
        // The duration is in milliseconds: ttl_str "5" gives 5 * 60 * 1000 = 300000. The timer
        // ticks once per second.
        CountDownTimer countDownTimer = new CountDownTimer(totalSeconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Converts remaining time to mm:ss. For example, 125400 ms gives 125 s, which
                // shows as "02:05".
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                timer.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                // Acts only when a payment session id is stored. A visible PaymentFragment with a
                // payment in progress is marked with isOrderPending and the screen stays.
                // Otherwise the screen switches to fragment 6. With no session id, nothing
                // happens.
                boolean is_continue_default = true;
                // The payment screen on show; in its place a new, never visible one.
                Fragment shown = ((PaymerntScreen) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_activity);
                PaymentFragment fragment = shown instanceof PaymentFragment ? (PaymentFragment) shown : new PaymentFragment();
                // A freshly created PaymentFragment was never added, so isVisible is false and
                // that case goes to showFragment.
                if(app.util.AppUtils.isNotEmpty(PreferenceHelper.getString2("payment_session_id"))){
                    if(fragment.isVisible() && fragment.paymentInProgress) {
                        fragment.isOrderPending = true;
                    } else {
                        is_continue_default = false;
                    }
                }
                if(!is_continue_default){
                    PaymerntScreen ps = (PaymerntScreen) activity;
                    ps.showFragment(6, "");
                }


            }
        }.start();
        ((PaymerntScreen) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Cancelling on destroy keeps onFinish from running against a destroyed screen's
                // fragment manager.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    /**
     * Sets the title only when it is non-empty, so the layout's own text stays otherwise. Wires
     * the same back behaviour as setupToolbarWithTimer.
     */
    public static void setupToolbar(Activity activity, String title) {
        ImageView toolbarBtn = activity.findViewById(R.id.toolbar_btn_iv);
        TextView toolbarTv = activity.findViewById(R.id.toolbar_tv);
        LinearLayout clear = activity.findViewById(R.id.clear);

        if (app.util.AppUtils.isNotEmpty(title)) {
            toolbarTv.setText(Html.fromHtml(title));
        }
        toolbarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
                ViewUtils.afterBackPressed(activity);
                Runtime.getRuntime().gc();
            }
        });
    }

    /**
     * Same as setupToolbar except the title goes to toolbar_title_tv. The layout must contain that
     * view and toolbar_btn_iv.
     */
    public static void setupTitleToolbar(Activity activity, String title) {
        ImageView toolbarBtn = activity.findViewById(R.id.toolbar_btn_iv);
        TextView toolbarTv = activity.findViewById(R.id.toolbar_title_tv);

        if (app.util.AppUtils.isNotEmpty(title)) {
            toolbarTv.setText(Html.fromHtml(title));
        }
        toolbarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
                ViewUtils.afterBackPressed(activity);
                Runtime.getRuntime().gc();
            }
        });
    }
}
