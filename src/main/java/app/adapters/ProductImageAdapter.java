/*
 * Shows a delivery's timeline entries, each as an image loaded by Glide from the entry's image URL
 * plus its title text. The item count is the size of the list handed to the constructor, which
 * replaces the empty default; a null list makes getItemCount throw.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class ProductImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<CartProductModel.Timeline> timelines = new ArrayList<>();

    public ProductImageAdapter(Activity activity, List<CartProductModel.Timeline> timelines) {
        this.activity = activity;
        this.timelines = timelines;
    }

    @Override
    public int getItemCount() {
        return timelines.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductHolder productHolder = (ProductHolder) holder;
        // The product_image view is always hidden; the entry's picture goes into the separate
        // image view.
        productHolder.productImage.setVisibility(View.GONE);
        // Glide ties the load to the activity's lifecycle, and no placeholder or error image is
        // set here.
        Glide.with(activity).load(timelines.get(position).getImage()).into(productHolder.image);
        productHolder.productTitle.setText(timelines.get(position).getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.images, parent, false);
        return new ProductHolder(view);
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        public ImageView productImage,image;
        public TextView productTitle;

        public ProductHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
            image = itemView.findViewById(R.id.image);
            productTitle = itemView.findViewById(R.id.product_title);
        }
    }

}
