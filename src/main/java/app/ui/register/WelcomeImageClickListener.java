/*
 * A click listener for the welcome image that holds its WelcomeFragment; its handler reads the
 * fragment's activity and does nothing else.
 */
package app.ui.register;

import android.view.View;

public class WelcomeImageClickListener implements View.OnClickListener {
    public final WelcomeFragment fragment;

    public WelcomeImageClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity();
    }
}
