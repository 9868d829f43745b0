/*
 * Switches the main screen to tab 9 on click by calling MainActivity.selectTab(9); the clicked
 * view is not read.
 */
package app.ui.handlers;

import android.view.View;

import store.logastech.logas.logas.activity.MainActivity;

public class NinthTabClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public NinthTabClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(9);
    }
}
