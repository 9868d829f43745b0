/*
 * Dialog button handler that only closes the dialog; it does not keep the activity passed to the
 * constructor.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import store.logastech.logas.logas.activity.CommonWebViewActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(CommonWebViewActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
