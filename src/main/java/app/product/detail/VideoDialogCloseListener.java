/*
 * Click handler that dismisses the dialog passed to its constructor; only the dialog is stored.
 */
package app.product.detail;

import android.app.Dialog;
import android.view.View;

public class VideoDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public VideoDialogCloseListener(ProductDetailFragment2 fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
