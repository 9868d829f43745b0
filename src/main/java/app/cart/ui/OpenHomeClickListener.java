/*
 * Starts MainActivity from the PlacedOrderFragment and finishes the hosting activity, so that
 * activity is removed from the back stack.
 */
package app.cart.ui;

import android.content.Intent;
import android.view.View;

import store.logastech.logas.logas.activity.MainActivity;

public class OpenHomeClickListener implements View.OnClickListener {
    public final PlacedOrderFragment fragment;

    public OpenHomeClickListener(PlacedOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
        fragment.getActivity().finish();
    }
}
