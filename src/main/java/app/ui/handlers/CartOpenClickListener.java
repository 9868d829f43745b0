/*
 * Opens the cart from the main screen. syncCart is called first, with the stored phone and the
 * shared cachedCartItems list, and CartActivity is started after it. The sync runs on
 * MainActivity.currentActivity, not on this listener's activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.MainActivity;

public class CartOpenClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public CartOpenClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.syncCart(MainActivity.currentActivity, AppUtils.getStoredPhone(), BrandLandingPageActivity.cachedCartItems, true);
        activity.startActivity(new Intent(activity, CartActivity.class));
    }
}
