/*
 * Click handler that stores the profile fragment's user info as JSON under a flow key, then asks
 * the host to show fragment 4. The host must be a ProfileActivity, or the cast throws.
 */
package app.ui.profile;

import android.view.View;

import store.logastech.logas.logas.activity.ProfileActivity;
import app.prefs.AppUtils;

public class BankDetailsClickListener implements View.OnClickListener {
    public final ProfileFragment profileFragment;

    public BankDetailsClickListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.putFlowValue(profileFragment.getActivity(), "fv_user_bank_details", AppUtils.toJson(profileFragment.userInfo));
        ((ProfileActivity) profileFragment.getActivity()).gotoFragment(4);

    }
}
