/*
 * Opens an order's details from the list. The clicked order is serialized to JSON into the flow
 * store under fv_order_details. The host activity is then cast to OrderActivity and switched to
 * fragment 2, so the host must be an OrderActivity.
 */
package app.order.returns;

import android.view.View;

import store.logastech.logas.logas.activity.OrderActivity;
import store.logastech.logas.logas.model.apimodel.UserOrderModel;

import app.order.returns.OrderListFragment.OrderAdapter;
import app.prefs.AppUtils;

public class OrderDetailClickListener implements View.OnClickListener {

    public final OrderAdapter adapter;
    public final UserOrderModel.Orders order;

    public OrderDetailClickListener(OrderAdapter adapter, UserOrderModel.Orders order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        AppUtils.putFlowValue(adapter.fragment.getActivity(), "fv_order_details", AppUtils.toJson(order));
        ((OrderActivity) adapter.fragment.getActivity()).gotoFragment(2);
    }
}
