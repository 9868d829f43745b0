/*
 * Passes every click to MainActivity.toggleDrawer; the clicked view is not read, so one instance
 * can serve any view.
 */
package app.ui.handlers;

import android.view.View;

import store.logastech.logas.logas.activity.MainActivity;

public class MainActionClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public MainActionClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleDrawer();
    }
}
