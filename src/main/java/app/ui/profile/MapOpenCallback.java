/*
 * Continue callback of the map dialog. It clears the address form's waitingForMap flag so later
 * taps are accepted again, opens MapsActivity, then returns true.
 */
package app.ui.profile;

import android.content.Intent;

import app.network.Condition;
import store.logastech.logas.logas.activity.MapsActivity;

public class MapOpenCallback implements Condition {
    public final AddressFormFragment owner;

    public MapOpenCallback(AddressFormFragment fragment) { owner = fragment; }

    @Override
    public boolean isSatisfied() {
        owner.waitingForMap = false;
        owner.startActivity(new Intent(owner.getActivity(), MapsActivity.class));
        return true;
    }
}
