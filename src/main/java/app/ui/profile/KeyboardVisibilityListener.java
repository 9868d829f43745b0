/*
 * On every layout pass, subtracts the parent layout's height from its root view's height and hides
 * the profile image when the difference exceeds 250 raw pixels, showing it otherwise. Example:
 * root 1920 and layout 1200 give 720, so the image is hidden.
 */
package app.ui.profile;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ProfileUpdateFragment fragment;

    public KeyboardVisibilityListener(ProfileUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = fragment.parentLayout.getRootView().getHeight() - fragment.parentLayout.getHeight();

        if (heightDiff > 250) { // if more than 250 pixels, its probably a keyboard...

            Log.e("heightdiff", heightDiff + "--");
            fragment.profileImage.setVisibility(View.GONE);
        } else {

            Log.e("heightdiff", heightDiff + "--");
            fragment.profileImage.setVisibility(View.VISIBLE);
        }

    }
}
