/*
 * Stores whatsappPermission as 1 when the switch is unchecked and 0 when checked, the reverse of
 * OwnerSwitchListener, then calls updateWhatsappPermission with the owner.
 */
package app.ui.profile;

import android.widget.CompoundButton;

public class InvertedSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final ProfileFragment owner;

    public InvertedSwitchListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.whatsappPermission = !isChecked ? 1 : 0;
        ProfileFragment.updateWhatsappPermission(owner);
    }
}
