package app.ui.profile;

import android.util.Log;
import android.view.View;

import app.util.ValidationUtils;

/**
 * Reads the form, swaps in the typed area for "others", checks that each field is filled, and
 * saves only if all pass.
 */
public class SubmitAddressClickListener implements View.OnClickListener {

    private final AddressFormFragment fragment;

    public SubmitAddressClickListener(AddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String streetText = c.a.a.a.a_2.F(fragment.streetEditText);

        String cityText = c.a.a.a.a_2.F(fragment.cityEditText);

        String pinCodeText = c.a.a.a.a_2.F(fragment.pinCodeEditText);

        String stateText = c.a.a.a.a_2.F(fragment.stateEditText);

        // Area comes from areaValue, not the displayed label. A null value becomes "" and fails
        // the Area check.
        String areaText = fragment.areaValue; areaText = areaText == null ? "" : areaText;

        try {
            if (areaText.toLowerCase().equals("others")) {
                areaText = fragment.areaEditText.getText().toString().trim();
            }

            // && stops at the first failing field, in the order street, area, city, pincode,
            // state. Later checks are not run.
            boolean validForm =

                    ValidationUtils.validateRequired(fragment.u(), streetText, "Street") &&

                            ValidationUtils.validateRequired(fragment.u(), areaText, "Area") &&

                            ValidationUtils.validateRequired(fragment.u(), cityText, "City") &&

                            ValidationUtils.validateRequired(fragment.u(), pinCodeText, "Pincode") &&

                            ValidationUtils.validateRequired(fragment.u(), stateText, "State");

            Log.e("form submit: ", "is_valid: " + (validForm?"yes":"no"));

            if (validForm) {
                fragment.saveAddress(streetText, areaText, cityText, pinCodeText, stateText);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
