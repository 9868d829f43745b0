/*
 * Condition whose check resets the RupifiWebViewFragment's back-press state (backPending to false,
 * backCount to 0), then triggers the host activity's back navigation.
 */
package app.checkout.payment;

import app.network.Condition;

public class BackPressHandler implements Condition {
    public final RupifiWebViewFragment fragment;

    public BackPressHandler(RupifiWebViewFragment rupifiWebViewFragment) {
        this.fragment = rupifiWebViewFragment;
    }

    @Override
    public boolean isSatisfied() {
        fragment.backPending = false;
        fragment.backCount = 0;
        fragment.getActivity().onBackPressed();
        return true;
    }
}
