/*
 * Confirm-button handler for the remove-address bottom sheet in SelectAddressFragment. It sends
 * the address id and the stored phone, as customer id, to the delete URL through ApiRequest. It
 * hands the fragment and the sheet to DeleteAddressCallback, which dismisses the sheet and reloads
 * the list on success.
 */
package app.ui.profile;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.prefs.AppUtils;
import app.core.ApiUrls;
import app.network.ApiRequest;
import store.logastech.logas.logas.model.apimodel.UserInfoModel;

public class DeleteAddressClickListener implements View.OnClickListener {
    public final SelectAddressFragment fragment;
    public final UserInfoModel.Address address;
    public final BottomSheetDialog dialog;

    public DeleteAddressClickListener(SelectAddressFragment fragment, UserInfoModel.Address address, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.address = address;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HashMap params = new HashMap();
        // "3" asks the server to delete the address
        params.put("update_info", "3");
        params.put("address_id", address.address_id);
        // The stored phone is sent as the customer id here, the same way the other address
        // requests send it.
        params.put("customer_id", AppUtils.getStoredPhone());

        Log.e("Delete Address pramas", " = " + params);
        new ApiRequest(fragment.getActivity(), true, 1, ApiUrls.deleteAddressUrl, params, new DeleteAddressCallback(fragment, dialog));
    }
}
