package app.brand.view;

import android.view.View;

import c.d.a.d.h.d_2;

/** Closes filter bottom sheet when cancel button is clicked. */
public class CancelFilterClickListener implements View.OnClickListener {

    public final d_2 dialog;

    public CancelFilterClickListener(ProductListFragment fragment, d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only closes the sheet; the current sort mode stays as it was.
        dialog.dismiss();
    }
}
