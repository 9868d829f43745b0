/*
 * Dismisses a bottom sheet on tap; the price sheet uses it for its close icon, and the fragment
 * argument is not stored.
 */
package app.brand.view;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Closes bottom sheet dialog on user action. */
public class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BrandFragment fragment, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
