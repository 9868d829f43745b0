/*
 * Click handler that sends a back press to the host activity of the given ProfileFragment.
 */
package app.ui.profile;

import android.view.View;

public class BackClickListener2 implements View.OnClickListener {
    public final ProfileFragment profileFragment;

    public BackClickListener2(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {

        profileFragment.getActivity().onBackPressed();
    }
}
