/*
 * Binds sub-category rows from home-feed MainData, each with an HTML title, a description, an
 * image and server-supplied styling. Style sizes in dp become pixels as value * density + 0.5,
 * truncated to int, which rounds to the nearest pixel. Colors are parsed with Color.parseColor.
 * SVG images go through AppUtils.loadImage and all others through Glide. A tap on a row goes to a
 * SubCategoryClickListener holding this adapter and the position, which reads the item back from
 * items.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.util.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HomeFeedModel.MainData> items;
    public Context context;

    public SubCategoryAdapter(Context context, List<HomeFeedModel.MainData> mainData) {
        this.context = context;
        this.items = mainData;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SubCategoryViewHolder mholder = (SubCategoryViewHolder) holder;
        final HomeFeedModel.MainData mainData = items.get(position);

        mholder.title.setText(Html.fromHtml(this.items.get(position).title));
        // The description is set only when it is non-empty; otherwise it is cleared.
        if(AppUtils.isNotEmpty(this.items.get(position).description)){
            mholder.description.setText(Html.fromHtml(this.items.get(position).description));
        }else{
            mholder.description.setText("");
        }
        // style is dereferenced without a check, so every item needs one; each style field below
        // is optional.
        HomeFeedModel.Style style = this.items.get(position).style;
        if(style.textcolor != null){
            mholder.title.setTextColor(Color.parseColor(style.textcolor));
        }
        if(style.bgcolor != null){
            mholder.container.setBackgroundColor(Color.parseColor(style.bgcolor));
        }
        // For example, imageheight 100 at density 2.75 gives 275.5, truncated to 275 pixels.
        if(style.imageheight != null || style.imagewidth != null){
            float scale = context.getResources().getDisplayMetrics().density;
            // requestLayout is queued first; the size fields are then changed in place on the same
            // params object, which that pending layout pass picks up.
            mholder.image.requestLayout();
            if(style.imageheight != null){
                mholder.image.getLayoutParams().height = (int) (style.imageheight * scale + 0.5f);
            }
            if(style.imagewidth != null){
                // Negative widths are passed through unscaled, so the LayoutParams constants
                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their meaning.
                mholder.image.getLayoutParams().width = (style.imagewidth >= 0)?(int) (style.imagewidth * scale + 0.5f):style.imagewidth;
            }
        }

        if (items.get(position).image != null) {
            // The choice rests on the file suffix alone: a URL ending in ".svg" is treated as SVG,
            // anything else as a bitmap.
            if(items.get(position).image.endsWith(".svg")){
                AppUtils.loadImage(context, items.get(position).image, ((SubCategoryViewHolder)holder).image);
            }else{
                // Glide center-crops the image, then rounds its corners by 6 raw pixels that are
                // not scaled by density. It shows the placeholder while loading and on error,
                // caches on disk with DiskCacheStrategy.ALL and skips the fade animation.
                Glide.with(context)
                        .load(items.get(position).image)
                        .error(R.drawable.logas_place_holder)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(6))
                                .placeholder(R.drawable.logas_place_holder).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                        .into(mholder.image);
            }

        }
        float scale = context.getResources().getDisplayMetrics().density;
        if(this.items.get(position).style.padding != null){

            HomeFeedModel.Padding padding = this.items.get(position).style.padding;
            // A positive all overrides every side; otherwise each side uses its own value, or 0
            // when null. For all 8 and left 4 at density 2, left becomes 8, then 16.5, so 16
            // pixels.
            int all = (padding.all != null)?padding.all:0;
            int left = (all > 0)?all:(padding.left != null)?padding.left:0;
            int right = (all > 0)?all:(padding.right != null)?padding.right:0;
            int top = (all > 0)?all:(padding.top != null)?padding.top:0;
            int bottom = (all > 0)?all:(padding.bottom != null)?padding.bottom:0;

            mholder.container.setPadding((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
        }
        if(this.items.get(position).style.margin != null){
            // The container's layout params must be MarginLayoutParams, which depends on its
            // parent layout, or this cast throws. Margins follow the same all-over-sides rule as
            // padding.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mholder.container.getLayoutParams();
            HomeFeedModel.Margin margin = this.items.get(position).style.margin;
            int all = (margin.all != null)?margin.all:0;
            int left = (all > 0)?all:(margin.left != null)?margin.left:0;
            int right = (all > 0)?all:(margin.right != null)?margin.right:0;
            int top = (all > 0)?all:(margin.top != null)?margin.top:0;
            int bottom = (all > 0)?all:(margin.bottom != null)?margin.bottom:0;

            params.setMargins((int) (left * scale + 0.5f), (int) (top * scale + 0.5f), (int) (right * scale + 0.5f), (int) (bottom * scale + 0.5f));
            // Setting the params back makes the view lay out again with the new margins.
            mholder.container.setLayoutParams(params);
        }
        // The listener keeps the position from bind time and reads the item from items when
        // tapped.
        mholder.container.setOnClickListener(new SubCategoryClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.sub_cat_list_items, parent, false);
        return new SubCategoryViewHolder(view);
    }

    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title,description;
        public RelativeLayout container;

        public SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            description=itemView.findViewById(R.id.contentDescription);
            title = itemView.findViewById(R.id.categoryTitle);
            image = itemView.findViewById(R.id.categoryImage);
            RelativeLayout content = itemView.findViewById(R.id.llContent);
            container = itemView.findViewById(R.id.llMainlayout);
        }
    }

}
