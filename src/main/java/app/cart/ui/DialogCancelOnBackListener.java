/*
 * Key listener that turns a completed back press into a cancel of the stored dialog.
 */
package app.cart.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogCancelOnBackListener implements DialogInterface.OnKeyListener {

    public final AlertDialog dialog;

    public DialogCancelOnBackListener(AlertDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reacting only to an uncancelled key-up cancels once per press. Returning true
            // consumes it; every other key returns false and gets default handling.
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                this.dialog.cancel();
                return true;
            }
        }
        return false;
    }
}
