/*
 * Opens the fragment's image-source chooser with request code 101, so the picked image fills slot
 * 1 and imageView2.
 */
package app.ui.register;

import android.view.View;

public class PickSecondImageClickListener implements View.OnClickListener {
    public final UserVerificationFragment fragment;

    public PickSecondImageClickListener(UserVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        UserVerificationFragment.showImageSourceDialog(fragment, 101);
    }
}
