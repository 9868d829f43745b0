/*
 * Closes the current popup dialog, moves the fragment's popup index on by one, then asks the
 * fragment to show the popup at the new index.
 */
package app.brand.view;

import android.app.Dialog;
import android.view.View;

/** Handles popup dialog close click and processes next popup. */
public class DialogCloseClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Dialog dialog;

    public DialogCloseClickListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The index is raised before showPopup is called, so that call sees the new value.
        fragment.popupIndex++;
        fragment.showPopup();
    }
}
