/*
 * Handles a failed Volley request. It stamps the client's endTime and reports speed, then maps the
 * error's type to a user-facing message and a log message. It dismisses the client's progress
 * dialog, toasts the message and logs the failure to Crashlytics under the tag. The JsonCallback
 * is held but only null-checked, so callers learn of errors only through the toast.
 */
package app.network;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.dialog.ViewUtils;
import app.prefs.AppUtils;

import java.util.Map;
import java.util.Objects;

public class ApiErrorListener implements Response.ErrorListener {
    public final ApiClient client;
    public final Activity activity;
    public final String url;
    public final Map params;
    public final Boolean showProgress;
    public final JsonCallback callback;
    public final String tag;

    public ApiErrorListener(ApiClient client, Activity activity, String url, Map params, Boolean showProgress, JsonCallback callback, String tag) {
        this.client = client;
        this.activity = activity;
        this.url = url;
        this.params = params;
        this.showProgress = showProgress;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // endTime is written on the shared client so the speed report can pair it with the
        // startTime set in execute.
        client.endTime = System.currentTimeMillis();
        AppUtils.reportNetworkSpeed(activity, client.startTime, client.endTime,
                url);

        // message is what the user sees and starts as the generic text; errorMessage is what gets
        // logged and stays null unless a branch sets it.
        String errorMessage = null;
        String message = "Error occurred. Kindly try again";

        // Branches are tested in order, so an error matching several instanceof checks takes the
        // first matching branch.
        if (error instanceof NetworkError) {

            errorMessage = "NetworkError - ";
            message = "Cannot connect to Internet...Please check your connection!";
            errorMessage += message;

        } else if (error instanceof ServerError) {

            error.getLocalizedMessage();
            error.getMessage();
            // Server errors and timeouts also forward the url and params through postCustomJson;
            // they keep the generic toast text, and only errorMessage gets the specific wording.
            AppUtils.postCustomJson(activity, url, params);
            errorMessage = "ServerError - The server could not be found. Please try again after some time!!";

        } else if (error instanceof AuthFailureError) {

            errorMessage = "AuthFailureError - ";
            message = "Cannot connect to Internet...Please check your connection!";
            errorMessage += message;

        } else if (error instanceof ParseError) {

            errorMessage = "ParseError - ";
            message = "Parsing error! Please try again after some time!!";
            errorMessage += message;

        } else if (error instanceof NoConnectionError) {

            errorMessage = "NoConnectionError - ";
            message = "Cannot connect to Internet...Please check your connection!";
            errorMessage += message;

        } else if (error instanceof TimeoutError) {

            error.getLocalizedMessage();
            error.getMessage();
            AppUtils.postCustomJson(activity, url, params);
            errorMessage = "TimeoutError - Connection TimeOut! Please check your internet connection.";

        } else {

            // An unrecognised error type leaves both texts null, so the Crashlytics entry carries
            // an exception with a null message.
            errorMessage = null;
            message = null;

        }

        Log.e("CustomMultipartObjectRequest", "error: " + message);
        Log.e("CustomMultipartObjectRequest", "message: " + errorMessage);

        // Mirrors execute: the dialog was created only when showProgress was true, so only then is
        // there one to dismiss.
        if (showProgress)
            ViewUtils.dismissDialog(client.progressDialog);

        if (activity != null)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        // the callback is expected to be non-null
        Objects.requireNonNull(callback);
        // Reached only when callback is non-null; otherwise the line above
        // throws. The callback itself is never invoked on error.
        client.logToCrashlytics(tag, params, null, new Exception(errorMessage));
    }
}
