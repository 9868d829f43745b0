/*
 * Records a reward row's checkbox state in its item as "1" or "0", then passes the item's param
 * link, target and state to updatePayment on the RewardAdapter's callback, which must be a
 * CheckoutAdapter; both branches make the same call.
 */
package app.adapters;

import android.widget.CompoundButton;

public class PaymentSelectListener implements CompoundButton.OnCheckedChangeListener {
    public final RewardAdapter adapter;
    public final int position;

    public PaymentSelectListener(RewardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.items.get(position).setSelect_checkbox(isChecked ? "1" : "0");
        if (isChecked) {
            ((CheckoutAdapter) adapter.callback).updatePayment(adapter.items.get(position).getParam().link, adapter.items.get(position).getTarget(), isChecked);
        } else {
            ((CheckoutAdapter) adapter.callback).updatePayment(adapter.items.get(position).getParam().link, adapter.items.get(position).getTarget(), isChecked);
        }

    }
}
