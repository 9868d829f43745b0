/*
 * Builds the main screen's navigation from one response. Gson parses it into NavigationModels.
 * Each listdata entry whose layout is "drawer" or "bottomnavigation" fills the drawer or the
 * bottom bar, and a non-empty ticker is shown in tickerLayout. Failure and error do nothing.
 */
package app.ui.handlers;

import android.view.View;

import java.util.List;

import org.json.JSONObject;

import app.network.ResultCallback;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.model.NavigationModels;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class NavigationResponseCallback implements ResultCallback
{
    public final MainActivity activity;

    public NavigationResponseCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        String Data = result.toString();
        activity.navigationModels = gson.fromJson(Data, NavigationModels.class);
        List<NavigationModels.ListDataum> listdata = activity.navigationModels.listdata;
        // Entries are handled in order; when two share a layout, both setups run and the later
        // entry's data is left in navItems or rootMenuItems.
        for (int i = 0; i < listdata.size(); i++) {
            String layout = listdata.get(i).layout;
            // Matching ignores case, so "BottomNavigation" also matches. Unknown layouts are
            // skipped, and a null layout throws NullPointerException, which nothing here catches.
            switch (layout.toLowerCase()) {
                case "drawer":
                    activity.navItems = listdata.get(i).data;
                    activity.setNavigationItems(activity.navItems);
                    break;
                case "bottomnavigation":
                    activity.rootMenuItems = listdata.get(i).data;
                    activity.setupBottomRecycler(activity.rootMenuItems);
                    break;
            }
        }
        if (activity.navigationModels.getTicker() != null && activity.navigationModels.getTicker().size() > 0) {
            activity.tickerLayout.setVisibility(View.VISIBLE);
            activity.helper.showSlider(activity, activity.tickerLayout, activity.navigationModels.getTicker());
        }
    }

    @Override
    public void onFailure(JSONObject result) {

    }

    @Override
    public void onError(String result) {

    }
}
