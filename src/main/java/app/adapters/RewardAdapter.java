/*
 * Lists the entries of a rewards checkout row, each with an icon, HTML title and subtitle, an
 * optional checkbox and a view-more toggle. Bind reads the item's select_checkbox and
 * show_checkbox strings ("1" meaning on), the shared show flags for title and subtitle, and the
 * target; rc_checkout entries start with the subtitle collapsed behind view-more. The checkbox
 * listener is attached last and detached on recycle, so only user taps reach
 * PaymentSelectListener, which records the state and calls the owning CheckoutAdapter.
 */
package app.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;
import store.logastech.logas.logas.model.NewCheckoutModel.NewCheckOut;

public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every row; decides whether titles and subtitles are shown at all.
     */
    public HomeFeedModel.Show show;
    /**
     * Set by CheckoutAdapter after construction; PaymentSelectListener casts it to
     * CheckoutAdapter.
     */
    public FeedAction callback;

    public Activity activity;
    public List<NewCheckOut.CheckOutData> items = new ArrayList<>();

    public RewardAdapter(Activity activity, List<NewCheckOut.CheckOutData> items, HomeFeedModel.Show show) {
        this.activity = activity;
        this.items = items;
        this.show = show;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardHolder itemHolder = (RewardHolder) holder;

        AppUtils.loadImage(items.get(position).getImage(), itemHolder.icon, 0, 0);
        itemHolder.title.setText(Html.fromHtml(items.get(position).getTitle()));
        itemHolder.subtitle.setText(Html.fromHtml(items.get(position).getSubtitle()));

        // A null select_checkbox leaves the checkbox as it was, which is unchecked after
        // onViewRecycled.
        if (items.get(position).getSelect_checkbox() != null) {
            itemHolder.checkBox.setChecked(items.get(position).getSelect_checkbox().equals("1"));
        }

        itemHolder.title.setVisibility(show.title ? View.VISIBLE : View.GONE);
        itemHolder.subtitle.setVisibility(show.getSubtitle() ? View.VISIBLE : View.GONE);


        if (items.get(position).getShow_checkbox() != null) {
            itemHolder.checkBox.setVisibility(items.get(position).getShow_checkbox().equals("1") ? View.VISIBLE : View.GONE);
        }

        itemHolder.viewMore.setOnClickListener(new ToggleClickListener(this, itemHolder));

        // rc_checkout overrides the subtitle visibility taken from show, hiding it until view-more
        // is tapped.
        if (items.get(position).getTarget().equals("rc_checkout")) {
            itemHolder.viewMore.setVisibility(View.VISIBLE);
            itemHolder.subtitle.setVisibility(View.GONE);
        }

        // A view keeps only one click listener, so this ToggleVisibilityListener replaces the
        // ToggleClickListener set above.
        itemHolder.viewMore.setOnClickListener(new ToggleVisibilityListener(this, itemHolder));

        if (items.get(position).getTarget().equals("rc_checkout")) {
            itemHolder.viewMore.setVisibility(View.VISIBLE);
            itemHolder.subtitle.setVisibility(View.GONE);
        }

        // Attached after the setChecked above; since onViewRecycled cleared the previous listener,
        // that setChecked does not call updatePayment.
        itemHolder.checkBox.setOnCheckedChangeListener(new PaymentSelectListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logas_reward_adapter, parent, false);
        return new RewardHolder(view);
    }

    /**
     * Detaches the listener before unchecking, so the reset does not send a payment update for the
     * old position.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        RewardHolder itemHolder = (RewardHolder) holder;
        itemHolder.checkBox.setOnCheckedChangeListener(null);
        itemHolder.checkBox.setChecked(false);
    }

    public class RewardHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle;
        public ImageView icon;
        public CheckBox checkBox;
        public ImageView viewMore;

        public RewardHolder(View itemView) {
            super(itemView);
            TextView submit = itemView.findViewById(R.id.submit);
            title = itemView.findViewById(R.id.rupifi_heading_tv);
            subtitle = itemView.findViewById(R.id.rupifi_subheading_tv);
            icon = itemView.findViewById(R.id.rupifi_icon);
            checkBox = itemView.findViewById(R.id.rupifi_checkbox);
            RelativeLayout mainLayout = itemView.findViewById(R.id.main_layout);
            viewMore = itemView.findViewById(R.id.view_more);
        }
    }
}
