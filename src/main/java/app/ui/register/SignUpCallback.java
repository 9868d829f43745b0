/*
 * Handles the sign-up response for the register screen. On success it reads customer_id,
 * user_status and approved from the JSON, logs a sign_up event, caches those values and moves to
 * fragment 4. Failure and error only make the proceed button clickable again.
 */
package app.ui.register;

import android.os.Bundle;

import org.json.JSONObject;

import app.analytics.AnalyticsEvents;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import store.logastech.logas.logas.activity.RegisterActivity;

public class SignUpCallback implements ResultCallback {
    public final RegisterFragment fragment;

    public SignUpCallback(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getString throws if any of the three keys is missing. The catch then prints the
            // exception, the step to fragment 4 is skipped, and proceedLayout stays as it was.
            String customerId = response.getString("customer_id");
            String user_status = response.getString("user_status");
            String approved = response.getString("approved");
            androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
            Bundle bundle = new Bundle();
            bundle.putString("customer_id", customerId);
            bundle.putString("method", "phone_no");
            AnalyticsEvents.logEvent(activity, "sign_up", bundle);
            AppCacheHelper.saveCache(this.fragment.requireContext(), customerId, null, null, null, null, null, user_status, approved, null, null);
            // Every outcome re-enables proceedLayout, so the button can be used again once the
            // request is answered.
            this.fragment.proceedLayout.setClickable(true);
            ((RegisterActivity) this.fragment.getActivity()).gotoFragment(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject response) {
        this.fragment.proceedLayout.setClickable(true);
    }

    @Override
    public void onError(String message) {
        this.fragment.proceedLayout.setClickable(true);
    }
}
