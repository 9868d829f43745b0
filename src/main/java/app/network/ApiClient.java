/*
 * Sends a Volley multipart request built from params and files, optionally shows a non-cancelable
 * progress dialog, and records each outcome in Crashlytics. execute stamps startTime, builds a
 * CustomMultipartRequest wired to an ApiSuccessListener and an ApiErrorListener, and adds it to
 * one shared queue. Both listeners hold this client. They later write endTime, dismiss
 * progressDialog and call logToCrashlytics. A second execute on the same instance overwrites
 * progressDialog and startTime while the first request is still in flight.
 */
package app.network;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppCacheHelper;
import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;

public class ApiClient {

    public Dialog progressDialog;
    public long startTime;
    public long endTime;
    public FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    /**
     * One process-wide queue shared by every ApiClient, created lazily under the class lock in
     * getRequestQueue.
     */
    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue(Activity activity) {
        // Uses the application context so the queue does not keep the first caller's activity;
        // with no activity it falls back to App.appContext.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(activity == null ? App.appContext : activity.getApplicationContext());
        return requestQueue;
    }


    public ApiClient(Activity activity, Boolean showProgress, Boolean cancelRequests, int method, String url, Map<String, String> params, Map<String, Prefs.ImageAttachment> files, JsonCallback callback) {
        execute(activity, showProgress, method, url, params, files, null, callback);
    }

    /**
     * @param activity Activity
     * @param method   Request Type
     * @param url      Request URL
     * @param params   Parameters
     * @param files    Files
     * @param callback JSON Callback to handle success and failure
     */
    public void execute(Activity activity, Boolean showProgress, int method, String url, Map params, Map files, Map extras, JsonCallback callback) {
        // A Dialog needs an activity, so without one the spinner is skipped, and the listeners,
        // which receive this updated flag, will not try to dismiss it.
        if (activity == null)
            showProgress = false;

        try {

            Log.e("CustomMultipartObjectRequest", "url: " + url);
            // A null params map throws here; the catch below logs it and no request is queued, so
            // neither listener ever runs.
            Log.e("CustomMultipartObjectRequest", "params: " + params.toString());


            if (showProgress) {
                progressDialog = new Dialog(activity);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View clientView = inflater.inflate(R.layout.common_progress_bar, null);
                progressDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                progressDialog.setCancelable(false);
                progressDialog.setContentView(clientView);
                progressDialog.show();
            }

            // Read by whichever listener fires, to compute the request duration against its own
            // endTime.
            startTime = System.currentTimeMillis();

            Request request = new CustomMultipartRequest(this, method, url, new ApiSuccessListener(this, showProgress, activity, url, callback, url, params), new ApiErrorListener(this, activity, url, params, showProgress, callback, url), params, files, extras);
            // 7000 ms timeout, one retry, multiplier 1.0: Volley adds timeout times multiplier on
            // each retry, so the first try waits 7000 ms and the retry 14000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    7000,
                    1,
                    1.0f));

            getRequestQueue(activity).add(request);

        } catch (Exception e) {

            e.printStackTrace();
            logToCrashlytics(url, params, null, e);
            Log.e("CustomMultipartObjectRequest", "exception_1: " + e.getMessage());
        }
    }

    public final void logToCrashlytics(String url, Map<String, String> params, String response, Exception error) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("params", params);
            if (response != null && !response.isEmpty()) {
                jsonObject.put("response", response);
            }
            if (error != null) {
                jsonObject.put("error", error);
            }

            // The key combines the cache id with the current epoch milliseconds, so each call
            // normally adds a new custom key instead of overwriting the previous one.
            String mainKey = "api_" + AppCacheHelper.getCacheId(App.appContext) + "_" + new Date().getTime();

            crashlytics.setCustomKey(mainKey, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            // A failure while building the JSON is recorded as a non-fatal exception in place of
            // the custom key.
            crashlytics.recordException(e);
        }
    }
}
