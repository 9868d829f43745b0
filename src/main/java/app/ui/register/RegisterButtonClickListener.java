/*
 * Moves the register flow to fragment 2 when the welcome screen's start button is tapped. It casts
 * the host activity to RegisterActivity.
 */
package app.ui.register;

import android.view.View;

import store.logastech.logas.logas.activity.RegisterActivity;

public class RegisterButtonClickListener implements View.OnClickListener {
    public final WelcomeFragment fragment;

    public RegisterButtonClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((RegisterActivity) fragment.getActivity()).gotoFragment(2);
    }
}
