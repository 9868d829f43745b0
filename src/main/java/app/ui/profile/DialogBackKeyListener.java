/*
 * Cancels the dialog when the back key is released and the event was not canceled, consuming that
 * event; the key press and all other keys return false for default handling.
 */
package app.ui.profile;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    public DialogBackKeyListener(AddressFormFragment addressFormFragment) {
    }

    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                arg0.cancel();
                return true;
            }
        }
        return false;
    }
}
