/*
 * Binds bottom-navigation menu items to rows, each with an HTML title, an icon loaded by Glide, an
 * optional badge and a NavItemClickListener. selectedPosition marks the item that gets
 * selected_image and the violet title. The value -1 means no item is selected and turns every
 * divider red; NavItemClickListener uses it for the extra-menu grid. The host assigns listener
 * after construction, and NavItemClickListener casts it to MainActivity, so it must be set before
 * any click.
 */
package app.adapters;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import app.core.AppConfig;
import app.util.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.NavigationModels;

public class NavAdapter extends RecyclerView.Adapter<NavAdapter.NavViewHolder> {
    public interface NavListener{
    }
    public List<NavigationModels.ShowData> menuItems;
    public int selectedPosition;
    public NavListener listener;
    /**
     * One toggle shared by all items of this adapter. Each click flips it, and it decides which
     * icon that click loads.
     */
    public boolean selected = true;

    public NavAdapter(List<NavigationModels.ShowData> menuItems, int selectedPosition) {
        this.menuItems = menuItems;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public NavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = StringUtils.inflate(parent, R.layout.bottom_navigation_view, parent, false);
        return new NavViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull NavViewHolder holder, int position) {
        // An empty title hides the text view, and a non-empty title is parsed as HTML.
        if(AppUtils.isNotEmpty(menuItems.get(position).title)){
            holder.titleText.setText(Html.fromHtml(menuItems.get(position).title));
        }else {
            holder.titleText.setVisibility(View.GONE);
        }
        // The selected item gets selected_image and the others get image; DiskCacheStrategy.ALL
        // keeps both the source and the resized images on disk.
        Glide.with(holder.iconImage.getContext()).load(position==selectedPosition?menuItems.get(position).selected_image:menuItems.get(position).image).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iconImage);
        if(position == selectedPosition){
            holder.titleText.setTextColor(AppConfig.violetColor);
        }
        // The value -1 is passed for the extra-menu grid, where no item is selected.
        if(selectedPosition == -1){
            holder.divider.setBackgroundColor(Color.RED);
        }
        // The icon field carries the badge text, and a non-empty value shows it in badgeText.
        if(AppUtils.isNotEmpty(menuItems.get(position).icon)){
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.badgeText.setText(menuItems.get(position).icon);
        }
        holder.itemLayout.setOnClickListener(new NavItemClickListener(this, holder, position));
    }
    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public class NavViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, badgeText;
        public ImageView iconImage;
        public LinearLayout itemLayout;
        public View divider;
        public NavViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.home_ly);
            titleText = itemView.findViewById(R.id.home_tv);
            iconImage = itemView.findViewById(R.id.home_iv);
            RecyclerView bottomrec = itemView.findViewById(R.id.bottomrec);
            badgeText = itemView.findViewById(R.id.cart_qty_tv);
            RelativeLayout cartLayout = itemView.findViewById(R.id.cart_ly);
            divider = itemView.findViewById(R.id.view);
        }
    }
}
