package app.product.detail;

import android.view.View;

import c.d.a.d.h.d_2;

/**
 * Closes the given dialog. The fragment argument is not stored.
 */
public class DialogDismissListener2 implements View.OnClickListener {
    public final d_2 dialog;

    public DialogDismissListener2(ProductListFragment adapter, d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
