/*
 * On click, stores the order id and its status as flow values in the activity, then switches
 * OrderActivity to fragment 4.
 */
package app.prefs;

import android.app.Activity;
import android.view.View;

import store.logastech.logas.logas.activity.OrderActivity;

public final class OrderStatusClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String orderId;
    public final boolean orderStatus;

    public OrderStatusClickListener(final Activity activity, final String orderId, final boolean orderStatus) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }

    @Override
    public void onClick(final View v) {
        final Activity act = activity;
        AppUtils.putFlowValue(act, "fv_order_id", orderId);
        // The boolean is saved as the string "true" or "false". The activity must be an
        // OrderActivity, or the cast that follows throws ClassCastException.
        AppUtils.putFlowValue(act, "fv_order_status", String.valueOf(orderStatus));
        ((OrderActivity) act).gotoFragment(4);
    }
}
