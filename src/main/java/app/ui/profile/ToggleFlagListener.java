/*
 * Sets the owner's permission to 1 when the switch is checked and 0 when unchecked, then calls
 * ProfileUpdateFragment.showBannerItems with the owner.
 */
package app.ui.profile;

import android.widget.CompoundButton;

public class ToggleFlagListener implements CompoundButton.OnCheckedChangeListener {

    private final ProfileUpdateFragment owner;

    public ToggleFlagListener(ProfileUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.permission = isChecked ? 1 : 0;
        ProfileUpdateFragment.showBannerItems(owner);
    }
}
