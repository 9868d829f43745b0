/*
 * Renders checkout sections in a RecyclerView whose rows each own an empty container that
 * onBindViewHolder clears and refills according to the item's layout string. Coupon, header, list
 * and summary rows inflate a fixed layout and take container params from LayoutParamsFactory; the
 * rewards row hosts a nested RewardAdapter whose callback is this adapter. Reward checkbox changes
 * reach updatePayment through PaymentSelectListener, which either relabels payButton and
 * paymentMode or sets a static wallet flag on CheckoutFragment and asks it to refetch. The
 * callback field must hold a CheckoutFragment before a wallet toggle arrives.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

import app.checkout.payment.CheckoutFragment;
import app.prefs.LayoutParamsFactory;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.NewCheckoutModel.NewCheckOut;

/**
 * Implements FeedAction so a nested RewardAdapter can hold it as its callback.
 */
public class CheckoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeedAction {
    /**
     * Link from the latest updatePayment call, stored before any branch is chosen.
     */
    public String link;
    public Activity activity;
    public List<NewCheckOut.CheckOutList> items;
    public CheckoutCallback callback;
    public TextView payButton;
    /**
     * Starts as "none"; updatePayment sets it to a webview mode value or to "", and leaves it
     * untouched on wallet toggles.
     */
    public String paymentMode = "none";
    /**
     * Replaced with a new factory on every bind.
     */
    public LayoutParamsFactory layoutParamsFactory;

