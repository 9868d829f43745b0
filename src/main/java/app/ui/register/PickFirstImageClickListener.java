/*
 * Opens the fragment's image-source chooser with request code 100, so the picked image fills slot
 * 0 and imageView1.
 */
package app.ui.register;

import android.view.View;

public class PickFirstImageClickListener implements View.OnClickListener {
    public final UserVerificationFragment fragment;

    public PickFirstImageClickListener(UserVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(final View v) {
        UserVerificationFragment.showImageSourceDialog(fragment, 100);
    }
}
