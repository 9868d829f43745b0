/*
 * Lists checkout payment methods in a RecyclerView, each row showing an optional title, an
 * optional HTML description and a radio button. Binding reads each row's flags to set the button's
 * checked state and visibility. A row marked as selected immediately configures the
 * PaymentFragment's pay button and gateway flags. Taps on the row and changes on the radio button
 * go through PaymentMethodClickListener and PaymentCheckedListener, which report to the fragment
 * held in host.
 */
package app.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.checkout.payment.PaymentFragment;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.NewCheckoutModel.NewCheckOut;

public class PaymentMethodAdapter extends RecyclerView.Adapter {
    public List<NewCheckOut.CheckOutData> items = new ArrayList<>();
    /**
     * Cast to PaymentFragment whenever a preselected row is bound, so it must refer to that
     * fragment before such a row binds.
     */
    public PaymentCallback callback;
    /**
     * Cast to PaymentFragment by both row listeners.
     */
    public FeedCallback host;

    public PaymentMethodAdapter(List<NewCheckOut.CheckOutData> items, Activity activity) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_method_adapter, parent, false);
        return new PaymentMethodViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final PaymentMethodViewHolder viewHolder = (PaymentMethodViewHolder) holder;

        // An empty title or description hides its view entirely instead of leaving blank text in
        // the row.
        if (AppUtils.isNotEmpty(items.get(position).getTitle())) {
            viewHolder.titleView.setText(items.get(position).getTitle());
            viewHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
        }

        if (AppUtils.isNotEmpty(items.get(position).getLink_tab())) {
            viewHolder.descriptionView.setText(Html.fromHtml(items.get(position).getLink_tab()));
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.descriptionView.setVisibility(View.GONE);
        }


        // The old listener is removed before setChecked. A recycled holder still carries the
        // listener from its previous position and would otherwise report this programmatic change
        // to the fragment.
        viewHolder.radioButton.setOnCheckedChangeListener(null);
        viewHolder.radioButton.setChecked(items.get(position).getSelect_checkbox().equals("1"));
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        viewHolder.radioButton.setVisibility(items.get(position).getShow_checkbox().equals("1") ? View.VISIBLE : View.INVISIBLE);

        if (items.get(position).getSelect_checkbox().equals("1")) {
            // preselected method: update the payment screen directly
            PaymentFragment fragment = (PaymentFragment) this.callback;
            String paymentCode = items.get(position).getPayment_code();
            String paymentGateway = items.get(position).getPaymentGateway();
            // Only the code "cod" gets "Place Order"; any other code gets "Pay Now".
            if (paymentCode.equals("cod")) {
                fragment.payButton.setText("Place Order");
            } else {
                fragment.payButton.setText("Pay Now");
            }
            fragment.isPaymentSelected = true;
            // Exactly one of the two gateway flags ends up true: "Adv_Paytm" sets isPaytmGateway,
            // and anything else sets isOtherGateway.
            fragment.isPaytmGateway = paymentGateway.equals("Adv_Paytm");
            fragment.isOtherGateway = !paymentGateway.equals("Adv_Paytm");
            fragment.onPaymentCodeSelected(paymentCode);
        }

        viewHolder.walletLayout.setOnClickListener(new PaymentMethodClickListener(this, viewHolder, position));

        viewHolder.radioButton.setOnCheckedChangeListener(new PaymentCheckedListener(this, position));

    }

    public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public TextView titleView, descriptionView;
        public RelativeLayout walletLayout;

        public PaymentMethodViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.wallet_icon);
            titleView = itemView.findViewById(R.id.payment_title_tv);
            descriptionView = itemView.findViewById(R.id.payment_dic_tv);
            walletLayout = itemView.findViewById(R.id.wallet_rl);
        }
    }

    public interface PaymentCallback {
    }

}
