/*
 * Result handler for an address delete started from SelectAddressFragment. On success it closes
 * the confirmation bottom sheet and reloads the address list; on failure or error the sheet stays
 * open and nothing is reloaded.
 */
package app.ui.profile;

import org.json.JSONObject;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.network.ResultCallback;

public class DeleteAddressCallback implements ResultCallback {
    public final SelectAddressFragment fragment;
    public final BottomSheetDialog dialog;

    public DeleteAddressCallback(SelectAddressFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject result) {
        dialog.dismiss();
        fragment.loadAddresses();
    }

    @Override
    public void onFailure(JSONObject result) {

    }

    @Override
    public void onError(String result) {

    }
}
