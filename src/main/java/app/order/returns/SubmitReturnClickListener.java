/*
 * Validates and sends the return form when its submit button is tapped. A non-empty, non-zero
 * quantity and a chosen reason are required, and each failing check shows a toast and stops. The
 * request carries the form's ids and text fields plus one JPEG part per filled photo slot.
 */
package app.order.returns;

import android.graphics.Bitmap;
import android.view.View;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.core.ApiUrls;
import app.network.ApiClient;
import app.network.JsonCallback;
import app.network.Prefs.ImageAttachment;
import app.util.AppUtils;

public class SubmitReturnClickListener implements View.OnClickListener {
    public final ReturnDialogFragment dialogFragment;

    public SubmitReturnClickListener(ReturnDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    /**
     * Sends the quantity, the chosen reason, the remarks and the picked photos (attachments_1 ...)
     * to RETURN_REQUEST; on success the form closes back to the return list.
     */
    @Override
    public void onClick(View v) {
        // Empty text is checked first so that Integer.valueOf is never called on it.
        if (dialogFragment.qtyEditText.getText().toString().isEmpty()
                || Integer.valueOf(dialogFragment.qtyEditText.getText().toString()) == 0) {
            AppUtils.showToast(dialogFragment.getActivity(), new StringBuilder().append("Your Ordered Qty is  ")
                    .append(dialogFragment.product.availableQty).append(", enter the quantity to return").toString());
            return;
        }
        if (dialogFragment.selectedReason == ReturnDialogFragment.NO_SELECTION) {
            AppUtils.showToast(dialogFragment.getActivity(), "Please select a reason");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", dialogFragment.customerId);
        params.put("order_id", dialogFragment.product.orderId);
        params.put("product_id", dialogFragment.product.productId);
        params.put("quantity", String.valueOf(Integer.valueOf(dialogFragment.qtyEditText.getText().toString())));
        // Spinner position p means reason p - 1 because position 0 is the prompt, so position 2
        // sends product.reasons.get(1).id.
        params.put("return_reason_id", dialogFragment.product.reasons.get(dialogFragment.selectedReason - 1).id);
        params.put("comment", dialogFragment.remarksEditText.getText().toString());
        Map<String, ImageAttachment> attachments = new HashMap<>();
        // Part names follow the slot numbers, not a running count: slots [null, photo, null] send
        // only attachments_2, named img_2.jpg.
        for (int i = 0; i < dialogFragment.images.size(); i++) {
            Bitmap image = dialogFragment.images.get(i);
            if (image != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The photo is compressed into memory at JPEG quality 80 for the upload.
                image.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                attachments.put("attachments_" + (i + 1), new ImageAttachment("img_" + (i + 1) + ".jpg", stream.toByteArray()));
            }
        }
        new ApiClient(dialogFragment.getActivity(), true, false, 1, ApiUrls.RETURN_REQUEST, params, attachments, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dialogFragment.getActivity().getSupportFragmentManager().popBackStack();
            }

            // A failure reply leaves the form open with its contents.
            @Override
            public void onFailure(JSONObject response) {
            }
        });
    }
}
