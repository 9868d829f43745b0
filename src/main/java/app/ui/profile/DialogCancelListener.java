/*
 * Receives the area dialog's cancel event and does nothing; the constructor keeps no reference to
 * the fragment.
 */
package app.ui.profile;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {

    public DialogCancelListener(AddressFormFragment addressFormFragment) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
