/*
 * Click handler that saves the profile fragment's user info as JSON under the
 * fv_user_profile_details flow key, which BankUpdateFragment also reads. It then asks the host
 * ProfileActivity for fragment 2.
 */
package app.ui.profile;

import android.view.View;

import store.logastech.logas.logas.activity.ProfileActivity;
import app.prefs.AppUtils;

public class ProfileDetailsClickListener implements View.OnClickListener {
    public final ProfileFragment profileFragment;

    public ProfileDetailsClickListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.putFlowValue(profileFragment.getActivity(), "fv_user_profile_details", AppUtils.toJson(profileFragment.userInfo));

        ((ProfileActivity) profileFragment.getActivity()).gotoFragment(2);

    }
}
