/*
 * Checks the address form and hands it to saveAddress. Street, city, pincode and state come
 * straight from their text fields, untrimmed; the area comes from areaValue, or from the trimmed
 * free-text field when areaValue is "others" in any case. The required checks run in the order
 * street, area, city, pincode, state, and && skips the rest after the first failure.
 */
package app.ui.profile;

import android.util.Log;
import android.view.View;

import app.util.AppUtils;

public class SubmitAddressClickListener implements View.OnClickListener {

    private final AddressFormFragment fragment;

    public SubmitAddressClickListener(AddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String streetText = fragment.streetEditText.getText().toString();

        String cityText = fragment.cityEditText.getText().toString();

        String pinCodeText = fragment.pinCodeEditText.getText().toString();

        String stateText = fragment.stateEditText.getText().toString();

        // A null areaValue becomes an empty string, which goes to the Area check; updateAreaText
        // also leaves areaValue empty when the area matches no fetched name.
        String areaText = fragment.areaValue; areaText = areaText == null ? "" : areaText;

        try {
            if (areaText.toLowerCase().equals("others")) {
                areaText = fragment.areaEditText.getText().toString().trim();
            }

            boolean validForm =

                    AppUtils.validateRequired(fragment.getActivity(), streetText, "Street") &&

                            AppUtils.validateRequired(fragment.getActivity(), areaText, "Area") &&

                            AppUtils.validateRequired(fragment.getActivity(), cityText, "City") &&

                            AppUtils.validateRequired(fragment.getActivity(), pinCodeText, "Pincode") &&

                            AppUtils.validateRequired(fragment.getActivity(), stateText, "State");

            Log.e("form submit: ", "is_valid: " + (validForm?"yes":"no"));

            if (validForm) {
                fragment.saveAddress(streetText, areaText, cityText, pinCodeText, stateText);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
