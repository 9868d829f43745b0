/*
 * A cancel listener with an empty handler; it does not keep the register fragment argument.
 */
package app.ui.register;

import android.content.DialogInterface;

public class NoOpCancelListener implements DialogInterface.OnCancelListener {
    public NoOpCancelListener(RegisterFragment registerFragment) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
