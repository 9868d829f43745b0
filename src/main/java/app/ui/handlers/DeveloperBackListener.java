/*
 * Click handler that sends a back-button tap in the developer screen through the activity's normal
 * back handling.
 */
package app.ui.handlers;

import android.view.View;

import store.logastech.logas.logas.activity.DeveloperActivity;

public class DeveloperBackListener implements View.OnClickListener {

    public final DeveloperActivity activity;
    public DeveloperBackListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
