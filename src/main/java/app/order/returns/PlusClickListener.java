/*
 * Raises the return quantity by one on each tap, up to the product's availableQty, and treats an
 * empty field as zero.
 */
package app.order.returns;

import android.view.View;

public class PlusClickListener implements View.OnClickListener {
    public final ReturnDialogFragment dialogFragment;

    public PlusClickListener(ReturnDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String qtyText = dialogFragment.qtyEditText.getText().toString();
        int pos = qtyText.isEmpty() ? 0 : Integer.parseInt(qtyText);
        // With availableQty 3, "2" becomes "3", and a further tap leaves "3" in place.
        if (pos < dialogFragment.product.availableQty) {
            dialogFragment.qtyEditText.setText("" + (pos + 1));
        }
    }
}
