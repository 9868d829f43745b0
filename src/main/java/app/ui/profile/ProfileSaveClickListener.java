/*
 * Validates the profile form on save and, only when every check passes, posts it to the
 * profile-update endpoint, with ProfileUpdateCallback handling the reply. The required checks
 * short-circuit in this order: name, business name, email, mobile number. The alternate number is
 * checked only if one was typed, so an empty alternate is accepted.
 */
package app.ui.profile;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

import app.core.ApiUrls;
import app.network.ApiRequest;
import app.util.AppUtils;
import app.util.StringUtils;

public class ProfileSaveClickListener implements View.OnClickListener {
    public final ProfileUpdateFragment fragment;

    public ProfileSaveClickListener(ProfileUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String businessName = StringUtils.getText(fragment.businessNameInput);
        String name = StringUtils.getText(fragment.nameInput);
        // The mobile number comes from a TextView rather than an EditText, so it is read and
        // trimmed directly instead of through StringUtils.getText.
        String phone = fragment.mobileText.getText().toString().trim();
        String alternatePhone = StringUtils.getText(fragment.alternateNumberInput);
        String email = StringUtils.getText(fragment.emailInput);
        String gstNumber = StringUtils.getText(fragment.gstNumberInput);
        Log.e("CustomJsonObjectRequest", "gst_number: " + gstNumber);
        Log.e("CustomJsonObjectRequest", "is_gst: " + !AppUtils.isNotEmpty(gstNumber));
        // validateGstNumber runs here for logging and again in the check below, so it can run
        // twice per tap.
        Log.e("CustomJsonObjectRequest", "is_gst: " + (AppUtils.isNotEmpty(gstNumber) && AppUtils.validateGstNumber(fragment.getActivity(), gstNumber)));
        if (AppUtils.validateRequired(fragment.getActivity(), name, "Name") && AppUtils.validateRequired(fragment.getActivity(), businessName, "Business name") && AppUtils.validateEmail(fragment.getActivity(), email) && AppUtils.validateMinLength(fragment.getActivity(), phone, "Mobile number") && (!AppUtils.isNotEmpty(alternatePhone) || AppUtils.validateMinLength(fragment.getActivity(), alternatePhone, "Alternate number"))) {
            boolean mode = true;
            // GST is optional: an empty value passes, while a non-empty one must satisfy
            // validateGstNumber or nothing is sent.
            if (AppUtils.isNotEmpty(gstNumber) && !(AppUtils.isNotEmpty(gstNumber) && AppUtils.validateGstNumber(fragment.getActivity(), gstNumber))) { mode = false; }
            if (mode) {
                Log.e("CustomJsonObjectRequest", "profile updating");
                HashMap<String, String> map = new HashMap<>();
                // customer_id is the stored phone, not the mobile number shown in the form.
                map.put("customer_id", AppUtils.getStoredPhone());
                map.put("name", name);
                map.put("email", email);
                map.put("businessname", businessName);
                map.put("gstno", gstNumber);
                map.put("telephone", phone);
                map.put("telephone2", alternatePhone);
                new ApiRequest(fragment.getActivity(), true, true, 1, ApiUrls.PROFILE_UPDATE, map, new ProfileUpdateCallback(fragment));
            }
        }
    }
}
