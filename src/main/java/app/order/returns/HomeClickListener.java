/*
 * Takes the user from the order list back to the main screen. A click starts MainActivity from the
 * fragment, then finishes the hosting activity so it drops off the back stack.
 */
package app.order.returns;

import android.content.Intent;
import android.view.View;

import store.logastech.logas.logas.activity.MainActivity;

public class HomeClickListener implements View.OnClickListener {
    public final OrderListFragment fragment;

    public HomeClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
        fragment.getActivity().finish();
    }
}
