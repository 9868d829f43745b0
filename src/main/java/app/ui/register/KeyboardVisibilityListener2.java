/*
 * On each global layout pass, compares the root view's height with the watched view's height. A
 * difference above 250 pixels hides both the OTP fragment's header image and its timer layout; 250
 * or less shows both. For example, 900 hides them and 0 shows them.
 */
package app.ui.register;

import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OtpFragment owner;
    public final View rootView;

    public KeyboardVisibilityListener2(OtpFragment fragment, View view) {
        owner = fragment;
        rootView = view;
    }

    @Override public void onGlobalLayout() {
        final int heightDiff = rootView.getRootView()
                .getHeight() - rootView.getHeight();

        // A large height difference means the soft keyboard is open
        owner.headerImage.setVisibility(heightDiff > 250 ? View.GONE : View.VISIBLE);
        owner.timerLayout.setVisibility(heightDiff <= 250 ? View.VISIBLE : View.GONE);
    }
}
