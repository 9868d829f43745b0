package app.brand.view;

import android.view.View;

import c.d.a.d.h.d_2;

/** Closes bottom sheet dialog on user action. */
public class DialogDismissListener implements View.OnClickListener {
    public final d_2 dialog;

    public DialogDismissListener(ProductListFragment fragment, d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closing here leaves prices and sort untouched and reloads nothing.
        dialog.dismiss();
    }
}
