/*
 * On a swipe refresh, stops the refresh spinner at once, then asks the offer fragment to fetch its
 * feed again.
 */
package app.brand.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Handles swipe refresh of home feed. */
public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OfferFragment fragment;

    public HomeRefreshListener(OfferFragment fragment) {this.fragment = fragment;}

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(false);
        fragment.fetchFeed();
    }
}
