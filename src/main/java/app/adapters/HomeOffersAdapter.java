/*
 * Shows home-feed banners in a RecyclerView, each bound from a MainData entry in the list it is
 * given. A row is handled in one of two modes. If the entry has products, the row only logs.
 * Otherwise it hides the list card, loads the banner image, sets the play button and optional HTML
 * title, and attaches a BannerClickListener. That listener reads this adapter's public activity
 * field, so the field must stay set while rows can be tapped.
 */
package app.adapters;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class HomeOffersAdapter extends RecyclerView.Adapter<HomeOffersAdapter.OfferViewHolder> {
    public Activity activity;
    public List<HomeFeedModel.MainData> items;

    public HomeOffersAdapter(Activity activity, List<HomeFeedModel.MainData> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is read directly with no null check.
        return items.size();
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every view type inflates the same horizontal row layout, attached to the parent later by
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_brand_offers_horizental, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        HomeFeedModel.MainData bannerData = items.get(position);

        // products.produc is indexed with the adapter position; a shorter list logs nothing. No
        // views are set for these rows.
        if (bannerData.products != null) {
            if (position < bannerData.products.produc.size())
                Log.e("productData", String.valueOf(bannerData.products.produc.get(position).model));


        } else {

            holder.listCard.setVisibility(View.GONE);
            // The play icon shows when both the video and its path are non-null, so the banner
            // hints that a tap may open a video.
            holder.videoPlayButton.setVisibility(bannerData.video != null && bannerData.video.path != null ? View.VISIBLE : View.GONE);
            // The image URL must be non-null. An ".svg" URL goes to the app's own loader instead
            // of Glide, and every other URL takes the Glide path below.
            if (bannerData.image.endsWith(".svg")) {
                app.util.AppUtils.loadImage(activity, bannerData.image, holder.bannerImage);
            } else {
                // Glide crops the image to centre, rounds the corners with a radius of 6, shows
                // the placeholder while loading, caches on disk and skips the fade-in.
                Glide.with(activity).load((bannerData.image))
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(6))
                                .placeholder(R.drawable.logas_place_holder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                        ).into(holder.bannerImage);
            }
            // Boolean.TRUE.equals treats a null title flag as false, so the title stays hidden.
            // The show object itself must be non-null.
            if (Boolean.TRUE.equals(bannerData.show.title)) {
                holder.titleText.setVisibility(View.VISIBLE);
                // Html.fromHtml with a mode flag exists only from API 24 (N). Older devices use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.titleText.setText(Html.fromHtml(bannerData.title, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.titleText.setText(Html.fromHtml(bannerData.title));
                }
            } else {
                holder.titleText.setVisibility(View.GONE);
            }

            // A new listener is made on every bind and holds this row's data, so a recycled view
            // always opens the banner it currently shows.
            holder.bannerImage.setOnClickListener(new BannerClickListener(HomeOffersAdapter.this, bannerData));
        }

    }

    /**
     * The holder is static, so it keeps no link to the adapter. It stores only the title, banner
     * image, play icon and list card. The other lookups here go into local variables.
     */
    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView bannerImage;
        public ImageView videoPlayButton;
        public CardView listCard;

        public OfferViewHolder(View itemView) {
            super(itemView);
            TextView responseIdTV = itemView.findViewById(R.id.categoryId);
            CardView cvBannerImage = itemView.findViewById(R.id.cvBannerImage);
            titleText = itemView.findViewById(R.id.categoryTitle);
            bannerImage = itemView.findViewById(R.id.categoryImage);
            RelativeLayout bannerTitleLayout = itemView.findViewById(R.id.llContent);
            videoPlayButton = itemView.findViewById(R.id.videoplaybutton);
            listCard = itemView.findViewById(R.id.listcard);

            ImageView product_iv = itemView.findViewById(R.id.product_iv);
            LinearLayout parent_ly = itemView.findViewById(R.id.parent_ly);
            TextView product_name_tv = itemView.findViewById(R.id.product_name_tv);


            TextView product_price_tv = itemView.findViewById(R.id.product_price_tv);

            TextView plus_tv = itemView.findViewById(R.id.plus_tv);
            TextView minus_tv = itemView.findViewById(R.id.minus_tv);
            EditText qty_et = itemView.findViewById(R.id.qty_et);
            LinearLayout add_cart_ly = itemView.findViewById(R.id.add_cart_ly);
            LinearLayout qty_ly = itemView.findViewById(R.id.qty_ly);
            TextView bulk_price_tv = itemView.findViewById(R.id.bulk_price_tv);
            TextView gst_tv = itemView.findViewById(R.id.gst_tv);
            TextView bulk_gst_tv = itemView.findViewById(R.id.bulk_gst_tv);
        }
    }

}
