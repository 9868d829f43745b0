/*
 * Back button listener for SelectAddressFragment; it calls the hosting activity's onBackPressed,
 * like a system back press.
 */
package app.ui.profile;

import android.view.View;

public class SecondaryBackClickListener implements View.OnClickListener {
    public final SelectAddressFragment host;

    public SecondaryBackClickListener(SelectAddressFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        host.getActivity().onBackPressed();
    }
}
