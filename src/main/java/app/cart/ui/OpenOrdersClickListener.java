/*
 * Opens OrderActivity from the PlacedOrderFragment and finishes the current activity.
 */
package app.cart.ui;

import android.content.Intent;
import android.view.View;

import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.OrderActivity;

public class OpenOrdersClickListener implements View.OnClickListener {
    public final PlacedOrderFragment fragment;

    public OpenOrdersClickListener(PlacedOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flow value is written through MainActivity.currentActivity, not through the
        // fragment's activity, and before OrderActivity is started.
        AppUtils.putFlowValue(MainActivity.currentActivity, "fv_order_id", "order_list");
        this.fragment.startActivity(new Intent(fragment.getActivity(), OrderActivity.class));
        fragment.getActivity().finish();
    }
}
