/*
 * Performs the same steps as the close listener: dismisses the popup dialog, then advances the
 * popup index and shows the next one.
 */
package app.brand.view;

import android.app.Dialog;
import android.view.View;

/** Dismisses the popup dialog and shows the next popup. */
public class DialogRetryClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final Dialog dialog;

    public DialogRetryClickListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The increment comes first so showPopup reads the advanced index.
        fragment.popupIndex++;
        fragment.showPopup();
    }
}
