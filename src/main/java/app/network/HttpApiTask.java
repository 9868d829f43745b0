/*
 * Performs one API call with Apache HttpClient on an AsyncTask and reports the JSON reply to a
 * ResultCallback. The constructor starts a RequestTask at once. onPreExecute may show a dialog;
 * doInBackground adds cached customer fields, picks a client, runs GET or POST and reads the body
 * as text. onPostExecute, on the main thread, parses the body, toasts status_message, calls
 * onSuccess or onFailure and runs server events, or on failure shows an error screen or toast and
 * calls onError. Both phases record the exchange through the static logToCrashlytics, which uses
 * the outer instance's Crashlytics handle.
 */
package app.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.core.CookieHttpClient;
import app.dialog.PopupSequence;
import app.dialog.ViewUtils;
import app.prefs.AppCacheHelper;
import app.prefs.NoOpResponseCallback;
import app.util.AppUtils;
import store.logastech.logas.logas.App;
import store.logastech.logas.logas.activity.BadNetworkActivity;

public class HttpApiTask {
    public String logTag = "CustomJsonObjectRequestHttp";
    public FirebaseCrashlytics crashlytics;

    public HttpApiTask(Activity activity, Boolean showProgress, Boolean showErrorScreen, boolean isPost, List<NameValuePair> nameValuePairs, String url, ResultCallback callback) {
        // crashlytics must be set before the task starts, because both the background phase and
        // the main-thread phase log through it.
        crashlytics = FirebaseCrashlytics.getInstance();
        new RequestTask(activity, showProgress, showErrorScreen, isPost, nameValuePairs, url, callback).execute(new String[0]);
    }

    /**
     * Raw AsyncTask: doInBackground returns the body as a String, or null, and onPostExecute casts
     * it back.
     */
    public class RequestTask extends AsyncTask {

        public boolean showDialog;
        public boolean usePost;
        public List<NameValuePair> params;

        public boolean showErrorScreen;
        public Activity activity;
        public String url;
        public Dialog progressDialog;
        public HttpResponse httpResponse;
        public ResultCallback resultCallback;
        /**
         * Holds the global load counter at construction; it prefixes every log line of this task.
         */
        public int reqId;
        /**
         * Null until onPreExecute assigns it; onPostExecute unboxes it.
         */
        public Boolean showProgress;

        public RequestTask(Activity activity, Boolean showDialog, boolean showErrorScreen, boolean usePost, List<NameValuePair> params, String url, ResultCallback resultCallback) {
            AppConfig.loadCount++;
            this.activity = activity;
            this.showDialog = showDialog;
            this.usePost = usePost;
            this.showErrorScreen = showErrorScreen;
            this.params = params;
            this.url = url;
            this.resultCallback = resultCallback;
            this.reqId = AppConfig.loadCount;
        }

