/*
 * Handles taps on the address form's map button, with waitingForMap acting as a guard. While it is
 * true, taps do nothing. With a saved address, the flag is set and a confirmation bottom dialog
 * opens, and both of its callbacks clear the flag. Otherwise MapsActivity opens straight away.
 */
package app.ui.profile;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.core.AppConfig;
import app.dialog.DialogFactory;
import app.util.StringUtils;
import app.util.AppUtils;
import store.logastech.logas.logas.activity.MapsActivity;

public class MapOpenClickListener implements View.OnClickListener {
    public final AddressFormFragment owner;

    public MapOpenClickListener(AddressFormFragment fragment) { owner = fragment; }

    @Override
    public void onClick(View view) {
        AddressFormFragment fragment = owner;
        Objects.requireNonNull(fragment);
        StringUtils.appendAndLog(new StringBuilder().append("Can open map: "), !fragment.waitingForMap ? "Yes" : "No", "mapActivity");
        if (!fragment.waitingForMap) {
            // In update mode, the red coordinates warning is added when either AppConfig value is
            // empty or rounds to 0 or below. For example, searchQuery "0.4" rounds to 0 and
            // triggers the warning.
            String message = fragment.updateMode && (!AppUtils.isNotEmpty(AppConfig.searchQuery) || !AppUtils.isNotEmpty(AppConfig.couponCode) ||
                    Math.round(Double.parseDouble(AppConfig.searchQuery)) <= 0L || Math.round(Double.parseDouble(AppConfig.couponCode)) <= 0L) ?
                    StringUtils.formatHtmlMessage("You are about to change the given address ..?", "\n\n<br /><br /><span style='color:red'>Coordinates unavailable !!</span> Resetting to your current location") : "You are about to change the given address ..?";
            if (fragment.hasSavedAddress) {
                // Set before the dialog shows so that repeated taps cannot stack dialogs until
                // Continue or dismiss clears it.
                fragment.waitingForMap = true;
                DialogFactory.buildBottomDialog(fragment.getActivity(), "Opening Map !!!", message, "Continue", new MapOpenCallback(fragment), new DismissCallback(fragment));
            } else {
                fragment.waitingForMap = false;
                fragment.startActivity(new Intent(fragment.getActivity(), MapsActivity.class));
            }
        }
    }
}
