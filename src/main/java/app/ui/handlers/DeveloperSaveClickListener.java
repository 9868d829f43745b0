/*
 * Asks for confirmation before developer settings are saved. It shows a bottom dialog greeting the
 * cache code, labels the button by the logout choice, and gives DeveloperLogoutAction the same
 * choice to run on confirm.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.DialogFactory;
import app.prefs.AppCacheHelper;
import store.logastech.logas.logas.activity.DeveloperActivity;

public class DeveloperSaveClickListener implements View.OnClickListener
{
    public final DeveloperActivity activity;

    public DeveloperSaveClickListener(final DeveloperActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is read once at click time, so the label and the action agree; true gives "Save
        // & Logout", false "Save & Exit".
        boolean logoutUser = activity.settingsFragment.logoutEnabled;
        DialogFactory.showBottomDialogWithAction(
                activity.hostActivity,
                "Hi, " + AppCacheHelper.getCacheCode(activity.getApplicationContext()),
                "Are you sure to save changes ?",
                "Save & " + (logoutUser ? "Logout" : "Exit"),
                new DeveloperLogoutAction(activity, logoutUser));
    }
}
