/*
 * Click handler for an offer dialog. It writes an empty value to the fv_show_offer_dialog flow key
 * for the activity, then cancels the dialog, which also runs its cancel listener.
 */
package app.cart.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.util.AppUtils;

public final class OfferDialogClickListener implements View.OnClickListener {

    public final Activity activity;
    public final AlertDialog dialog;

    public OfferDialogClickListener(Activity activity, AlertDialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View view){
        AppUtils.putFlowValue(activity,"fv_show_offer_dialog","");
        dialog.cancel();
    }
}
