/*
 * Steps the return quantity field down by one when tapped, never below zero, and leaves a field
 * that does not parse as a number as it is.
 */
package app.order.returns;

import android.util.Log;
import android.view.View;

public class MinusClickListener implements View.OnClickListener {
    public final ReturnDialogFragment dialogFragment;

    public MinusClickListener(ReturnDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int pos;
        try {
            pos = Integer.parseInt(dialogFragment.qtyEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Zero stays zero, while "1" becomes "0"; the new text then passes through the quantity
        // watcher.
        if (pos > 0) {
            pos = pos - 1;
            dialogFragment.qtyEditText.setText("" + pos);
            Log.e("minusvalue", String.valueOf(pos));
        }
    }
}
