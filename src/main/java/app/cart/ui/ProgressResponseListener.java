/*
 * Handles the result of a cart request. Every outcome closes both the progress dialog and the
 * bottom-sheet loading dialog. Success and failure then reload the cart through loadCart(false),
 * while an error only closes the dialogs.
 */
package app.cart.ui;

import android.app.ProgressDialog;
import android.util.Log;

import org.json.JSONObject;

import app.dialog.ViewUtils;
import app.network.ResultCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ProgressResponseListener implements ResultCallback {
    public final CartFragment fragment;
    public final ProgressDialog progressDialog;
    public final BottomSheetDialog loadingDialog;

    public ProgressResponseListener(CartFragment fragment, ProgressDialog progressDialog,
                                    BottomSheetDialog loadingDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // The dialogs are closed before the reload. Because the steps share one try block, a
            // throw from either dismiss call skips loadCart.
            ViewUtils.dismissProgress(progressDialog);
            loadingDialog.dismiss();

            fragment.loadCart(false);

            Log.e("responseSuccess: ", response+"====");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(JSONObject response) {
        try {
            ViewUtils.dismissProgress(progressDialog);
            loadingDialog.dismiss();

            fragment.loadCart(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
        // The cart is not reloaded here, so the fragment keeps showing what it held before the
        // request.
        Log.e("responseFailure: ", message+"====");
        try {
            ViewUtils.dismissProgress(progressDialog);
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
