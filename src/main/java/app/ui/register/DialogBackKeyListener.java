/*
 * Cancels the fragment's dialog when the back key is released, unless the key event was canceled,
 * and consumes that event; every other key falls through to default handling.
 */
package app.ui.register;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final RegisterFragment fragment;

    public DialogBackKeyListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
            fragment.dialog.cancel();
            return true;
        }
        return false;
    }
}
