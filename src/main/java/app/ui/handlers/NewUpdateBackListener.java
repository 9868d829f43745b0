/*
 * Click handler that sends a back-button tap in the update screen to the activity's standard back
 * handling.
 */
package app.ui.handlers;

import android.view.View;

import store.logastech.logas.logas.activity.NewUpdateActivity;

public class NewUpdateBackListener implements View.OnClickListener {
    public final NewUpdateActivity activity;

    public NewUpdateBackListener(NewUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
