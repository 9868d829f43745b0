/*
 * Handles the swipe-to-refresh gesture by hiding the spinner at once and asking the owning
 * fragment to fetch the return list again.
 */
package app.returns.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ReturnsRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    public final UserReturnsFragment fragment;

    public ReturnsRefreshListener(UserReturnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.loadReturns();
    }
}
