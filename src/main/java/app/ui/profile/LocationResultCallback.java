/*
 * Handles the answer to the location settings check started by
 * SelectAddressFragment.requestLocationSettings. When the status needs user resolution, it
 * launches the system dialog from the fragment's activity; any other status is left alone.
 */
package app.ui.profile;

import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationResultCallback implements ResultCallback {
    public final SelectAddressFragment fragment;

    public LocationResultCallback(SelectAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Result locationSettingsResult) {
        final Status status = ((LocationSettingsResult) locationSettingsResult).getStatus();
        // 6: the user has to resolve the settings in a system dialog
        if (status.getStatusCode() == 6) {
            try {
                // The outcome returns to the activity's onActivityResult with request code 1000.
                // If the intent cannot be sent, no dialog appears.
                status.startResolutionForResult(fragment.getActivity(), 1000);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }

    }
}
