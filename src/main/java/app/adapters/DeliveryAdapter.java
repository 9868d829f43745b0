/*
 * Lists delivery groups, each as a heading plus a horizontal nested RecyclerView of that
 * delivery's timeline entries drawn by ProductImageAdapter. Every bind hides the view-all label,
 * sets the title and builds a fresh layout manager and adapter for the nested list.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class DeliveryAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * The empty default is replaced by the constructor argument; a null argument makes
     * getItemCount throw.
     */
    public List<CartProductModel.Delivery> deliveries = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public DeliveryAdapter(Activity activity, List<CartProductModel.Delivery> deliveries) {
        this.activity = activity;
        this.deliveries = deliveries;
    }

    @Override
    public int getItemCount() {
        return deliveries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeliveryHolder deliveryHolder = (DeliveryHolder) holder;

        // The view-all label in this row layout is hidden for every delivery.
        deliveryHolder.viewAll.setVisibility(View.GONE);
        deliveryHolder.title.setText(deliveries.get(position).getTitle());

        deliveryHolder.orderListRecyclerView.setHasFixedSize(true);
        // A new LinearLayoutManager per bind is needed because one layout manager can be attached
        // to only one RecyclerView; this field keeps just the latest one.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        deliveryHolder.orderListRecyclerView.setLayoutManager(layoutManager);
        // Replacing the nested adapter on each bind makes a recycled holder show the current
        // delivery's timeline instead of the previous one.
        ProductImageAdapter adapter = new ProductImageAdapter(activity,deliveries.get(position).getTimeline());
        deliveryHolder.orderListRecyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewwithheading, parent, false);
        return new DeliveryHolder(view);
    }

    public class DeliveryHolder extends RecyclerView.ViewHolder {
        public TextView viewAll,title;
        public RecyclerView orderListRecyclerView;

        public DeliveryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            viewAll = itemView.findViewById(R.id.viewall);
            orderListRecyclerView = itemView.findViewById(R.id.order_list_rv);
        }
    }
}
