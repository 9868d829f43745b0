/*
 * Back button listener for the profile update screen; it calls the hosting activity's
 * onBackPressed and saves nothing.
 */
package app.ui.profile;

import android.view.View;

public class ProfileBackClickListener implements View.OnClickListener {
    public final ProfileUpdateFragment fragment;

    public ProfileBackClickListener(ProfileUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
