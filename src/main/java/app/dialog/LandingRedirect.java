/*
 * Condition that, when checked, passes a click listener to AppUtils.logoutUser; that listener
 * clears the session, opens the landing screen and finishes the activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.network.Condition;
import app.prefs.AppUtils;

import store.logastech.logas.logas.activity.LandingScreen;

/**
 * Logs the user out and returns to the landing screen.
 */
public final class LandingRedirect implements Condition {

    public final Activity activity;

    public LandingRedirect(Activity activity) {
        this.activity = activity;
    }


    @Override public boolean isSatisfied() {
        AppUtils.logoutUser(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.clearUserSession();
                activity.startActivity(new Intent(activity, LandingScreen.class));
                activity.finish();
            }
        });
        // Reports satisfied whether or not the listener has run yet.
        return true;
    }


}
