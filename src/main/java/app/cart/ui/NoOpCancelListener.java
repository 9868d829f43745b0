/*
 * Cancel listener whose onCancel ignores the event; attaching it adds no cancel behaviour.
 */
package app.cart.ui;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    public NoOpCancelListener() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {}

}
