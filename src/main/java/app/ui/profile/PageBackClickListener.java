/*
 * Back button listener for the bank update screen; it calls the hosting activity's onBackPressed,
 * like a system back press.
 */
package app.ui.profile;

import android.view.View;

public class PageBackClickListener implements View.OnClickListener {
    public final BankUpdateFragment host;

    public PageBackClickListener(BankUpdateFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.getActivity().onBackPressed();
    }
}
