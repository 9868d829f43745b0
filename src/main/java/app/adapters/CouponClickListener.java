/*
 * On click, passes the coupon item's target, its param link and its title to
 * DialogFactory.handleAction with the adapter's activity; a null param throws on the link access.
 */
package app.adapters;

import android.view.View;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.model.NewCheckoutModel.NewCheckOut;

public class CouponClickListener implements View.OnClickListener {
    public final CheckoutAdapter adapter;
    public final NewCheckOut.CheckOutList item;

    public CouponClickListener(CheckoutAdapter adapter, NewCheckOut.CheckOutList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.handleAction(adapter.activity, item.getTarget(),item.getParam().link, item.getTitle());
    }
}
