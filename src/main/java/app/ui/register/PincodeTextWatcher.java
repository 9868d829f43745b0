/*
 * Watches the pincode field; only onTextChanged acts. Once the text is longer than five
 * characters, it shows the area section, resets stateNames and requests the areas for that
 * pincode, with LocalityListCallback handling the reply. Shorter text resets the area label and
 * hides the section.
 */
package app.ui.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.ApiUrls;
import app.network.ApiRequest;
import app.util.StringUtils;

public class PincodeTextWatcher implements TextWatcher {
    public final RegisterFragment fragment;

    public PincodeTextWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every change at six or more characters sends a request, so typing a seventh character
        // sends another one.
        if (charSequence.length() > 5) {
            this.fragment.areaParentLayout.setVisibility(View.VISIBLE);

            // A fresh empty list replaces stateNames, so the picker no longer shows entries from
            // the earlier pincode.
            fragment.stateNames = new ArrayList<>();

            HashMap<String, String> params = StringUtils.mapOf("pincode", charSequence.toString());
            new ApiRequest(fragment.getActivity(), true, false, 1, ApiUrls.AREA_BY_PINCODE, params, new LocalityListCallback(fragment));
        } else {
            fragment.areaTextView.setText("Select Area");
            fragment.areaParentLayout.setVisibility(View.GONE);
        }
    }
}
