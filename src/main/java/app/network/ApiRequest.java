/*
 * Sends one Volley string request to the app's JSON API and hands the reply to a ResultCallback.
 * Each constructor builds a new RequestQueue and calls send(). send() adds cached customer fields
 * to params, builds the URL, may show a progress dialog, and queues a StringRequest. Its listeners
 * parse the body, show toasts or BadNetworkActivity, and record the exchange with
 * logToCrashlytics. A JSON body with a boolean status goes to onSuccess or onFailure, while
 * transport errors and exceptions raised before delivery go to onError.
 */
package app.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppConfig;
import app.core.CookieHttpClient;
import app.dialog.PopupSequence;
import app.dialog.ViewUtils;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;
import store.logastech.logas.logas.App;
import store.logastech.logas.logas.activity.BadNetworkActivity;

public class ApiRequest {
    /**
     * startTime is set just before queueing and endTime in whichever listener runs; both are
     * passed to AppUtils.reportNetworkSpeed with the base URL.
     */
    public long startTime;
    public long endTime;
    public FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    /**
     * Each instance gets its own queue from its constructor, and send() stops that queue once any
     * request on it finishes.
     */
    public RequestQueue requestQueue;
    /**
     * Kept so the listeners can dismiss the dialog they opened; it is only set when showDialog is
     * true and activity is non-null.
     */
    public Dialog progressDialog;
    /**
     * The final request URL, overwritten on every send() call; for GET it includes the encoded
     * parameters.
     */
    public String url;
    public String logTag = "CustomJsonObjectRequest";

    /**
     * Both overloads taking FragmentActivity and Activity end up in send(). Only this overload
     * passes refresh through; the others always pass false.
     */
    public ApiRequest(FragmentActivity activity, Boolean showDialog, Boolean showErrorScreen, int requestMethod, String baseUrl, Map<String, String> params, Boolean refresh, ResultCallback resultCallback) {
        // requestQueue has no initializer, so this check always passes and each instance builds
        // its own queue on the application context rather than on the activity.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(App.appContext);


        send(activity, showDialog, showErrorScreen, requestMethod, baseUrl, params, resultCallback, refresh);
    }

    public ApiRequest(FragmentActivity activity, Boolean showDialog, Boolean showErrorScreen, int requestMethod, String baseUrl, Map<String, String> params, ResultCallback resultCallback) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(App.appContext);

