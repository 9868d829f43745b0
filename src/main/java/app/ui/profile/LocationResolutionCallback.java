/*
 * Handles the outcome of the location-settings check built in
 * ProfileFragment.requestLocationSettings: for status code 6 it opens the system resolution dialog
 * over the fragment's activity, and any other status is left alone.
 */
package app.ui.profile;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationResolutionCallback implements ResultCallback {
    public final ProfileFragment profileFragment;

    public LocationResolutionCallback(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResult(Result apiResult) {
        LocationSettingsResult result = (LocationSettingsResult) apiResult;
        Status status = result.getStatus();

        // 6: the settings can be fixed by showing the system resolution dialog
        if (status.getStatusCode() == 6) {
            try {
                // The dialog's outcome returns to the activity with request code 1000; if the
                // intent cannot be sent, the exception is swallowed and nothing is shown.
                status.startResolutionForResult(profileFragment.getActivity(), 1000);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }
}
