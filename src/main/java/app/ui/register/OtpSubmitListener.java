/*
 * Checks the code typed into the fragment's six OTP fields against the codes held in loginUser,
 * then routes the user. A new user goes to fragment 5. Any other user has their ids cached and a
 * login event logged, then enters MainActivity, or goes to fragment 4 when approval is pending. It
 * depends on LoginUserCallback having stored loginUser first; until then every entry is rejected.
 */
package app.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.core.AppConfig;
import app.prefs.AppCacheHelper;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.RegisterActivity;

public class OtpSubmitListener implements View.OnClickListener {
    public final OtpFragment fragment;

    public OtpSubmitListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String digit1 = StringUtils.textOf(this.fragment.otpField1);
        String digit2 = StringUtils.textOf(this.fragment.otpField2);
        String digit3 = StringUtils.textOf(this.fragment.otpField3);
        String digit4 = StringUtils.textOf(this.fragment.otpField4);
        String digit5 = StringUtils.textOf(this.fragment.otpField5);
        String digit6 = StringUtils.textOf(this.fragment.otpField6);
        StringBuilder otpBuilder = new StringBuilder();
        otpBuilder.append(digit1);
        otpBuilder.append(digit2);
        otpBuilder.append(digit3);
        otpBuilder.append(digit4);
        otpBuilder.append(digit5);
        otpBuilder.append(digit6);
        // The fields are joined in order, so digits 1 to 6 give "123456". An empty field makes the
        // code shorter rather than failing here.
        String enteredOtp = otpBuilder.toString();
        Activity activity = this.fragment.getActivity();
        // Only the sixth field is checked as required; the full code is matched against the list
        // below.
        if (AppUtils.validateRequired(activity, digit6, "Pls enter Valid OTP")) {
            boolean isNewUser = false;
            // Rejects when there is no login data or no codes, or when the joined code is not
            // among them. For example, "123456" passes only if otp_code holds that exact string.
            if (this.fragment.loginUser == null || this.fragment.loginUser.otp_code == null || this.fragment.loginUser.otp_code.isEmpty() || this.fragment.loginUser.otp_code.size() <= 0 || !this.fragment.loginUser.otp_code.contains(enteredOtp)) {
                AppUtils.showToast(this.fragment.getActivity(), "OTP Not Valid");
                return;
            }
            // A user_status equal to "new user" in any letter case marks a new user.
            if (AppUtils.isNotEmpty(this.fragment.loginUser.user_status) && this.fragment.loginUser.user_status.toLowerCase().equals("new user")) {
                isNewUser = true;
            }
            OtpFragment.requestOtp(this.fragment);
            if (isNewUser) {
                ((RegisterActivity) activity).gotoFragment(5);
                return;
            }
            // login_status is parsed as an integer, and zero or below counts as disabled. A
            // non-numeric value makes parseInt throw NumberFormatException.
            boolean isDisabled = AppUtils.isNotEmpty(this.fragment.loginUser.login_status) && Integer.parseInt(this.fragment.loginUser.login_status) <= 0;
            // Pending needs a non-empty login_status and approved equal to "0". For example,
            // approved "1" leads to MainActivity.
            boolean isPending = AppUtils.isNotEmpty(this.fragment.loginUser.login_status) && this.fragment.loginUser.approved.equals("0");
            StringBuilder disabledLog = new StringBuilder();
            disabledLog.append("is_disabled: ");
            disabledLog.append(isDisabled ? "Yes" : "No");
            Log.e("otpCheck", disabledLog.toString());
            StringBuilder pendingLog = new StringBuilder();
            pendingLog.append("is_pending: ");
            pendingLog.append(isPending ? "Yes" : "No");
            Log.e("otpCheck", pendingLog.toString());
            // Only the customer id, city id, user status and approval flag are cached; the other
            // slots get null.
            AppCacheHelper.saveCache(this.fragment.requireContext(), this.fragment.loginUser.customer_id, null, null, null, null, this.fragment.loginUser.city_id, this.fragment.loginUser.user_status, this.fragment.loginUser.approved, null, null);
            String customerId = this.fragment.loginUser.customer_id;
            Bundle bundle = new Bundle();
            bundle.putString("customer_id", customerId);
            bundle.putString("method", "phone_no");
            AnalyticsEvents.logEvent(activity, "login", bundle);
            if (!isPending) {
                // USER_ACTIVE is set before MainActivity starts, and finish() then takes the
                // register activity off the back stack.
                PreferenceHelper.putValue("USER_ACTIVE", Boolean.valueOf(true));
                if (!AppConfig.autoUpdateEnabled) {
                }
                this.fragment.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            ((RegisterActivity) activity).gotoFragment(4);
        }
    }
}
