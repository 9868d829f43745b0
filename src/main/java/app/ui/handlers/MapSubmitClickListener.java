/*
 * Saves the address picked on the map. savedLat and savedLng go to the static
 * AppConfig.searchQuery and AppConfig.couponCode, and the address parts go to preferences under
 * the keys STREET to COUNTRY. The screen then closes through onBackPressed.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import app.core.AppConfig;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.MapsActivity;

public class MapSubmitClickListener implements View.OnClickListener
{
    public final MapsActivity activity;

    public MapSubmitClickListener(MapsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfig.searchQuery = activity.savedLat;
        AppConfig.couponCode = activity.savedLng;
        // The keys do not follow the field names: AREA takes addressLine1, CITY takes addressLine2
        // and DISTRICT takes city.
        PreferenceHelper.putValue("STREET", activity.savedTitle);
        PreferenceHelper.putValue("AREA", activity.addressLine1);
        PreferenceHelper.putValue("CITY", activity.addressLine2);
        PreferenceHelper.putValue("DISTRICT", activity.city);
        PreferenceHelper.putValue("STATE", activity.state);
        PreferenceHelper.putValue("PINCODE", activity.postalCode);
        PreferenceHelper.putValue("COUNTRY", activity.country);
        PreferenceHelper.putValue("0", "1");
        Log.e("MAP insert DATA", "Submit:---" + AppConfig.searchQuery + "," + AppConfig.couponCode + "================" + activity.savedTitle + "," + activity.addressLine1 + "," + activity.addressLine2 + "," + activity.city + "," + activity.state + " - " + activity.country + ".");

        // Everything is written before onBackPressed, so the values are in place when the previous
        // screen is shown again.
        activity.onBackPressed();
    }
}
