/*
 * A dialog cancel listener that ignores every cancel event and does not store the fragment it is
 * given.
 */
package app.ui.register;

import android.content.DialogInterface;

public class NoOpDialogCancelListener implements DialogInterface.OnCancelListener {
    public NoOpDialogCancelListener(RegisterFragment registerFragment) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