        @Override
        public Object doInBackground(Object[] uri) {

            // resp stays null on every caught failure. onPostExecute then throws while parsing it
            // and takes the error path.
            String resp = null;
            int count = reqId;

            try {
                String id = AppCacheHelper.getCacheId(App.appContext);
                String detail = AppCacheHelper.getCacheDetail(App.appContext);

                // Entries are appended to the caller's list, so passing the same list to two tasks
                // adds them twice.
                if (AppUtils.isNotEmpty(id))
                    params.add(new BasicNameValuePair("customer_data[id]", id));
                if (AppUtils.isNotEmpty(detail))
                    params.add(new BasicNameValuePair("customer_data[telephone]", detail));

                if (!usePost) {
                    // This uses UTF-8, as ApiRequest does, so "é" becomes %C3%A9 in both.
                    String paramString = URLEncodedUtils.format(params, "UTF-8");
                    // The url field itself is extended, even by a bare "&" when params is empty,
                    // so later logging and the NO_EVENTS_URL check see the URL as sent. POST
                    // leaves url unchanged.
                    url += "&" + paramString;
                }

                Log.e(logTag, count + " - url: " + url);
                Log.e(logTag, count + " - params: " + params.toString());

                // The assignment also sets AppConfig.currentActivity. The cookie-aware client from
                // CookieHttpClient is used on API 23 and above.
                DefaultHttpClient httpClient = CookieHttpClient.getClient(AppConfig.currentActivity = activity);

                int currentapiVersion = Build.VERSION.SDK_INT;
                DefaultHttpClient httpClient1 = null;
                boolean isHttp20 = false;
                // API 22 and below use a client with a custom TLS socket factory
                if (currentapiVersion <= 22) {
                    // This flag only selects httpClient1 below; on these versions the cookie
                    // client above is not used.
                    isHttp20 = true;
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    // Null key and trust managers make init use the platform defaults.
                    sslContext.init(null, null, new SecureRandom());

                    DefaultHttpClient baseClient = new DefaultHttpClient();
                    SSLSocketFactory sf = new TlsSocketFactory(sslContext);
                    sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                    ClientConnectionManager ccm = baseClient.getConnectionManager();
                    SchemeRegistry schemeRegistry = ccm.getSchemeRegistry();
                    // Registering https on the base client's scheme registry makes the new client,
                    // which shares that connection manager, open port-443 connections through
                    // TlsSocketFactory.
                    schemeRegistry.register(new Scheme("https", sf, 443));
                    httpClient1 = new DefaultHttpClient(ccm, baseClient.getParams());
                }
                if (usePost) {
                    HttpPost postObj = new HttpPost(url);
                    // The form body uses UTF-8, the same charset as the GET query.
                    UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
                    postObj.setEntity(urlEncodedFormEntity);
                    httpResponse = FirebasePerfHttpClient.execute(isHttp20 ? httpClient1 : httpClient, postObj);
                } else {
                    HttpGet getObj = new HttpGet(url);
                    httpResponse = FirebasePerfHttpClient.execute(isHttp20 ? httpClient1 : httpClient, getObj);
                }
                InputStream inputStream = httpResponse.getEntity().getContent();
                // Lines are rejoined with "\n", so a non-empty body always ends in a newline,
                // which JSON parsing ignores.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    builder.append(line + "\n");
                }
                resp = builder.toString();
                Log.e(logTag, count + " - response raw: " + resp);
                logToCrashlytics(HttpApiTask.this, url, params, resp, null);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                Log.e(logTag, count + " - exception_2: " + e.getMessage());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e(logTag, count + " - exception_3: " + e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(logTag, count + " - exception_4: " + e.getMessage());
            } catch (NoSuchAlgorithmException | UnrecoverableKeyException | KeyStoreException |
                     KeyManagementException e) {
                e.printStackTrace();
                Log.e(logTag, count + " - exception_5: " + e.getMessage());
            }
            return resp;
        }


