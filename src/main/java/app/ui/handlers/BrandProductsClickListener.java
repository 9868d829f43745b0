package app.ui.handlers;

import android.view.View;

import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;

public class BrandProductsClickListener implements View.OnClickListener
{
    public final BrandLandingPageActivity activity;

    public BrandProductsClickListener(BrandLandingPageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the static cachedCartItems shared across screens. MainResponseCallback removes the
        // items it sent on each success.
        activity.addProductToCart(
                activity, AppUtils.getStoredPhone(), BrandLandingPageActivity.cachedCartItems, 1, true);
    }
}
