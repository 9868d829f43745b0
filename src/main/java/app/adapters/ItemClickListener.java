/*
 * Handles a tap on the home feed item at a fixed position. Items with no target do nothing;
 * otherwise a promotion event is sent, the cached cart is synced when the context is MainActivity,
 * and DialogFactory opens the target if the item has a param link.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.dialog.DialogFactory;
import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.MainActivity;

public class ItemClickListener implements View.OnClickListener {
    public final HomeFeedAdapter adapter;
    public final int position;

    public ItemClickListener(HomeFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.items.get(position).target != null) {
            AnalyticsEvents.sendPromotionView(adapter.context, adapter.items.get(position).target,adapter.items.get((position)).title,adapter.items.get((position)).id,adapter.items.get(position).title,adapter.items.get(position).id);

            // Detects MainActivity from the context's toString text, which by default starts with
            // the class name, before the casts below.
            if (adapter.context.toString().contains("MainActivity")) {
                ((MainActivity) adapter.context).syncCart((Activity) adapter.context, AppUtils.getStoredPhone(), BrandLandingPageActivity.cachedCartItems, true);
            }

            if (adapter.items.get(position).param != null && adapter.items.get(position).param.link != null) {
                DialogFactory.handleAction((Activity) adapter.context, adapter.items.get(position).target, adapter.items.get(position).param.link, adapter.items.get(position).title);
            }
        }
    }
}
