/*
 * Inflates the detail layout, binds its views and reads the order that was stored as JSON under
 * fv_order_details. When that value is empty, the views keep their layout defaults and no click
 * listeners are set. Otherwise, the parsed order fills the texts, and the invoice and pay
 * listeners receive this fragment, so they can read the orders and orderId fields.
 */
package app.order.returns;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ReturnProductAdapter;
import app.dialog.DateUtils;
import app.prefs.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserOrderModel;

/**
 * One order's details, from the order the order list stores as JSON under fv_order_details: id,
 * dates, status, payment method and total, the product images (a tap opens the return list for
 * the order), an invoice button and, for a pending order whose payment is due (pay_now "1"), a pay
 * button.
 */
public class OrderDetailFragment2 extends Fragment {
    /**
     * Both are set only when the stored order is present; they stay null otherwise.
     */
    public UserOrderModel.Orders orders;
    public String orderId;

    public TextView orderIdText, statusText, orderDateText, deliveryDateText, paymentMethodText, totalText,
            invoiceButton, payButton;
    public RecyclerView productList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_detail, container, false);
        orderIdText = v.findViewById(R.id.order_id_tv);
        statusText = v.findViewById(R.id.order_status_tv);
        orderDateText = v.findViewById(R.id.order_on_tv);
        deliveryDateText = v.findViewById(R.id.delivery_date_tv);
        paymentMethodText = v.findViewById(R.id.payment_method_tv);
        totalText = v.findViewById(R.id.order_total_tv);
        productList = v.findViewById(R.id.product_rv);
        invoiceButton = v.findViewById(R.id.invoice_tv);
        payButton = v.findViewById(R.id.pay_tv);

        AppUtils.setupToolbar(getActivity(), "Order Details");

        String orderJson = AppUtils.getFlowValue(getActivity(), "fv_order_details");
        if (app.util.AppUtils.isNotEmpty(orderJson)) {
            orders = AppUtils.fromJson(orderJson, UserOrderModel.Orders.class);
            orderId = orders.order_id;

            orderIdText.setText(orders.order_id);
            statusText.setText(orders.status);
            // font holds a color string. Color.parseColor throws on a value that it cannot parse.
            if (app.util.AppUtils.isNotEmpty(orders.font)) {
                statusText.setTextColor(Color.parseColor(orders.font));
            }
            // The two dates arrive in different patterns. date_added is day-first with slashes,
            // while actual_delivery_dt is year-first with dashes. Both are shown in the same long
            // weekday form.
            orderDateText.setText(DateUtils.convertDate(orders.date_added, "dd/MM/yyyy HH:mm:ss", "EEEE, MMM dd, yyyy"));
            if (orders.order_detail != null) {
                // The actual delivery date is preferred and reformatted. Without it, delivery_date
                // is shown as sent, or an empty string. Without order_detail, the view is left
                // untouched.
                deliveryDateText.setText(app.util.AppUtils.isNotEmpty(orders.order_detail.actual_delivery_dt)
                        ? DateUtils.convertDate(orders.order_detail.actual_delivery_dt, "yyyy-MM-dd HH:mm:ss", "EEEE, MMM dd, yyyy")
                        : app.util.AppUtils.getOrDefault(orders.order_detail.delivery_date, ""));
            }
            paymentMethodText.setText(app.util.AppUtils.getOrDefault(orders.payment_method, ""));
            totalText.setText(orders.total);

            // The adapter also gets orderId, so a tapped product can open the return list for this
            // order.
            if (orders.products != null) {
                productList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                productList.setAdapter(new ReturnProductAdapter(getActivity(), orders.products, orderId));
            }

            invoiceButton.setOnClickListener(new InvoiceButtonClickListener(this));
            // Status is compared in lower case, so "Pending" and "PENDING" both match, while
            // pay_now must be exactly "1". For example, status "Pending" with pay_now "0" hides
            // the button.
            boolean isPaymentDue = orders.status != null && orders.status.toLowerCase().equals("pending")
                    && "1".equals(orders.pay_now);
            payButton.setVisibility(isPaymentDue ? View.VISIBLE : View.GONE);
            // The listener is set even when the button is hidden; it only fires when the button is
            // visible.
            payButton.setOnClickListener(new PayClickListener(this));
        }
        return v;
    }
}
