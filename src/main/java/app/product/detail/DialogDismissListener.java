package app.product.detail;

import android.view.View;

import c.d.a.d.h.d_2;

/**
 * Closes the given dialog. The host argument is accepted but not kept.
 */
public class DialogDismissListener implements View.OnClickListener {

    public final d_2 dialog;

    public DialogDismissListener(ProductListFragment host, d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
