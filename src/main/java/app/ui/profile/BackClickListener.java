/*
 * Routes the toolbar back icon tap to the host activity's back handling, the same exit saveAddress
 * takes after a successful save.
 */
package app.ui.profile;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    private final AddressFormFragment fragment;

    public BackClickListener(AddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
