/*
 * Moves registration to step 2 by casting the host activity to RegisterActivity and calling
 * gotoFragment(2); any other host makes the cast throw.
 */
package app.ui.register;

import android.view.View;

import store.logastech.logas.logas.activity.RegisterActivity;

public class RegisterStepClickListener implements View.OnClickListener {
    public final OtpFragment fragment;

    public RegisterStepClickListener(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        ((RegisterActivity) fragment.getActivity()).gotoFragment(2);
    }
}
