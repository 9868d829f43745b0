/*
 * Receives the location settings check result and, when the status needs user action, shows the
 * system resolution prompt on the cart fragment's activity.
 */
package app.cart.ui;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {
    public final CartFragment cartFragment;

    public LocationSettingsCallback(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        // 6: resolution required, ask the user to turn on location
        if (status.getStatusCode() == 6) {
            try {
                // Request code 1000 identifies this prompt in the activity's result callback. A
                // SendIntentException is swallowed, so no prompt appears and nothing is reported.
                // Every other status code is ignored.
                status.startResolutionForResult(cartFragment.getActivity(), 1000);
            } catch (IntentSender.SendIntentException e) {
            }
        }
    }
}
