/*
 * Pull-to-refresh handler for the home feed fragment: it hides the spinner, then fetches the feed
 * again.
 */
package app.brand.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFeedFragment owner;

    public SearchRefreshListener(HomeFeedFragment homeFeedFragment) {

        this.owner = homeFeedFragment;
    }

    @Override
    public void onRefresh() {
        owner.swipeRefresh.setRefreshing(false);
        owner.fetchFeed();
    }
}
