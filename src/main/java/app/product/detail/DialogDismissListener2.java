/*
 * Click handler that dismisses the bottom sheet dialog passed to its constructor; of the
 * constructor arguments, only the dialog is stored.
 */
package app.product.detail;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogDismissListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener2(ProductListFragment adapter, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
