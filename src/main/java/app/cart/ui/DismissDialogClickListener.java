/*
 * Closes the dialog held in the PlacedOrderFragment's dialog field; the field is read at click
 * time, so whichever dialog it holds then is closed.
 */
package app.cart.ui;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final PlacedOrderFragment fragment;

    public DismissDialogClickListener(PlacedOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dialog.dismiss();
    }
}
