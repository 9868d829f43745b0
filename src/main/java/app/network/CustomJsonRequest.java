/*
 * Sends string requests through one process-wide Volley queue, adds the cached customer id and
 * telephone to the parameters when present, and routes the JSON reply to a ResultCallback. Each
 * constructor calls execute straight away. execute builds a StringRequest whose listener parses
 * the reply, toasts its status message, calls onSuccess or onFailure by the status flag and then
 * handles an optional events block. Its error listener maps the Volley error type to a title and
 * message and calls onError. Both paths report timing through reportNetworkSpeed and record the
 * URL, parameters and outcome in Crashlytics through logRequestToCrashlytics.
 */
package app.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import store.logastech.logas.logas.App;
import store.logastech.logas.logas.activity.BadNetworkActivity;
import store.logastech.logas.logas.model.CacheModel;

import app.core.AppConfig;
import app.core.CookieHttpClient;
import app.dialog.PopupSequence;
import app.dialog.ViewUtils;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;

public class CustomJsonRequest {

    public RequestQueue requestQueue;
    public String logTag = "CustomJsonCacheObjectRequest";
    public FirebaseCrashlytics crashlytics;
    /**
     * Milliseconds taken just before sending and again when the reply or error arrives; the pair
     * is passed to reportNetworkSpeed.
     */
    public long requestStartTime, responseTime;
    /**
     * Assigned only when a progress dialog was requested and an activity was given.
     */
    public Dialog progressDialog;
    /**
     * The final request URL, including any GET query string.
     */
    public String url;

    /**
     * Built once on the application context and shared by every instance, so all requests share
     * one queue and its cache and can be cancelled together by tag.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Synchronized so that two concurrent first calls cannot create two queues.
     */
    private static synchronized RequestQueue getSharedRequestQueue() {
        if (sharedRequestQueue == null)
            sharedRequestQueue = Volley.newRequestQueue(App.appContext);
        return sharedRequestQueue;
    }

    /**
     * Error screens are off in this form, so a failure shows at most a toast.
     */
    public CustomJsonRequest(Activity activity, Boolean showProgress, int requestMethod, String android_url, Map<String, String> params_map, ResultCallback callback) {
        requestQueue = getSharedRequestQueue();
        crashlytics = FirebaseCrashlytics.getInstance();

        execute(activity, showProgress, false, requestMethod, android_url, params_map, callback, false);
    }

    /**
     * Like the other constructor, but the caller chooses whether a failure opens
     * BadNetworkActivity and finishes the screen; neither constructor cancels earlier requests.
     */
    public CustomJsonRequest(FragmentActivity requireActivity, Boolean showProgress, Boolean showErrorMessage, int requestMethod, String android_url, Map<String, String> params_map, ResultCallback callback) {
        requestQueue = getSharedRequestQueue();
        crashlytics = FirebaseCrashlytics.getInstance();
        execute(requireActivity, showProgress, showErrorMessage, requestMethod, android_url, params_map, callback, false);
    }

