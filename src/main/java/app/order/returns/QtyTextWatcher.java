/*
 * Re-checks the return quantity on every text change by passing the new text to
 * ReturnDialogFragment.validateQty.
 */
package app.order.returns;

import android.text.Editable;
import android.text.TextWatcher;

public class QtyTextWatcher implements TextWatcher {
    public final ReturnDialogFragment dialogFragment;

    public QtyTextWatcher(ReturnDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also fires for the text that validateQty itself sets; that text equals availableQty
        // and passes the check, so the clamp does not repeat.
        dialogFragment.validateQty(s.toString(), dialogFragment.qtyEditText);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
