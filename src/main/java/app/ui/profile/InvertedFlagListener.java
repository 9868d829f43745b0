/*
 * Sets the owner's permission to 1 when the switch is turned off and 0 when on, the reverse of
 * ToggleFlagListener, then calls showBannerItems with the owner.
 */
package app.ui.profile;

import android.widget.CompoundButton;

public class InvertedFlagListener implements CompoundButton.OnCheckedChangeListener {

    private final ProfileUpdateFragment owner;

    public InvertedFlagListener(ProfileUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.permission = !isChecked ? 1 : 0;
        ProfileUpdateFragment.showBannerItems(owner);
    }
}
