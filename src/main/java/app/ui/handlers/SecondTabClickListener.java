/*
 * Switches the main screen to tab 2 on click by calling MainActivity.selectTab(2); the clicked
 * view is not read.
 */
package app.ui.handlers;

import android.view.View;

import store.logastech.logas.logas.activity.MainActivity;

public class SecondTabClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public SecondTabClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
