/*
 * Renders a row of tabs whose backgrounds are tinted to mark one selected index. Each tab gets a
 * ProductLinkClickListener2 carrying this adapter and the tab's position. The selected and default
 * colors arrive as strings and are parsed again on every bind.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.Type2Model;

public class CategoryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Type2Model.Tab> tabs=new ArrayList<>();
    /**
     * Index of the highlighted tab; a value outside 0..size-1, such as -1, leaves every tab in the
     * default color.
     */
    public int selectedPosition;
    /**
     * Both go through Color.parseColor, so each must be a form it accepts, such as "#RRGGBB"; a
     * malformed value throws IllegalArgumentException during bind.
     */
    public String selectedColor,defaultColor;
    public TabListener listener;


    public CategoryTabAdapter(Activity activity, List<Type2Model.Tab> tabs, int selectedPosition, String selectedColor, String defaultColor){
        this.tabs=tabs;
        this.selectedPosition = selectedPosition;
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder mholder=(TabViewHolder) holder;
        // The tab label comes from getModel() of the tab at this position.
        mholder.title.setText(tabs.get(position).getModel());
        // The background is wrapped so DrawableCompat can tint it on every API level, then set
        // back on the container. For example, selectedPosition 2 among four tabs tints only the
        // third tab with selectedColor.
        Drawable drawable = DrawableCompat.wrap(mholder.container.getBackground());
        if(selectedPosition == position){
            DrawableCompat.setTint(drawable,Color.parseColor(selectedColor));
        }else{
            DrawableCompat.setTint(drawable,Color.parseColor(defaultColor));
        }
        mholder.container.setBackground(drawable);
        mholder.container.setOnClickListener(new ProductLinkClickListener2(CategoryTabAdapter.this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.category_list,parent,false);
        return new TabViewHolder(view);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView title;


        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.type);
            container=itemView.findViewById(R.id.mainlinear);
        }
    }
    public interface TabListener{

    }
}
