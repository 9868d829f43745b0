/*
 * Forwards a click on its view to verifyUser on the UserConfirmFragment given at construction.
 */
package app.ui.register;

import android.view.View;

public class ProceedClickListener implements View.OnClickListener {
    public final UserConfirmFragment fragment;

    public ProceedClickListener(UserConfirmFragment userConfirmFragment) {
        this.fragment = userConfirmFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.verifyUser();
    }
}
