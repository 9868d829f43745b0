/*
 * Result handler for an address delete started from the profile screen. Success closes the
 * confirmation sheet and asks ProfileFragment to fetch the user info again; failure and error
 * leave the sheet open with no refresh.
 */
package app.ui.profile;

import org.json.JSONObject;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.network.ResultCallback;

public class ProfileDeleteCallback implements ResultCallback {
    public final ProfileFragment profileFragment;
    public final BottomSheetDialog dialog;

    public ProfileDeleteCallback(ProfileFragment profileFragment, BottomSheetDialog dialog) {
        this.profileFragment = profileFragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject result) {
        dialog.dismiss();
        profileFragment.fetchUserInfo();
    }

    @Override
    public void onFailure(JSONObject result) {

    }

    @Override
    public void onError(String result) {

    }
}
