/*
 * Handles a click on one product row: it saves the adapter's title and that product's edited value
 * as flow values, then switches OrderActivity to fragment 4.
 */
package app.adapters;

import android.view.View;

import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.OrderActivity;

public class OrderClickListener implements View.OnClickListener {

    public final int position;
    public final ReturnProductAdapter adapter;

    public OrderClickListener(ReturnProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // storing order details
        AppUtils.putFlowValue(adapter.activity, "fv_order_id", adapter.title);
        AppUtils.putFlowValue(adapter.activity, "fv_order_status", String.valueOf(adapter.products.get(position).edited));

        // Redirecting
        ((OrderActivity) adapter.activity).gotoFragment(4);
    }
}
