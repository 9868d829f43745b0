/*
 * Click handler that leaves the category screen for MainActivity, replacing that screen instead of
 * stacking on top of it.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.AppPrefs;
import store.logastech.logas.logas.activity.CategoryActivity;
import store.logastech.logas.logas.activity.MainActivity;

public class CategoryHomeListener implements View.OnClickListener {
    public final CategoryActivity activity;
    public CategoryHomeListener(CategoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Sets a shared static flag before the screen switch.
        AppPrefs.productBack = "1";
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
        // Finishing removes the category screen, so Back from MainActivity does not return here.
        activity.finish();
    }
}
