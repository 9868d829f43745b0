/*
 * Guards the invoice button on the order detail screen. A click opens the invoice page only when
 * the order's status id is in the invoice status set; any other status only shows a toast.
 */
package app.order.returns;

import android.view.View;

import store.logastech.logas.logas.activity.OrderActivity;

import app.dialog.AppPrefs;
import app.prefs.AppUtils;

public class InvoiceButtonClickListener implements View.OnClickListener {

    public final OrderDetailFragment2 fragment;

    public InvoiceButtonClickListener (OrderDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // InvoiceFragment reads the order id back from this flow key when its view is created, so
        // the id must be stored before switching to fragment 3.
        if (AppPrefs.INVOICE_STATUS_IDS.contains(fragment.orders.status_id)) {
            AppUtils.putFlowValue(fragment.getActivity(), "fv_invoice_order_id"
                    , fragment.orderId);
            ((OrderActivity) fragment.getActivity()).gotoFragment(3);
        } else {
            app.util.AppUtils.showToast(fragment.getActivity(), "Invoice is yet be generated");
        }
    }
}
