/*
 * Lists ordered products for a return flow in a RecyclerView, one row per ProductDetails entry.
 * Each bind loads the image with Glide and fills in warranty, HTML name and model, plus a
 * quantity-and-price line. It shows an out-of-stock label when the item has no target, and
 * attaches an OfferClickListener for the row's position. That listener reads this adapter's public
 * items and activity fields when tapped, so both must stay valid while rows can be clicked.
 */
package app.adapters;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.Return.ReturnModel;

public class ReturnListAdapter extends RecyclerView.Adapter<ReturnListAdapter.ReturnViewHolder> {
    public Activity activity;
    public List<ReturnModel.ProductDetails> items;

    public ReturnListAdapter(Activity activity, List<ReturnModel.ProductDetails> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The items list must be non-null; its size is read with no check.
        return items.size();
    }

    @NonNull
    @Override
    public ReturnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        
        // Each row inflates returnlist_adapter without attaching it, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.returnlist_adapter, parent, false);
        return new ReturnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnViewHolder holder, int position) {
        Log.e("productSize", "position: " + position);
        Glide.with(activity).load((items.get(position).image)).into(holder.productImage);


        holder.warrantyText.setText(items.get(position).warranty);
        // The name and model are read as HTML, so entities and tags in them are rendered, not
        // shown literally.
        holder.productNameText.setText(Html.fromHtml(items.get(position).name));
        holder.modelText.setText(Html.fromHtml((items.get(position).model)));

        // The label is visible exactly when target is null or empty, which is also when
        // OfferClickListener would ignore the tap.
        holder.outOfStockText.setVisibility(app.util.AppUtils.isNotEmpty(items.get(position).target) ? View.GONE : View.VISIBLE);

        TextView textViewPrice = holder.availableQtyText;
        final StringBuilder sb = new StringBuilder();
        // For availableQty 3 and price 250, the row reads "Ordered Qty : 3   Price: 250". The
        // three spaces set the gap.
        sb.append("Ordered Qty : ").append(items.get(position).availableQty).append("   Price: ");
        // append returns the same builder, so sb2 and sb are one object.
        final StringBuilder sb2 = sb.append(items.get(position).price);
        textViewPrice.setText(sb2.toString());
        // The listener keeps only the position and looks the item up again in items when tapped.
        holder.parentLayout.setOnClickListener(new OfferClickListener(ReturnListAdapter.this, position));
    }


    /**
     * This is an inner class, so each holder keeps a reference to its adapter. Only the views it
     * sets are stored; the quantity and reason lookups are dropped.
     */
    public class ReturnViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView warrantyText;
        public TextView productNameText;
        public TextView modelText;
        public TextView availableQtyText;
        public TextView outOfStockText;
        public RelativeLayout parentLayout;

        public ReturnViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_ly);
            availableQtyText = itemView.findViewById(R.id.available_qty_tv);

            productImage = itemView.findViewById(R.id.product_iv);
            modelText = itemView.findViewById(R.id.model_tv);
            productNameText = itemView.findViewById(R.id.product_tv);
            // The warranty text is shown in the view with id order_tv.
            warrantyText = itemView.findViewById(R.id.order_tv);
            TextView returnQtyText = itemView.findViewById(R.id.qty_tv);
            TextView returnResonText = itemView.findViewById(R.id.reason_tv);
            outOfStockText = itemView.findViewById(R.id.outofstock);
        }
    }

}
