/*
 * Calls AppUtils.rateApp with the static NewUpdateActivity.instance on click; the constructor's
 * activity argument is neither stored nor used.
 */
package app.ui.handlers;

import android.view.View;

import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.NewUpdateActivity;

public class UpdateClickListener implements View.OnClickListener
{

    public UpdateClickListener(NewUpdateActivity activity)
    {
    }

    @Override
    public void onClick(View view) {
        AppUtils.rateApp(NewUpdateActivity.instance);
    }
}
