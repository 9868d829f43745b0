/*
 * Displays a capped list of category cards in a RecyclerView, each showing its category image.
 * Each card's tap goes to a CategoryClickListener built with this adapter and the bound category.
 * That listener reads the adapter's public activity, feed, database and categoryKey fields, so
 * those fields are the state the two classes share. categoryKey decides which tap path runs.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.prefs.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.MainFeedModel;
import store.logastech.logas.logas.roomDatabase.AppDatabase;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * CategoryClickListener compares this against "more.."; the default empty string selects the
     * ordinary category path.
     */
    public String categoryKey = "";
    
    public ArrayList<MainFeedModel.Category> categories;
    
    /**
     * Upper bound on the rows shown; only the first maxItems categories are ever bound.
     */
    public int maxItems;
    public MainFeedModel feed;
    public AppDatabase database;

    public CategoryAdapter(boolean removeUnknown, Activity activity, ArrayList<MainFeedModel.Category> categories, MainFeedModel feed, int maxItems) {
        this.activity = activity;
        
        this.categories = categories;
        
        this.feed = feed;
        this.maxItems = maxItems;
        inflater = activity.getLayoutInflater();
        database = AppDatabase.getDatabase(activity.getApplicationContext());
    }

    @Override
    public int getItemCount() {
        // Shows min(size, maxItems): 12 categories with maxItems 8 give 8 rows, 5 categories give
        // 5, and maxItems 0 shows none.
        return this.categories.size() <= maxItems ? this.categories.size() : maxItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryViewHolder model = (CategoryViewHolder) holder;
        
        MainFeedModel.Category category = this.categories.get(position);

        // Passes the card's current height along with the image URL and the target ImageView.
        AppUtils.loadImage(category.image,model.icon,0,model.card.getHeight());

        // A new listener on each bind ties the card's tap to the category now held by this
        // recycled holder.
        model.card.setOnClickListener(new CategoryClickListener(this,category));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CategoryViewHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public CardView card;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.category_iv);
            card = itemView.findViewById(R.id.parent_ly);

        }
    }
}
