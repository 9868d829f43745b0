/*
 * Handles the server's answer to an account check for one mobile number on behalf of
 * LoginFragment. A success response is parsed into LoginUserModel, saved with the number as flow
 * values and in preferences, and then RegisterActivity is moved on with gotoFragment(3). A failure
 * response is parsed the same way and turned into an alert saying whether the account is disabled
 * or rejected. That alert uses wording from the server when present and built-in text otherwise.
 * Any exception while parsing, casting or building the alert is caught and printed, so it does not
 * propagate to the caller.
 */
package app.ui.register;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.network.ResultCallback;
import app.prefs.PreferenceHelper;
import app.dialog.DialogFactory;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.RegisterActivity;
import store.logastech.logas.logas.model.apimodel.ConfigModel;
import store.logastech.logas.logas.model.apimodel.LoginUserModel;

public class UserCheckCallback implements ResultCallback {
    public final LoginFragment fragment;
    public final Activity activity;
    /**
     * The number the check was made for; it is saved only on success.
     */
    public final String mobileNumber;

    public UserCheckCallback(LoginFragment fragment, Activity activity, String str) {
        this.fragment = fragment;
        this.activity = activity;
        this.mobileNumber = str;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Log.e("responseSuccess: ", response + "====");
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            fragment.loginUser = gson.fromJson(response.toString(), LoginUserModel.class);
            // Both flow values are written before navigating, so a screen that reads them while
            // being created finds them, as OtpFragment does with these two keys. The activity must
            // be a RegisterActivity; otherwise the cast throws and the catch stops the navigation.
            AppUtils.putFlowValue(activity, "mobile_number", mobileNumber);
            AppUtils.putFlowValue(activity, "user_model", AppUtils.toJson(fragment.loginUser));
            // The same JSON is also stored in preferences under USER_INFO.
            PreferenceHelper.putValue("USER_INFO", AppUtils.toJson(fragment.loginUser));
            ((RegisterActivity) activity).gotoFragment(3);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject response) {
        try {
            Log.e("responseFailure: ", response + "====");
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            fragment.loginUser = gson.fromJson(response.toString(), LoginUserModel.class);
            // A login_status of 0 or less marks the account disabled, and approved below 0 marks
            // it rejected, e.g. "0" and "1" give disabled only. A non-numeric value throws
            // NumberFormatException, which is caught below, so no alert appears.
            boolean isDisabled = AppUtils.isNotEmpty(fragment.loginUser.login_status)
                    && Integer.parseInt(fragment.loginUser.login_status) <= 0;
            boolean isRejected = AppUtils.isNotEmpty(fragment.loginUser.approved)
                    && Integer.parseInt(fragment.loginUser.approved) < 0;
            Log.e("checkUserExist", "is_disabled: (" + String.valueOf(fragment.loginUser.login_status) + ") " + (isDisabled ? "Yes" : "No"));
            Log.e("checkUserExist", "is_rejected: (" + String.valueOf(fragment.loginUser.approved) + ") " + (isRejected ? "Yes" : "No"));
            // A title sent by the server wins; otherwise being disabled gives "ACCOUNT
            // DISABLED!!!", and any other case, including neither flag being set, gives "ACCOUNT
            // REJECTED!!!".
            String titleMessage = fragment.loginUser.messages != null
                    && AppUtils.isNotEmpty(fragment.loginUser.messages.title)
                    ? fragment.loginUser.messages.title
                    : ("Account " + (isDisabled ? "Disabled" : "Rejected") + "!!!").toUpperCase();
            String disabledMessage = fragment.loginUser.messages != null
                    && AppUtils.isNotEmpty(fragment.loginUser.messages.disabled)
                    ? fragment.loginUser.messages.disabled
                    : "Your account has been disabled";
            String rejectedMessage = fragment.loginUser.messages != null
                    && AppUtils.isNotEmpty(fragment.loginUser.messages.rejected)
                    ? fragment.loginUser.messages.rejected
                    : "Your account has been rejected";
            Log.e("checkUserExist", "msg_title: " + titleMessage);
            Log.e("checkUserExist", "msg_disabled: " + disabledMessage);
            Log.e("checkUserExist", "msg_rejected: " + rejectedMessage);
            // The body depends on isDisabled alone: the disabled text when it is true, the
            // rejected text otherwise. The returned dialog is stored on the fragment before any
            // click can happen, so the Close handler can dismiss it.
            fragment.dialog = DialogFactory.showCommonDialog(activity, activity.getResources().getDrawable(R.drawable.alert), titleMessage, !isDisabled ? rejectedMessage : disabledMessage, "Close",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fragment.dialog.dismiss();
                        }
                    });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
    }
}
