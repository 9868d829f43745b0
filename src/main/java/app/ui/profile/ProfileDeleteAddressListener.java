/*
 * Confirm-button handler for the remove-address sheet on the profile screen. It sends the same
 * three parameters as DeleteAddressClickListener to the delete URL, with an extra boolean argument
 * to ApiRequest. It passes the sheet to ProfileDeleteCallback, which closes it and fetches the
 * user info again on success.
 */
package app.ui.profile;

import android.view.View;

import java.util.HashMap;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.prefs.AppUtils;
import app.core.ApiUrls;
import app.network.ApiRequest;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

public class ProfileDeleteAddressListener implements View.OnClickListener {
    public final ProfileFragment profileFragment;
    public final UserInfoModel.Address address;
    public final BottomSheetDialog dialog;

    public ProfileDeleteAddressListener(ProfileFragment profileFragment, UserInfoModel.Address address, BottomSheetDialog dialog) {
        this.profileFragment = profileFragment;
        this.address = address;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        // "3" asks the server to delete the address
        params.put("update_info", "3");
        params.put("address_id", address.address_id);
        params.put("customer_id", AppUtils.getStoredPhone());

        new ApiRequest(profileFragment.getActivity(), true, true, 1, ApiUrls.deleteAddressUrl, params, new ProfileDeleteCallback(profileFragment, dialog));
    }
}
