/*
 * Add-address click handler on the profile screen. It runs the fragment's GPS check and then reads
 * its gpsEnabled flag. With GPS on, it marks the new-address flow, clears the profile-details flow
 * value and asks the ProfileActivity for fragment 3; otherwise it starts the location settings
 * request.
 */
package app.ui.profile;

import android.view.View;

import store.logastech.logas.logas.activity.ProfileActivity;
import app.core.AppConfig;
import app.prefs.AppUtils;

public class ProfileAddAddressListener implements View.OnClickListener {
    public final ProfileFragment profileFragment;

    public ProfileAddAddressListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {

        profileFragment.checkGpsEnabled();

        if (profileFragment.gpsEnabled) {
            AppConfig.profileDetailsKey = "NewAddressFlow";
            AppUtils.putFlowValue(profileFragment.getActivity(), "fv_user_profile_details", "");
            ((ProfileActivity) profileFragment.getActivity()).gotoFragment(3);
        } else {
            ProfileFragment.requestLocationSettings(profileFragment);
        }

    }
}
