/*
 * Calls MainActivity.selectTab(2) on click, the same call SecondTabClickListener makes; the
 * clicked view is not read.
 */
package app.ui.handlers;

import android.view.View;

import store.logastech.logas.logas.activity.MainActivity;

public class ReselectSecondTabClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public ReselectSecondTabClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
