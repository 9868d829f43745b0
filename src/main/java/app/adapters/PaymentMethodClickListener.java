/*
 * Handles a tap anywhere on a payment row by passing that row's payment code, gateway and current
 * radio-button state to the PaymentFragment held as the adapter's host.
 */
package app.adapters;

import android.view.View;

import app.checkout.payment.PaymentFragment;

public class PaymentMethodClickListener implements View.OnClickListener {
    public final PaymentMethodAdapter adapter;
    public final PaymentMethodAdapter.PaymentMethodViewHolder holder;
    public final int position;

    public PaymentMethodClickListener(PaymentMethodAdapter adapter, PaymentMethodAdapter.PaymentMethodViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The state sent is the button's existing checked value, because the tap itself does not
        // toggle it.
        holder.radioButton.setChecked(holder.radioButton.isChecked());
        ((PaymentFragment) adapter.host).setPaymentMethod(adapter.items.get(position).getPayment_code(),
                adapter.items.get(position).getPaymentGateway(), holder.radioButton.isChecked());
    }
}
