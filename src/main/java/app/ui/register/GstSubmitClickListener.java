/*
 * Submits the GST number typed into the fragment's input, trimmed of outer spaces. Nothing is sent
 * when it is empty or fails AppUtils.validateGstNumber. Otherwise it posts customer_id, type "1"
 * and gst_number to submitDocumentsUrl through ApiRequest, with UserVerifyCallback taking the
 * response.
 */
package app.ui.register;

import android.view.View;

import java.util.HashMap;

import app.core.ApiUrls;
import app.network.ApiRequest;
import app.util.AppUtils;

public class GstSubmitClickListener implements View.OnClickListener {
    public final UserVerificationFragment fragment;

    public GstSubmitClickListener(UserVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(final View v) {
    	final String gstNumber = fragment.gstInput.getText().toString().trim();

        if(AppUtils.isNotEmpty(gstNumber)) {
            if (AppUtils.validateGstNumber(fragment.activity, gstNumber)) {
                HashMap<String, String> postMap = new HashMap<>();
                postMap.put("customer_id", fragment.customerId);
                postMap.put("type", "1");
                postMap.put("gst_number", gstNumber);

                ApiRequest gstUploadRequest = new ApiRequest(fragment.activity, true, false, 1, ApiUrls.submitDocumentsUrl, postMap, new UserVerifyCallback(fragment));
            }
        }
    }
}
