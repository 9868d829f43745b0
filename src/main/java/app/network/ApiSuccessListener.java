/*
 * Handles a completed response: it dismisses the progress dialog, records timing, parses the body
 * as JSON and routes it to onSuccess or onFailure by its boolean status field. It then logs the
 * request and response to Crashlytics. Any exception in parsing or in the callback goes to the
 * catch, which toasts a generic error and logs the exception instead.
 */
package app.network;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import app.dialog.ViewUtils;
import app.util.AppUtils;

import java.util.Map;

import org.json.JSONObject;

public class ApiSuccessListener implements Response.Listener {
    public final ApiClient client;
    public final Boolean showProgress;
    public final Activity activity;
    public final String url;
    public final JsonCallback callback;
    public final String tag;
    public final Map params;

    public ApiSuccessListener(ApiClient client, Boolean showProgress, Activity activity, String url, JsonCallback callback, String tag, Map params) {
        this.client = client;
        this.showProgress = showProgress;
        this.activity = activity;
        this.url = url;
        this.callback = callback;
        this.tag = tag;
        this.params = params;
    }

    @Override
    public void onResponse(Object o) {
        NetworkResponse response = (NetworkResponse) o;

        if (showProgress)
            ViewUtils.dismissDialog(client.progressDialog);

        client.endTime = System.currentTimeMillis();
        AppUtils.reportNetworkSpeed(activity, client.startTime, client.endTime,
                url);

        try {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String responseStr = new String(response.data);
            Log.e("CustomMultipartObjectRequest", "response: " + responseStr + "===");

            JSONObject obj = new JSONObject(responseStr);

            String status = "";
            // getBoolean yields true or false, so status becomes "true" or "false"; a missing or
            // non-boolean status throws and no callback runs.
            status += obj.getBoolean("status");

            // With an activity present, a missing status_message makes getString throw, so the
            // callback is skipped; the value "NO_DISPLAY" suppresses the toast.
            if (activity != null && !obj.optString("status_message").equals("NO_DISPLAY"))
                AppUtils.showToast(activity, obj.getString("status_message"));

            if (status.equalsIgnoreCase("true")) {
                callback.onSuccess(obj);
            } else {
                callback.onFailure(obj);
            }

            client.logToCrashlytics(tag, params, responseStr, null);

        } catch (Exception e) {
            Log.e("CustomMultipartObjectRequest", "exception: " + e.getMessage());

            if (activity != null)
                Toast.makeText(activity, "Error occurred. Kindly try again",
                        Toast.LENGTH_SHORT).show();

            e.printStackTrace();
            client.logToCrashlytics(tag, params, null, e);
        }
    }

}
