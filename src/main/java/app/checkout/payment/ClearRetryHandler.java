/*
 * Condition whose check only zeroes the RupifiWebViewFragment's backCount, leaving backPending and
 * navigation untouched, and always reports itself satisfied.
 */
package app.checkout.payment;

import app.network.Condition;

public class ClearRetryHandler implements Condition {
    public final RupifiWebViewFragment fragment;

    public ClearRetryHandler(RupifiWebViewFragment rupifiWebViewFragment) {
        this.fragment = rupifiWebViewFragment;
    }

    @Override
    public boolean isSatisfied() {
        fragment.backCount = 0;
        return true;
    }
}