        @Override
        public void onPostExecute(Object string) {
            String message = "", title = "";
            String resp = (String) string;
            try {
                JSONObject obj = new JSONObject(resp);

                // Here a missing status counts as false and a missing status_message as "". Unlike
                // ApiRequest, such replies therefore reach onFailure rather than onError.
                Boolean status = obj.has("status") ? obj.getBoolean("status") : false;

                String status_message = "";
                if (obj.has("status_message"))
                    status_message = obj.getString("status_message");
                else
                    status_message =
                            "";

                Log.e(logTag, reqId + " - response: " + obj.toString());
                if (showProgress && this.progressDialog != null)
                    ViewUtils.dismissDialog(progressDialog);

                // An empty status_message is still passed to showToast when an activity is
                // present.
                if (activity != null && !status_message.equals("NO_DISPLAY")) {
                    AppUtils.showToast(activity, status_message);
                }

                // There is no delivered flag here. An exception thrown after these callbacks, in
                // event handling or logging, still reaches onError, so a callback can receive
                // onSuccess and then onError.
                if (status) {
                    resultCallback.onSuccess(obj);
                } else {
                    resultCallback.onFailure(obj);
                }

                // For GET requests url was extended in doInBackground, so this match is made
                // against the URL as sent.
                if (obj.has("events") && !url.equals(ApiUrls.NO_EVENTS_URL)) {
                    JSONObject eventObj = obj.optJSONObject("events");
                    if (eventObj != null && eventObj.has("google") && AppUtils.isNotEmpty(eventObj.getString("google"))) {
                        AppUtils.parseConfig(activity, eventObj.getString("google"));
                    }
                    if (eventObj != null && eventObj.has("dialog")) {
                        JSONArray dialogArray = eventObj.optJSONArray("dialog");
                        PopupSequence.showNextPopup(activity, dialogArray);
                    }
                }
                logToCrashlytics(HttpApiTask.this, url, params, resp, null);
            } catch (Exception e) {
                Log.e(logTag, reqId + " - exception_1: " + e.getMessage());
                // With showErrorScreen, connectivity picks the branch. When connected, the failure
                // is reported and BadNetworkActivity opens without finishing the caller. When
                // offline, BadNetworkActivity opens and the caller finishes.
                if (showErrorScreen && activity != null) {
                    if (AppUtils.isNetworkConnected(activity)) {
                        title = "Server Error";
                        message = "Error occurred. Kindly try again!";
                        e.getLocalizedMessage();
                        e.getMessage();
                        // report the failed call to the server
                        ArrayList<NameValuePair> reportParams = new ArrayList<>();
                        String mobileNo = AppCacheHelper.getCacheDetail(activity.getApplicationContext());
                        reportParams.add(new BasicNameValuePair("api_url", url));
                        reportParams.add(new BasicNameValuePair("mobile_no", mobileNo));
                        reportParams.add(new BasicNameValuePair("activity", String.valueOf(activity)));
                        reportParams.add(new BasicNameValuePair("params",
                                AppUtils.isNotEmpty(String.valueOf(params)) ? String.valueOf(params) : "error found"));
                        // The report goes by POST through a nested task with no dialog, no error
                        // screen and a no-op callback. A failure of the report itself therefore
                        // ends in a toast at most.
                        new HttpApiTask(activity, Boolean.FALSE, Boolean.FALSE, true, reportParams, ApiUrls.ERROR_REPORT_URL, new NoOpResponseCallback());
                        activity.startActivity(new Intent(activity, BadNetworkActivity.class).putExtra("title", title).putExtra("message", message));
                    } else {
                        title = "No Internet Connection";
                        message = "Cannot connect to Internet...Please check your connection!";
                        activity.startActivity(new Intent(activity, BadNetworkActivity.class).putExtra("title", title).putExtra("message", message));
                        activity.finish();
                    }
                } else if (activity != null && AppUtils.isNetworkConnected(activity)) {
                    AppUtils.showToast(activity, "OOPS! Something went wrong.");
                } else if (activity != null) {
                    AppUtils.showToast(activity, "Sorry, no internet connectivity detected. Please reconnect and try again later.");
                }
                if (this.showProgress)
                    ViewUtils.dismissDialog(progressDialog);

                logToCrashlytics(HttpApiTask.this, url, params, null, e);
                // onError receives the exception text, which may be null, rather than a fixed user
                // message as in ApiRequest.
                resultCallback.onError(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                if (activity == null)
                    showDialog = false;

                showProgress = showDialog;
                if (showProgress)
                    this.progressDialog = ViewUtils.showProgressDialog(activity);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(logTag, reqId + " - exception_1: " + e.getMessage());
            }
        }
    }

    /**
     * Static so the inner task can call it with the outer instance. Unlike ApiRequest, it records
     * the raw parameter list, including the appended customer fields. The key format is
     * api_<cacheId, or "user">_<epoch ms>.
     */
    public static void logToCrashlytics(HttpApiTask task, String api_url, List<NameValuePair> params, String response, Exception e) {
        try {
            JSONObject json = new JSONObject();
            json.put("url", api_url);
            json.put("params", params);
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
            // task must be non-null with crashlytics set; the HttpApiTask constructor assigns it
            // before starting the task.
            task.crashlytics.setCustomKey(key, json.toString());
        } catch (JSONException exp) {
            exp.printStackTrace();
            task.crashlytics.recordException(exp);
        }
    }
}
