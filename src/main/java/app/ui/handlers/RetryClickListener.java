/*
 * Retry button on the bad-network screen. If AppConfig.currentActivity is set and the network is
 * connected, it opens MainActivity and finishes this screen. Without a connection it shows a
 * toast.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.core.AppConfig;
import app.util.AppUtils;
import store.logastech.logas.logas.activity.BadNetworkActivity;
import store.logastech.logas.logas.activity.MainActivity;

public class RetryClickListener implements View.OnClickListener
{
    public final BadNetworkActivity activity;

    public RetryClickListener(BadNetworkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity currentActivity = AppConfig.currentActivity;
        // With no current activity recorded, the click does nothing at all, not even the toast.
        if (currentActivity != null) {
            Log.e("retry_activity", currentActivity.toString());
            if (AppUtils.isNetworkConnected(activity)) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                AppUtils.showToast(activity, "Cannot connect to Internet... Please check your connection!");
            }
        }
    }
}
