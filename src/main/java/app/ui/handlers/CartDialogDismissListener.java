package app.ui.handlers;

import android.view.View;

import store.logastech.logas.logas.activity.CartActivity;

/**
 * Dismisses bottomSheet, which ClearCartClickListener creates and stores just before attaching
 * this listener.
 */
public class CartDialogDismissListener implements View.OnClickListener
{
    public final CartActivity activity;

    public CartDialogDismissListener(CartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomSheet.dismiss();
    }
}
