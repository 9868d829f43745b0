/*
 * Click handler that dismisses the dialog passed to its constructor; the dialog is the only value
 * it stores.
 */
package app.product.detail;

import android.app.Dialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(ProductDetailFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
