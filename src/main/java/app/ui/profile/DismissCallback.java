/*
 * Dismiss callback that clears the address form's waitingForMap flag, so the map button works
 * again, and returns true.
 */
package app.ui.profile;

import app.network.Condition;

public class DismissCallback implements Condition {
    public final AddressFormFragment owner;

    public DismissCallback(AddressFormFragment fragment) { owner = fragment; }

    @Override
    public boolean isSatisfied() {
        owner.waitingForMap = false;
        return true;
    }
}
