/*
 * Stores whatsappPermission as 1 when the switch is checked and 0 when unchecked, then passes the
 * owner to ProfileFragment.updateWhatsappPermission.
 */
package app.ui.profile;

import android.widget.CompoundButton;

public class OwnerSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final ProfileFragment owner;

    public OwnerSwitchListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.whatsappPermission = isChecked ? 1 : 0;
        ProfileFragment.updateWhatsappPermission(owner);
    }
}
