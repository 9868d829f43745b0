/*
 * Shows or hides the fragment's logo layout on every global layout pass, based on how much shorter
 * the watched view is than its root view.
 */
package app.ui.register;

import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener3 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final RegisterFragment fragment;

    public KeyboardVisibilityListener3(RegisterFragment registerFragment, View view) {
        this.fragment = registerFragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // A gap over 250 pixels hides the logo. For example, a root of 1920 and a view of 1500
        // leave 420, so the logo is GONE; a gap of 250 or less shows it.
        if (this.view.getRootView().getHeight() - this.view.getHeight() > 250) {
            this.fragment.logoLayout.setVisibility(View.GONE);
        } else {
            this.fragment.logoLayout.setVisibility(View.VISIBLE);
        }
    }
}
