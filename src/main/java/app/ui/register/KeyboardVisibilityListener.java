/*
 * Hides the header image and terms text while the root view is more than 220 pixels taller than
 * the watched view, taken as the keyboard being open, and shows them again otherwise.
 */
package app.ui.register;

import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LoginFragment fragment;
    public final View rootView;

    public KeyboardVisibilityListener(LoginFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        fragment.headerImage.setVisibility(heightDiff > 220 ? View.GONE : View.VISIBLE);
        fragment.termsText.setVisibility(heightDiff > 220 ? View.GONE : View.VISIBLE);
    }
}
