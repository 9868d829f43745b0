/*
 * Starts payment for the order shown in OrderDetailFragment2. It posts the order's total amount to
 * the create-order-id endpoint, and OrderIdListener handles the reply for that fragment.
 */
package app.order.returns;

import android.view.View;

import java.util.HashMap;

import app.core.ApiUrls;
import app.network.ApiRequest;

public class PayClickListener implements View.OnClickListener {

    public final OrderDetailFragment2 fragment;

    public PayClickListener(OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("total", fragment.orders.totalamt);
        new ApiRequest(fragment.getActivity(),
                true, true, 1, ApiUrls.CREATE_ORDER_ID, params, new OrderIdListener(fragment));
    }
}
