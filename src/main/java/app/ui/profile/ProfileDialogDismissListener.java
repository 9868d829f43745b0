/*
 * Cancel handler for the profile screen's remove-address sheet: it closes the dialog and keeps
 * only the dialog, not the fragment passed in.
 */
package app.ui.profile;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ProfileDialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public ProfileDialogDismissListener(ProfileFragment profileFragment, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
