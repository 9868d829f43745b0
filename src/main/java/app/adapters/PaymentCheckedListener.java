/*
 * Forwards a payment row's radio-button change, with that row's payment code and gateway, to the
 * adapter's host, which must be a PaymentFragment for the cast to succeed.
 */
package app.adapters;

import android.widget.CompoundButton;

import app.checkout.payment.PaymentFragment;

public class PaymentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentMethodAdapter adapter;
    public final int position;

    public PaymentCheckedListener(PaymentMethodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((PaymentFragment) adapter.host).setPaymentMethod(adapter.items.get(position).getPayment_code(),
                adapter.items.get(position).getPaymentGateway(), isChecked);
    }
}
