/*
 * Closes the fragment's open picker dialog when the back key is released, and consumes that event;
 * every other key event falls through to default handling.
 */
package app.ui.register;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final RegisterFragment fragment;

    public DialogKeyListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is the back key and action 1 is key-up; a canceled key-up also passes on.
        if (keyCode != 4 || event.getAction() != 1 || event.isCanceled()) {
            return false;
        }
        this.fragment.dialog.cancel();
        return true;
    }
}
