/*
 * Handles a click on the brand landing screen: it sets the shared AppPrefs.brandFlag to "1",
 * starts MainActivity, then finishes the brand screen so it leaves the back stack.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.AppPrefs;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.MainActivity;

public class BrandHomeClickListener implements View.OnClickListener
{
    public final BrandLandingPageActivity activity;

    public BrandHomeClickListener(BrandLandingPageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is written before startActivity, so it already holds "1" when MainActivity is
        // created.
        AppPrefs.brandFlag = "1";
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