    /**
     * params_map must be mutable, because customer fields are put into it and it is read again
     * later by the listeners. A null map throws into the outer catch, so nothing is sent and the
     * callback is not called. A null activity turns the progress dialog off. When isCancelPrevious
     * is true, every request tagged "api" is cancelled before this one is queued.
     */
    public void execute(Activity activity, Boolean isProgress, Boolean isShowErrorMessage, int requestMethod, String android_url, Map<String, String> params_map, ResultCallback callback, Boolean isCancelPrevious) {
        isProgress = activity == null ? false : isProgress;
        final Boolean showProgress = isProgress;
        // A global counter numbers each request so that interleaved log lines can be matched. If
        // loadCount was 2, this request is number 3 and every log line for it starts with "3 - ".
        final int requestNumber = AppConfig.loadCount + 1;
        AppConfig.loadCount = requestNumber;
        try {
            String id = AppCacheHelper.getCacheId(App.appContext);
            String mobile = AppCacheHelper.getCacheDetail(App.appContext);
            // Added only when the cached values are non-empty, and they overwrite any caller
            // values stored under the same keys.
            if (AppUtils.isNotEmpty(id))
                params_map.put("customer_data[id]", id);
            if (AppUtils.isNotEmpty(mobile))
                params_map.put("customer_data[telephone]", mobile);

            // Only GET carries its parameters in the URL; every other method sends them as the
            // body through getParams.
            String params = requestMethod == Request.Method.GET ? encodeParams(params_map) : "";
            // Joins with "&", so android_url is expected to contain a query already. For example,
            // base?route=x with a cached id of 5 becomes base?route=x&customer_data%5Bid%5D=5,
            // plus any other pairs.
            final String newUrl = android_url + (AppUtils.isNotEmpty(params) ? "&" + params : "");
            url = newUrl;

            Log.e(logTag, requestNumber + " - url : " + android_url);
            // Logged without the customer fields, so the id and telephone stay out of this log
            // line.
            Log.e(logTag, requestNumber + " - params: " + withoutCustomerData(params_map).toString());

            // A global that each request overwrites with the activity that issued it.
            AppConfig.currentActivity = activity;
            requestStartTime = System.currentTimeMillis();

            if (showProgress)
                progressDialog = ViewUtils.showProgressDialog(activity);

            Request<String> cacheRequest = new StringRequest(requestMethod, newUrl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.e(logTag, requestNumber + " - response: " + response);
                            if (showProgress)
                                ViewUtils.dismissProgressDialog(progressDialog);

                            // response time
                            responseTime = System.currentTimeMillis();
                            // This path times the full URL including its query, while the error
                            // path reports android_url.
                            app.prefs.AppUtils.reportNetworkSpeed(activity, requestStartTime, responseTime, newUrl);

                            // Set once a callback has run, so that a later exception, such as one
                            // from handling the events block, does not also trigger onError.
                            boolean callbackDone = false;
                            try {
                                JSONObject camposjObject = new JSONObject("" + response);
                                // A reply with no boolean status throws a JSONException; the catch
                                // then calls onError.
                                boolean status = camposjObject.getBoolean("status");
                                // The message is toasted unless it is exactly NO_DISPLAY. A
                                // missing status_message gives "" here, so getString then throws
                                // before any callback runs.
                                if (activity != null && !camposjObject.optString("status_message").equals("NO_DISPLAY"))
                                    AppUtils.showToast(activity, camposjObject.getString("status_message"));
                                callbackDone = true;
                                if (status)
                                    callback.onSuccess(camposjObject);
                                else
                                    callback.onFailure(camposjObject);
                                // The optional events block runs after the callback. A non-empty
                                // google string goes to AppUtils.parseConfig, and a dialog array
                                // is handed to PopupSequence.showNextPopup.
                                if (camposjObject.has("events")) {
                                    JSONObject json = camposjObject.optJSONObject("events");
                                    if (json != null && json.has("google") && AppUtils.isNotEmpty(json.getString("google")))
                                        AppUtils.parseConfig(activity, json.getString("google"));

                                    if (json != null && json.has("dialog")) {
                                        JSONArray dialogArray = json.optJSONArray("dialog");
                                        PopupSequence.showNextPopup(activity, dialogArray);
                                    }
                                }

                                // Success is recorded only after the callback and the events
                                // handling both finish without throwing.
                                logRequestToCrashlytics(android_url, params_map, response, null);
                            } catch (Exception ex) {
                                Log.e("CustomJsonArrayRequest", "exception_2: " + ex.getMessage());
                                // Without an activity nothing is shown. With one, the flag chooses
                                // between replacing the screen with BadNetworkActivity and a toast
                                // whose text depends on connectivity.
                                if (activity != null) {
                                    if (isShowErrorMessage) {
                                        activity.startActivity(new Intent(activity, BadNetworkActivity.class)
                                                .putExtra("title", "Server Error")
                                                .putExtra("message", "Error occurred. Kindly try again"));
                                        activity.finish();
                                    } else {
                                        AppUtils.showToast(activity, AppUtils.isNetworkConnected(activity) ? "OOPS! Something went wrong." : "Sorry, no internet connectivity detected. Please reconnect and try again later.");
                                    }
                                }
                                logRequestToCrashlytics(android_url, params_map, null, ex);
                                ex.printStackTrace();
                                if (!callbackDone)
                                    callback.onError("Error occurred. Kindly try again");
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("customer_id error", error.toString());
                    error.printStackTrace();
                    Log.e(logTag, requestNumber + " - error_response " + error.getMessage());
                    String error_title = "Server Error";
                    String error_msg = "";
                    String error_message = "Error occurred. Kindly try again";

                    // response time
                    responseTime = System.currentTimeMillis();
                    app.prefs.AppUtils.reportNetworkSpeed(activity, requestStartTime, responseTime, android_url);

                    // error_message is the text the UI and callback receive, while error_msg is
                    // the detailed text for logs and Crashlytics. ServerError and TimeoutError
                    // keep the generic error_message. Any unlisted error type keeps all the
                    // defaults and an empty error_msg.
                    if (error instanceof NetworkError) {
                        error_msg = "Cannot connect to Internet... Please check your connection!";
                        error_title = "No Internet Connection";
                        error_message = "Cannot connect to Internet... Please check your connection!";
                    } else if (error instanceof ServerError) {
                        error_msg = "The server could not be found. Please try again after some time!!";
                        error_title = "Server Error";
                    } else if (error instanceof AuthFailureError) {
                        error_msg = "Cannot connect to Internet... Please check your connection!";
                        error_title = "No Internet Connection";
                        error_message = "Cannot connect to Internet... Please check your connection!";
                    } else if (error instanceof ParseError) {
                        error_msg = "Parsing error! Please try again after some time!!";
                        error_title = "Server Error";
                        error_message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof TimeoutError) {
                        error_msg = "Connection TimeOut! Please check your internet connection.";
                        error_title = "Server Error";
                    }

                    // When the server did reply, its status code and body are appended, for
                    // example " - Response Code: 500, Message: <body>".
                    if(error.networkResponse != null) {
                        try {
                            String body = new String(error.networkResponse.data,"UTF-8");
                            error_msg += " - Response Code: "+error.networkResponse.statusCode;
                            error_msg += ", Message: "+body;
                        }catch (UnsupportedEncodingException e){
                            e.printStackTrace();
                        }
                    }

                    Log.e(logTag, requestNumber + " - title: " + error_title);
                    Log.e(logTag, requestNumber + " - error: " + error_message);
                    Log.e(logTag, requestNumber + " - err_msg: " + error_msg);
                    // With error screens on, the request goes to postCustomJson,
                    // BadNetworkActivity opens with the mapped title and message, and the current
                    // screen finishes. This branch therefore uses the activity directly.
                    if (isShowErrorMessage) {
                        error.getLocalizedMessage();
                        error.getMessage();
                        app.prefs.AppUtils.postCustomJson(activity, android_url, params_map);
                        activity.startActivity(new Intent(activity, BadNetworkActivity.class)
                                .putExtra("title", error_title)
                                .putExtra("message", error_message));
                        activity.finish();
                    } else {
                        // The toast appears only while connected, so an offline user sees none.
                        if (AppUtils.isNetworkConnected(activity))
                            AppUtils.showToast(activity, error_message);
                    }
                    if (showProgress)
                        ViewUtils.dismissProgressDialog(progressDialog);

                    // Crashlytics receives the detailed error_msg wrapped in an Exception, while
                    // the callback receives the shorter error_message.
                    logRequestToCrashlytics(android_url, params_map, null, new Exception(error_msg));

                    callback.onError(error_message);
                }

            }) {

                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("cookie", CookieHttpClient.lastCookie);
                    return params;
                }

                @Override
                public Map<String, String> getParams() {
                    // For non-GET methods this map, including the added customer fields, becomes
                    // the form body; for GET the same values are already in the URL.
                    return params_map;
                }

                @Override
                public Response<String> parseNetworkResponse(NetworkResponse response) {
                    try {
                        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);

                        // parseCacheHeaders returns null when the headers say no-cache or
                        // no-store; a fresh entry is used instead, so the body is cached anyway.
                        if (cacheEntry == null) {
                            cacheEntry = new Cache.Entry();
                        }

                        String json = "";
                        CacheModel cacheModel = null;
                        if (response.headers != null && response.data != null) {
                            // Decoded with the charset named in Content-Type; parseCharset falls
                            // back to ISO-8859-1 when none is given.
                            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            cacheModel = new GsonBuilder().setLenient().create().fromJson(json, CacheModel.class);
                        }

                        // Multiplying by 1000 turns the seconds into milliseconds.
                        long cacheRefreshTime = cacheModel.cache_refresh_time * 1000;
                        long cacheExpiryTime = cacheModel.cache_expiry_time * 1000;

                        long now = System.currentTimeMillis();

                        cacheEntry.data = response.data;
                        cacheEntry.softTtl = now + cacheRefreshTime;
                        cacheEntry.ttl = now + cacheExpiryTime;

                        String headerValue;

                        // Keeping Date and Last-Modified lets Volley make a conditional request
                        // when it revalidates this entry.
                        if ((headerValue = response.headers.get("Date")) != null) {
                            cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
                        }

                        if ((headerValue = response.headers.get("Last-Modified")) != null) {
                            cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
                        }

                        cacheEntry.responseHeaders = response.headers;
                        return Response.success(json, cacheEntry);
                    } catch (UnsupportedEncodingException e) {
                        // Only an unsupported charset becomes a ParseError here.
                        return Response.error(new ParseError(e));
                    }
                }

            };

            // set retry policy
            cacheRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Cancels every queued or running request tagged "api" before this one is added.
            if (isCancelPrevious && requestQueue != null) {
                requestQueue.cancelAll("api");
            }
            requestQueue.add(cacheRequest);
            // The tag is set after queuing, but cancelAll reads tags at the moment it runs, so a
            // later call with isCancelPrevious still reaches this request.
            cacheRequest.setTag("api");
        } catch (Exception ex) {
            // Setup failures, such as a null map or a null parameter value, are logged and
            // recorded, but the callback is not called.
            Log.e("CustomJsonArrayRequest", "exception_1: " + ex.getMessage());
            logRequestToCrashlytics(android_url, params_map, null, ex);
            ex.printStackTrace();
        }
    }

    /**
     * Records one JSON entry per call as a Crashlytics custom key named api_, then the customer id
     * or "user", then _ and the current epoch millis. For id 42 that gives api_42_<millis>, so
     * each call gets its own key. The params are stripped of customer fields first.
     */
    public final void logRequestToCrashlytics(String url, Map<String, String> params, String response, Exception error) {
        try {
            JSONObject object = new JSONObject();
            object.put("url", url);
            object.put("params", withoutCustomerData(params));
            if (response != null && !response.isEmpty()) {
                object.put("response", response);
            }
            if (error != null) {
                object.put("error", error);
            }

            String keyStartText = "user";
            String id = AppCacheHelper.getCacheId(App.appContext);
            // Only a null id falls back to "user".
            if (id == null) {
                id = keyStartText;
            }
            String key = "api_" + id + "_" + String.valueOf((new Date()).getTime());
            Log.e("FireBaseUpdate", object.toString());
            this.crashlytics.setCustomKey(key, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            crashlytics.recordException(e);
        }
    }

    /**
     * Returns a copy, so the map used by the request keeps its customer fields; null is returned
     * for null.
     */
    static Map<String, String> withoutCustomerData(Map<String, String> params) {
        if (params == null)
            return null;
        Map<String, String> copy = new HashMap<String, String>(params);
        copy.remove("customer_data[id]");
        copy.remove("customer_data[telephone]");
        return copy;
    }

    /**
     * Joins URL-encoded key=value pairs with "&" in the map's iteration order; for example, {a: "x
     * y"} gives "a=x+y". An empty map gives "" and leaves the URL unchanged. A null key or value
     * throws a NullPointerException, which ends execute in its outer catch.
     */
    public final String encodeParams(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (encodedParams.length() > 0) {
                encodedParams.append("&");
            }
            try {
                encodedParams.append(
                        String.format("%s=%s",
                                URLEncoder.encode(entry.getKey().toString(), "UTF-8"),
                                URLEncoder.encode(entry.getValue().toString(), "UTF-8")
                        ));
            } catch (UnsupportedEncodingException uee) {
                // Every Java platform must support UTF-8, so this branch is not reached in
                // practice.
                throw new UnsupportedOperationException(uee);
            }
        }
        return encodedParams.toString();
    }
}
