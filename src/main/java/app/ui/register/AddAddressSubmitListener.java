/*
 * Validates the registration form when its submit view is clicked and, if every check passes,
 * disables the proceed view and posts the sign-up fields to the sign-up endpoint with a
 * SignUpCallback. Checks run in order (name, business name, email, pincode, area, GST) and the
 * chain stops at the first failure, with pincode and GST failures shown as toasts here.
 */
package app.ui.register;

import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.regex.Pattern;

import androidx.fragment.app.FragmentActivity;
import app.util.StringUtils;
import app.util.AppUtils;
import app.core.ApiUrls;
import app.network.ApiRequest;

public class AddAddressSubmitListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public AddAddressSubmitListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RegisterFragment fragment = this.fragment;
        String name = StringUtils.textOf(fragment.nameField);
        String businessName = StringUtils.textOf(fragment.businessNameField);
        String alternativeNumber = StringUtils.textOf(fragment.alternateNumberField);
        String gstNumber = StringUtils.textOf(fragment.gstField);
        String email = StringUtils.textOf(fragment.emailField);
        String pincode = StringUtils.textOf(fragment.pinCodeField);
        String city = fragment.cityField.getText().toString().trim();
        try {
            // An area choice of "others", in any letter case, is replaced by the text typed in the
            // area field; a null selectedArea throws here and is caught, leaving it null for the
            // area check.
            if (fragment.selectedArea.toLowerCase().equals("others")) {
                fragment.selectedArea = fragment.areaField.getText().toString().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("CustomJsonObjectRequest", "gst_number: " + gstNumber);
        Log.e("CustomJsonObjectRequest", "is_gst: " + !AppUtils.isNotEmpty(gstNumber));
        Log.e("CustomJsonObjectRequest", "is_gst: " + (AppUtils.isNotEmpty(gstNumber) && AppUtils.validateGstNumber(fragment.getActivity(), gstNumber)));
        if (AppUtils.validateRequired(fragment.getActivity(), name, "Name") && AppUtils.validateRequired(fragment.getActivity(), businessName, "Business name") && AppUtils.validateEmail(fragment.getActivity(), email)) {
            FragmentActivity activity = fragment.getActivity();
            boolean pincodeValid;
            String message;
            // Empty input or fewer than 6 characters is rejected and longer input passes, e.g.
            // "5600" fails while "5600011" passes.
            if (!AppUtils.isNotEmpty(pincode) || pincode.length() < 6) {
                message = "Pincode is not valid";
                pincodeValid = false;
            } else {
                pincodeValid = true;
                message = "";
            }
            if (AppUtils.isNotEmpty(message) && !pincodeValid)
                AppUtils.showToast(activity, message);
            if (pincodeValid && AppUtils.validateRequired(fragment.getActivity(), fragment.selectedArea, "Area")) {
                FragmentActivity gstActivity = fragment.getActivity();
                boolean gstValid;
                String msg;
                String gst = AppUtils.isNotEmpty(gstNumber) ? gstNumber : "optional";
                // The pattern spans exactly 15 characters: two digits, five letters, four digits,
                // a letter, a digit 1-9 or letter, a Z, and one letter or digit, e.g.
                // "12ABCDE3456F1Z5".
                if (AppUtils.isNotEmpty(gst) && gst.length() > 13 && gst.length() <= 15
                        && Pattern.compile("[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[Z]{1}[0-9a-zA-Z]{1}").matcher(gst).matches()) {
                    gstValid = true;
                    msg = "";
                } else {
                    // An empty GST number is replaced by the "optional" literal above and accepted
                    gstValid = gst == "optional";
                    msg = "Gst Number is not valid";
                }
                if (AppUtils.isNotEmpty(msg) && !gstValid)
                    AppUtils.showToast(gstActivity, msg);

                if (gstValid) {
                    Log.e("CustomJsonObjectRequest", "user adding");
                    // The proceed view stops taking clicks before the request is sent, so a second
                    // tap cannot submit twice.
                    fragment.proceedLayout.setClickable(false);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("firstname", name);
                    hashMap.put("businessname", businessName);
                    hashMap.put("email", email);
                    hashMap.put("postcode", pincode);
                    // The raw GST text is sent, so an empty field goes out empty rather than as
                    // the placeholder.
                    hashMap.put("GST_number", gstNumber);
                    hashMap.put("telephone", fragment.mobileNumber);
                    hashMap.put("telephone2", alternativeNumber);
                    hashMap.put("area", fragment.selectedArea);
                    hashMap.put("token", "");
                    new ApiRequest(fragment.getActivity(), true, false, 1, ApiUrls.signUpUrl, hashMap, new SignUpCallback(fragment));
                }
            }
        }
    }
}