    public CheckoutAdapter(Activity activity, List<NewCheckOut.CheckOutList> items, TextView payButton) {
        this.activity = activity;
        this.items = items;
        this.payButton = payButton;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckoutHolder itemHolder = (CheckoutHolder) holder;
        // Holders are recycled, so the previous section's views must be dropped before the new
        // section is added.
        itemHolder.container.removeAllViews();
        layoutParamsFactory = new LayoutParamsFactory();
        // Layout strings outside these five cases leave the container empty; a null layout throws
        // NullPointerException from the String switch.
        switch (items.get(position).getLayout()) {
            case "coupon":
                // Coupon
                NewCheckOut.CheckOutList item = items.get(position);
                // Inflated with a null root, so the layout's own root layout_ attributes are not
                // applied; the container's params are set from the factory instead.
                View couponLayout = ((LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.coupon, null);
                itemHolder.container.addView(couponLayout);

                TextView couponTitle = couponLayout.findViewById(R.id.coupon_title);
                ImageView couponIv = couponLayout.findViewById(R.id.coupon_iv);
                RelativeLayout couponRl = couponLayout.findViewById(R.id.coupon_rl);

                // Text fields may carry HTML markup, which Html.fromHtml turns into styled text.
                couponTitle.setText(Html.fromHtml(item.getTitle()));

                // If the image cannot load, Glide shows the placeholder drawable.
                Glide.with(activity).load(item.getImage()).error(R.drawable.logas_place_holder).into(couponIv);

                // A new listener per bind captures this row's item, so a recycled holder never
                // opens an earlier coupon.
                couponRl.setOnClickListener(new CouponClickListener(this, item));

                itemHolder.container.setLayoutParams(layoutParamsFactory.createLayoutParams(activity, item));
                break;
            case "header":
                // Header
                NewCheckOut.CheckOutList header = items.get(position);
                View headerLayout = ((LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.header_list, null);

                itemHolder.container.addView(headerLayout);

                TextView total = headerLayout.findViewById(R.id.total_title_tv);
                TextView rs = headerLayout.findViewById(R.id.sub_title);

                total.setText(Html.fromHtml(header.getTitle()));
                rs.setText(Html.fromHtml(header.getSubtitle()));

                itemHolder.container.setLayoutParams(layoutParamsFactory.createLayoutParams(activity, header));
                break;
            case "summary":
                // Summary
                NewCheckOut.CheckOutList summary = items.get(position);

                View summaryLayout = ((LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.summary, null);

                itemHolder.container.addView(summaryLayout);

                TextView chargesTitle = summaryLayout.findViewById(R.id.title);
                LinearLayout dynamicTotal = summaryLayout.findViewById(R.id.dynamic_total_layout);

                chargesTitle.setText(Html.fromHtml(summary.getTitle()));

                List<NewCheckOut.CheckOutData> data = summary.getData();
                // Each CheckOutData entry becomes one title and amount row inside dynamicTotal.
                setDynamicData(activity, data, dynamicTotal);

                itemHolder.container.setLayoutParams(layoutParamsFactory.createLayoutParams(activity, summary));
                break;

            case "list":
                // TextList
                NewCheckOut.CheckOutList textList = items.get(position);
                View listLayout = ((LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.textlist, null);

                itemHolder.container.addView(listLayout);

                TextView messageText = listLayout.findViewById(R.id.estimate_tv);
                TextView large = listLayout.findViewById(R.id.title);

                messageText.setText(Html.fromHtml(textList.getSubtitle()));
                large.setText(Html.fromHtml(textList.getTitle()));

                itemHolder.container.setLayoutParams(layoutParamsFactory.createLayoutParams(activity, textList));
                break;
            case "logas_rewards":
                // Rewards
                NewCheckOut.CheckOutList rewards = items.get(position);
                View view = ((LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.recyclerview, null);

                itemHolder.container.addView(view);

                RecyclerView recyclerView = view.findViewById(R.id.list_recyclerview);
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // The nested list gets this row's data entries and its show flags, which decide
                // title and subtitle visibility.
                RewardAdapter adapter = new RewardAdapter(activity, rewards.getData(), rewards.getShow());
                recyclerView.setAdapter(adapter);
                // PaymentSelectListener casts this callback back to CheckoutAdapter to call
                // updatePayment.
                adapter.callback = this;
                break;
        }
    }

    /**
     * Rebuilds dynamicTotal from data: existing children are removed, then one dynamic_total_item
     * is inflated per entry with its text as the amount and its title as the label; an empty list
     * leaves it empty and a null list throws.
     */
    private void setDynamicData(Activity activity, List<NewCheckOut.CheckOutData> data, LinearLayout dynamicTotal) {
        if (dynamicTotal.getChildCount() > 0) {
            dynamicTotal.removeAllViews();
        }

        for (int i = 0; data.size() > i; i++) {
            View dynamicDataLayout = ((LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dynamic_total_item, null);

            TextView amount = dynamicDataLayout.findViewById(R.id.title_content_tv);
            TextView title = dynamicDataLayout.findViewById(R.id.title_tv);

            amount.setText(Html.fromHtml(data.get(i).getText()));
            title.setText(Html.fromHtml(data.get(i).getTitle()));

            dynamicTotal.addView(dynamicDataLayout);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_adapter, parent, false);
        return new CheckoutHolder(view);
    }

    /**
     * Three outcomes: a checked webview target relabels the pay button; lc_checkout or rc_checkout
     * sets a wallet flag and refetches; anything else, including unchecking the webview item,
     * resets the label to "Proceed Payment" and paymentMode to "". Example: (link, "rc_checkout",
     * true) sets rewardsAppliedWallet to "1" and calls fetchCheckoutDetails. A null targetType
     * throws.
     */
    public void updatePayment(String link, String targetType, boolean isChecked) {
        this.link = link;

        if (isChecked && targetType.equals("rupifi_webview")) {
            payButton.setText("Pay with Rupifi");
            paymentMode = "rupifi";
        } else if (targetType.equals("lc_checkout") || targetType.equals("rc_checkout")) {
            CheckoutFragment fragment = (CheckoutFragment) callback;
            // Throws NullPointerException when callback was never set; a callback that is not a
            // CheckoutFragment already failed at the cast above with ClassCastException.
            Objects.requireNonNull(fragment);

            if (targetType.equals("lc_checkout")) {
                // The flags are static strings on CheckoutFragment, "1" when checked and "0" when
                // not, so they outlive this adapter instance.
                CheckoutFragment.logasAppliedWallet = !isChecked ? "0" : "1";
            } else if (targetType.equals("rc_checkout")) {
                CheckoutFragment.rewardsAppliedWallet = !isChecked ? "0" : "1";
            }

            // Returns right after requesting fresh checkout details, so the pay button text and
            // paymentMode keep their previous values.
            fragment.fetchCheckoutDetails();
            return;
        } else {
            payButton.setText("Proceed Payment");
            paymentMode = "";
        }
    }

    /**
     * Holds only the container; every section's views are built at bind time.
     */
    public class CheckoutHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public CheckoutHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.main_layout);

        }
    }

    /**
     * Declares no methods; updatePayment casts the stored callback to CheckoutFragment.
     */
    public interface CheckoutCallback {
    }
}
