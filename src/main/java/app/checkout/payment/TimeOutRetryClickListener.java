/*
 * Click handler for the timeout message. It opens CartActivity and finishes the current activity,
 * so back navigation does not return to the timed-out payment.
 */
package app.checkout.payment;

import android.content.Intent;
import android.view.View;

import store.logastech.logas.logas.activity.CartActivity;

public class TimeOutRetryClickListener implements View.OnClickListener {


    public final TimeOutFragment fragment;

    public TimeOutRetryClickListener(TimeOutFragment timeOutFragment) {
        this.fragment = timeOutFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), CartActivity.class));
        fragment.getActivity().finish();
    }
}
