/*
 * Cancel handler for the remove-address bottom sheet: it closes the dialog and keeps only the
 * dialog, not the fragment passed in.
 */
package app.ui.profile;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener(SelectAddressFragment selectAddressFragment, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
