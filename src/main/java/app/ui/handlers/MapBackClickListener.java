/*
 * Routes the map screen's back control through MapsActivity.onBackPressed, so any override of that
 * method applies to this button too.
 */
package app.ui.handlers;

import android.view.View;

import store.logastech.logas.logas.activity.MapsActivity;

public class MapBackClickListener implements View.OnClickListener
{
    public final MapsActivity activity;

    public MapBackClickListener(MapsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
