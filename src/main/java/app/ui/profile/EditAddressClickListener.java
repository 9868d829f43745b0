/*
 * Starts editing a listed address when GPS is on: it stores the address as JSON in the
 * "fv_user_address_details" flow value and AppConfig, and sets "fv_user_profile_details" to "1",
 * which AddressFormFragment reads as update mode, before asking ProfileActivity for fragment index
 * 3.
 */
package app.ui.profile;

import android.view.View;

import store.logastech.logas.logas.activity.ProfileActivity;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;
import app.core.AppConfig;
import app.prefs.AppUtils;
import app.prefs.PreferenceHelper;

public class EditAddressClickListener implements View.OnClickListener {

    private final ProfileFragment.AddressAdapter holder;
    private final UserInfoModel.Address address;

    public EditAddressClickListener(ProfileFragment.AddressAdapter holder, UserInfoModel.Address address) {
        this.holder = holder;
        this.address = address;
    }

    @Override
    public void onClick(View v) {

        holder.profileFragment.checkGpsEnabled();

        if (holder.profileFragment.gpsEnabled) {
            AppConfig.profileDetailsKey = "editAddressFlow";
            PreferenceHelper.putValue("0", "0");
            AppUtils.putFlowValue(holder.profileFragment.getActivity(), "fv_user_profile_details", "1");
            AppUtils.putFlowValue(holder.profileFragment.getActivity(), "fv_user_address_details", AppUtils.toJson(address));
            AppConfig.addressDetailsKey = AppUtils.toJson(address);
            ((ProfileActivity) holder.profileFragment.getActivity()).gotoFragment(3);
        } else {
            // With GPS off nothing is written; only the location settings request is made.
            ProfileFragment.requestLocationSettings(holder.profileFragment);
        }
    }


}
