/*
 * Builds the OTP verification request from the fragment's mobile number and stored OTP code. It
 * switches the screen to the timer, then hands the pairs to an HttpApiTask for otpVerifyUrl, with
 * LoginUserCallback taking the result.
 */
package app.ui.register;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.core.ApiUrls;
import app.network.HttpApiTask;

public class OtpVerifyClickListener implements View.OnClickListener {
    public final OtpFragment fragment;

    public OtpVerifyClickListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	final String mobileNumber = fragment.mobileNumber;

        final List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("mobile_no", mobileNumber));
        // Only the first entry of otp_code is sent. Without a stored user model or an earlier
        // code, "" is sent.
        nameValuePairs.add(new BasicNameValuePair("otp_code",
                fragment.loginUser == null || fragment.loginUser.otp_code == null || fragment.loginUser.otp_code.isEmpty() ? "" : fragment.loginUser.otp_code.get(0)));

        // The timer is shown and resend hidden as soon as the button is tapped, before the request
        // is built and whatever its outcome.
        fragment.timerLayout.setVisibility(View.VISIBLE);
        fragment.resendLayout.setVisibility(View.GONE);

        HttpApiTask httpApiTask = new HttpApiTask(fragment.getActivity(), true, false, true, nameValuePairs, ApiUrls.otpVerifyUrl, new LoginUserCallback(fragment));
    }
}
