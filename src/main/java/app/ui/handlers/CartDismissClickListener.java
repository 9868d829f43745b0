/*
 * Closes the cart screen's activity.dialog on click; that dialog must already be assigned, because
 * dismiss is called on it directly.
 */
package app.ui.handlers;

import android.view.View;

import store.logastech.logas.logas.activity.CartActivity;

public final class CartDismissClickListener implements View.OnClickListener
{
    public final CartActivity activity;

    public CartDismissClickListener(CartActivity cartActivity)
    {
        this.activity = cartActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.dialog.dismiss();
    }
}
