/*
 * Shows the products of an order as a RecyclerView of images loaded with Glide, using a
 * placeholder drawable when loading fails. Each image gets an OrderClickListener carrying its row
 * position.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserOrderModel;

public class ReturnProductAdapter extends RecyclerView.Adapter {

    public List<UserOrderModel.Products> products = new ArrayList<>();
    public Activity activity;
    public String title;

    public ReturnProductAdapter(Activity activity, List<UserOrderModel.Products> products, String title) {
        this.activity = activity;
        this.products = products;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the stored activity rather than from the parent's context.
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.return_product, parent, false);
        return new ReturnProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ReturnProductViewHolder productView = (ReturnProductViewHolder) holder;
        // Passing the activity to Glide ties the load to that activity's lifecycle, and error()
        // shows logas_place_holder if the image fails to load.
        Glide.with(activity).load(products.get(position).image)
                .error(R.drawable.logas_place_holder)
                .into(productView.productImage);

        // A new listener is created on every bind so the position it holds matches the row
        // currently shown.
        productView.productImage.setOnClickListener(new OrderClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds only the product image view from the return_product layout.
     */
    public class ReturnProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;

        public ReturnProductViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
        }
    }

}
