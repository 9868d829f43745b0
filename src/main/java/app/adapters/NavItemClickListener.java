/*
 * Handles a tap on a navigation item. It flips the adapter-wide selected flag and reloads the
 * item's icon. For items with a param, it then either toggles the extra-menu overlay, or updates
 * MainActivity's currentMenu and initialTab and rebuilds the bottom bar. In both cases it then
 * passes target, link and title to DialogFactory.handleAction and syncs
 * BrandLandingPageActivity.cachedCartItems through MainActivity.syncCart with the stored phone.
 * Items without a param only get the icon swap.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import app.dialog.DialogFactory;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.model.NavigationModels;

public class NavItemClickListener implements View.OnClickListener {
    public final NavAdapter adapter;
    public final int position;
    public final NavAdapter.NavViewHolder holder;
    public NavItemClickListener(NavAdapter adapter, NavAdapter.NavViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selected starts true, so the first tap on any item sets it false and loads
        // selected_image. The next tap on any item of the same adapter loads the plain image.
        if(adapter.selected){
            adapter.selected = false;
        }
        else {
            adapter.selected = true;
        }
        Glide.with(holder.iconImage.getContext()).load(adapter.selected?adapter.menuItems.get(position).image:adapter.menuItems.get(position).selected_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iconImage);
        if(adapter.menuItems.get(position).param!=null){
            // target must be non-null, since it is compared with equals below.
            String target = adapter.menuItems.get(position).target;
            String link = adapter.menuItems.get(position).param.link;
            String title = adapter.menuItems.get(position).title;
            boolean submenu = adapter.menuItems.get(position).submenu;
            // the listener is always the hosting MainActivity
            MainActivity activity = (MainActivity) adapter.listener;
            // extra_menu toggles the overlay. Each opening replaces the extramenu view in
            // extraMenuLayout with a newly inflated one. rootMenuItems is read at this adapter's position, and
            // its first entry supplies the grid column count, so data must not be empty.
            if(target.equals("extra_menu")){
                if(activity.extraMenuLayout.getVisibility() == View.GONE){
                    List<NavigationModels.ShowData> data = activity.rootMenuItems.get(position).data;
                    activity.extraMenuLayout.setVisibility(View.VISIBLE);
                    View extraMenuView = ((LayoutInflater) MainActivity.currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.extramenu, null);
                    activity.extraMenuLayout.removeAllViews();
                    activity.extraMenuLayout.addView(extraMenuView);
                    RecyclerView extraMenuList = extraMenuView.findViewById(R.id.bottomextramenu);
                    extraMenuList.setHasFixedSize(true);
                    extraMenuList.setLayoutManager(new GridLayoutManager(MainActivity.currentActivity, data.get(0).columns.intValue()));
                    // With -1, every extra-menu item is unselected and has a red divider. The new
                    // adapter gets the activity as its listener so that its own items can handle
                    // taps.
                    NavAdapter extraMenuAdapter = new NavAdapter(data, -1);
                    extraMenuList.setAdapter(extraMenuAdapter);
                    extraMenuAdapter.listener = activity;
                }
                else {
                    activity.extraMenuLayout.setVisibility(View.GONE);
                }
            }
            else {
                // Position 0 is never stored as initialTab.
                int current = activity.currentMenu;
                if(current > 0){
                    activity.initialTab = current;
                }
                // currentMenu becomes this position only for submenu items whose target is not
                // webview or external. Items without a submenu set it to -1, and submenu items
                // that target webview or external leave it unchanged. For example, a previous
                // currentMenu of 2 is saved as initialTab before a tap on a non-submenu item sets
                // -1.
                if(!target.equals("webview") && !target.equals("external") && submenu){
                    activity.currentMenu = position;
                }
                if(!submenu){
                    activity.currentMenu = -1;
                }
                activity.extraMenuLayout.setVisibility(View.GONE);
                // Rebuilds the bottom bar from rootMenuItems so the new currentMenu takes effect.
                activity.setupBottomRecycler(activity.rootMenuItems);
            }
            DialogFactory.handleAction(MainActivity.currentActivity, target, link, title);
            // Runs after every tap on an item with a param, whichever branch ran, and passes true
            // as the last argument.
            activity.syncCart(MainActivity.currentActivity, AppUtils.getStoredPhone(), BrandLandingPageActivity.cachedCartItems, true);
        }
    }
}
