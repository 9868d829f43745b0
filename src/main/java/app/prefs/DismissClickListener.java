/*
 * Click handler that only closes the bottom sheet dialog it was given, with no other effect on the
 * view or the activity.
 */
package app.prefs;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissClickListener(final BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
