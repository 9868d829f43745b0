/*
 * Handles the send-OTP click: reads the mobile number, checks it with AppUtils.validateMinLength,
 * and posts it as mobile_no to the check-user endpoint, handing the response to a
 * UserCheckCallback built with the fragment, activity and number.
 */
package app.ui.register;

import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import androidx.fragment.app.FragmentActivity;
import app.util.StringUtils;
import app.util.AppUtils;
import app.core.ApiUrls;
import app.network.HttpApiTask;

public class SendOtpClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public SendOtpClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String mobileNumber = StringUtils.textOf(fragment.mobileField);
        if (AppUtils.validateMinLength(fragment.getActivity(), mobileNumber, "Mobile number")) {
            LoginFragment fragment1 = fragment;
            ArrayList<NameValuePair> arrayList = new ArrayList<>();
            arrayList.add(new BasicNameValuePair("mobile_no", mobileNumber));
            // The activity is read once so the task and its callback get the same reference.
            FragmentActivity activity = fragment1.getActivity();
            new HttpApiTask(activity, true, false, true, arrayList, ApiUrls.checkUserUrl, new UserCheckCallback(fragment1, activity, mobileNumber));
        }
    }
}
