/*
 * Dismisses the given bottom sheet on tap; the fragment argument is accepted but not stored.
 */
package app.brand.view;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Closes filter bottom sheet when cancel button is clicked. */
public class CancelFilterClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public CancelFilterClickListener(BrandFragment fragment, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The stored sort mode is left untouched.
        dialog.dismiss();
    }
}