        send(activity, showDialog, showErrorScreen, requestMethod, baseUrl, params, resultCallback, false);
    }

    public ApiRequest(Activity activity, Boolean showDialog, Boolean showErrorScreen, int requestMethod, String baseUrl, Map<String, String> params, ResultCallback resultCallback) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(App.appContext);

        send(activity, showDialog, showErrorScreen, requestMethod, baseUrl, params, resultCallback, false);
    }


    /**
     * Variant without showErrorScreen, which is passed as false: failures never open
     * BadNetworkActivity and end in toasts only.
     */
    public ApiRequest(Activity activity, Boolean showDialog, int requestMethod, String baseUrl, Map<String, String> params, ResultCallback resultCallback) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(App.appContext);

        send(activity, showDialog, false, requestMethod, baseUrl, params, resultCallback, false);
    }


    /**
     * params must accept put(), because customer fields are written into it, and resultCallback
     * must be non-null. Any exception thrown while building or queueing the request is caught at
     * the end, logged and recorded, and the callback is then never called.
     */
    public void send(Activity activity, Boolean showDialog, Boolean showErrorScreen, int requestMethod, String baseUrl, Map<String, String> params, ResultCallback resultCallback, Boolean refresh) {
        // Without an activity there is nothing to attach a dialog to, so the dialog is forced off;
        // the listeners also skip toasts and screens when activity is null.
        if (activity == null)
            showDialog = false;

        // loadCount is a global counter, and count prefixes every log line of this call so
        // overlapping requests can be told apart. For example, the third request logs "3 - url :
        // ...".
        AppConfig.loadCount++;
        int count = AppConfig.loadCount;

        try {

            String id = AppCacheHelper.getCacheId(App.appContext);
            String detail = AppCacheHelper.getCacheDetail(App.appContext);

            // Cached values are added only when non-empty, and they overwrite any caller value
            // under the same key.
            if (AppUtils.isNotEmpty(id))
                params.put("customer_data[id]", id);
            if (AppUtils.isNotEmpty(detail))
                params.put("customer_data[telephone]", detail);


            String paramString = "";
            // a GET carries the parameters in the query string
            if (requestMethod == Request.Method.GET) {
                paramString = encodeParams(params);
            }

            // Parameters are joined with "&", never "?". A base URL like "x?a=1" with params {b=2}
            // therefore gives "x?a=1&b=2". For POST, paramString stays empty, so url equals
            // baseUrl and params travel in the body through getParams().
            url = baseUrl + (AppUtils.isNotEmpty(paramString) ? "&" + paramString : "");

            Log.e(logTag, count + " - url : " + baseUrl);
            Log.e(logTag, count + " - params: " + CustomJsonRequest.withoutCustomerData(params).toString());

            // The global currentActivity is set to this caller even when it is null.
            AppConfig.currentActivity = activity;
            // showDialog is reassigned above and so is not effectively final; the anonymous
            // listeners need this copy.
            Boolean showProgress = showDialog;
            if (showProgress)
                this.progressDialog = ViewUtils.showProgressDialog(activity);

            startTime = System.currentTimeMillis();
            // Volley delivers both listeners on the main thread, which is why they can touch
            // dialogs, toasts and activities directly.
            Request<String> datRequest = new StringRequest(requestMethod, url,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            String resp = (String) response;
                            Log.e(logTag, count + " - response: " + resp);
                            if (showProgress)
                                ViewUtils.dismissDialog(progressDialog);
                            endTime = System.currentTimeMillis();
                            AppUtils.reportNetworkSpeed(activity, startTime, endTime, baseUrl);

                            // delivered records that onSuccess or onFailure has run. An exception
                            // thrown after that point, for example in event handling, is logged
                            // but does not also trigger onError.
                            boolean delivered = false;
                            try {
                                // A body that is not a JSON object, or one with a missing or
                                // non-boolean "status", throws here and ends in onError.
                                JSONObject obj = new JSONObject("" + resp);

                                Boolean status = obj.getBoolean("status");

                                // The server text is toasted unless it is the literal NO_DISPLAY.
                                // A missing status_message makes optString return "", so getString
                                // then throws before delivery and the call ends in onError.
                                if (activity != null && !obj.optString("status_message").equals("NO_DISPLAY")) {
                                    AppUtils.showToast(activity, obj.getString("status_message"));
                                }

                                delivered = true;
                                if (status) {
                                    resultCallback.onSuccess(obj);
                                } else {
                                    resultCallback.onFailure(obj);
                                }
                                // Events run after the callback: a non-empty "google" string goes
                                // to AppUtils.parseConfig, and a "dialog" array goes to
                                // PopupSequence.showNextPopup.
                                if (obj.has("events")) {
                                    JSONObject eventObj = obj.optJSONObject("events");

                                    if (eventObj != null && eventObj.has("google") && AppUtils.isNotEmpty(eventObj.getString("google"))) {
                                        AppUtils.parseConfig(activity, eventObj.getString("google"));
                                    }

                                    if (eventObj != null && eventObj.has("dialog")) {
                                        JSONArray dialogArray = eventObj.optJSONArray("dialog");
                                        PopupSequence.showNextPopup(activity, dialogArray);
                                    }
                                }

                                // Successful exchanges are recorded too, with the raw response.
                                logToCrashlytics(baseUrl, params, resp, null);

                            } catch (Exception e) {
                                Log.e("CustomJsonArrayRequest", "exception_2: " + e.getMessage());
                                // With showErrorScreen, BadNetworkActivity replaces the caller;
                                // otherwise the toast text depends on the current connectivity.
                                if (activity != null) {
                                    if (showErrorScreen) {
                                        activity.startActivity(new Intent(activity, BadNetworkActivity.class).putExtra("title", "Server Error").putExtra("message", "Error occurred. Kindly try again"));
                                        activity.finish();
                                    } else {
                                        AppUtils.showToast(activity, AppUtils.isNetworkConnected(activity) ? "OOPS! Something went wrong." : "Sorry, no internet connectivity detected. Please reconnect and try again later.");
                                    }
                                }
                                logToCrashlytics(baseUrl, params, null, e);
                                e.printStackTrace();
                                if (!delivered)
                                    resultCallback.onError("Error occurred. Kindly try again");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // err_msg is only logged and recorded, while message is what the user
                            // and onError receive.
                            String message = "", title = "", err_msg = "Cannot connect to Internet... Please check your connection!";
                            Log.e("customer_id error", error.toString());
                            error.printStackTrace();
                            Log.e(logTag, count + " - error_response " + error.getMessage());

                            endTime = System.currentTimeMillis();
                            if (activity != null)
                                AppUtils.reportNetworkSpeed(activity, startTime, endTime, baseUrl);

                            // Each Volley error type maps to a title for BadNetworkActivity and a
                            // user message. Any other type falls to the last branch, whose err_msg
                            // starts empty.
                            if (error instanceof NetworkError) {
                                title = "No Internet Connection";
                                message = "Cannot connect to Internet... Please check your connection!";
                            } else if (error instanceof ServerError) {
                                title = "Server Error";
                                message = "Error occurred. Kindly try again";
                                err_msg = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                title = "No Internet Connection";
                                message = "Cannot connect to Internet... Please check your connection!";
                            } else if (error instanceof ParseError) {
                                title = "Server Error";
                                err_msg = message = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof TimeoutError) {
                                title = "Server Error";
                                message = "Error occurred. Kindly try again";
                                err_msg = "Connection TimeOut! Please check your internet connection.";
                            } else {
                                title = "Server Error";
                                message = "Error occurred. Kindly try again";
                                err_msg = "";
                            }

                            // Adds the status code and body of error.networkResponse to err_msg. For a ServerError,
                            // err_msg ends with " - Response Code: <code>, Message: <body>".
                            NetworkResponse networkResponse = error.networkResponse;
                            if (networkResponse != null) {
                                String statusCode = String.valueOf(networkResponse.statusCode);
                                try {
                                    String errorResponse = new String(networkResponse.data, "UTF-8");
                                    err_msg += " - Response Code: " + statusCode;
                                    err_msg += ", Message: " + errorResponse;

                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                            Log.e(logTag, count + " - title: " + title);
                            Log.e(logTag, count + " - error: " + message);
                            Log.e(logTag, count + " - err_msg: " + err_msg);

                            // With an error screen, the failure is first posted through
                            // AppUtils.postCustomJson, then BadNetworkActivity opens with the
                            // chosen title and message and the caller finishes. Without one, a
                            // toast appears only while the device reports a connection.
                            if (activity != null && showErrorScreen) {
                                error.getLocalizedMessage();
                                error.getMessage();
                                AppUtils.postCustomJson(activity, baseUrl, params);
                                activity.startActivity(new Intent(activity, BadNetworkActivity.class).putExtra("title", title).putExtra("message", message));
                                activity.finish();
                            } else if (activity != null && AppUtils.isNetworkConnected(activity)) {
                                AppUtils.showToast(activity, message);
                            }

                            // The dialog is dismissed after any screen switch. onError is the
                            // final step on every transport error.
                            if (showProgress)
                                ViewUtils.dismissDialog(progressDialog);

                            logToCrashlytics(baseUrl, params, null, new Exception(err_msg));
                            resultCallback.onError(message);
                        }
                    }
            ) {
                // Volley reads getParams only when building a request body, as for POST and PUT;
                // for GET the same map was already encoded into the URL.
                @Override
                public Map<String, String> getParams() {
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    // Sends the cookie last stored by CookieHttpClient as the only header, so
                    // Volley calls share cookie state with the HttpClient path.
                    Map<String, String> headers = new HashMap<>();
                    String cookie = CookieHttpClient.lastCookie;
                    headers.put("cookie", cookie);
                    return headers;
                }
            };


            // A 30000 ms timeout with one retry and backoff 1.0 allows at most two attempts; the
            // second gets 30000 + 30000 × 1.0 = 60000 ms.
            datRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                    1,
                    1.0f));
            // With refresh, requests tagged "api" on this queue are cancelled before the new one
            // is added.
            if (refresh && requestQueue != null) {
                requestQueue.cancelAll("api");
            }
            // The queue stops after its first finished request, which ties each instance and its
            // queue threads to a single call.
            requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
            requestQueue.add(datRequest);
            datRequest.setTag("api");
        } catch (Exception e) {
            Log.e("CustomJsonArrayRequest", "exception_1: " + e.getMessage());
            logToCrashlytics(baseUrl, params, null, e);
            e.printStackTrace();
        }
    }

    /**
     * Builds a JSON record of the URL, the params without customer data, the non-empty response
     * and the exception. It stores the record as a Crashlytics custom key named api_<cacheId, or
     * "user">_<epoch ms>. A fresh key per call keeps earlier records unless two land in the same
     * millisecond.
     */
    public final void logToCrashlytics(String api_url, Map<String, String> params, String response, Exception e) {
        try {
            JSONObject json = new JSONObject();
            json.put("url", api_url);
            json.put("params", CustomJsonRequest.withoutCustomerData(params));
            if (response != null && !response.isEmpty()) {
                json.put("response", response);
            }
            if (e != null) {
                json.put("error", e);
            }
            String cacheId = AppCacheHelper.getCacheId(App.appContext);
            if (cacheId == null) cacheId = "user";
            String key = "api_" + cacheId + "_" + new Date().getTime();
            Log.e("FireBaseUpdate", json.toString());
            crashlytics.setCustomKey(key, json.toString());
        } catch (JSONException exp) {
            exp.printStackTrace();
            crashlytics.recordException(exp);
        }
    }

    /**
     * Joins entries as URL-encoded key=value pairs separated by "&", in the map's iteration order;
     * for example, {"a b"="1&2"} becomes "a+b=1%262". An empty map yields "", which send() treats
     * as having no parameters. A null key or value throws NullPointerException, which send()
     * catches.
     */
    public final String encodeParams(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (encodedParams.length() > 0) {
                encodedParams.append("&");
            }
            try {
                encodedParams.append(String.format("%s=%s",
                        URLEncoder.encode(entry.getKey().toString(), "UTF-8"),
                        URLEncoder.encode(entry.getValue().toString(), "UTF-8")));
            } catch (UnsupportedEncodingException uee) {
                // UTF-8 is always available on Java, so this only converts the checked exception
                // into an unchecked one.
                throw new UnsupportedOperationException(uee);
            }
        }
        return encodedParams.toString();
    }
}
