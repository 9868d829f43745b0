/*
 * Swipe-to-refresh handler for the home fragment: it hides the spinner at once, refetches the home
 * data and resets dialogIndex to 0.
 */
package app.brand.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment holder;

    public RefreshListener(HomeFragment homeFragment) {

        this.holder = homeFragment;
    }

    @Override
    public void onRefresh() {
        holder.swipeRefreshLayout.setRefreshing(false);
        holder.fetchHomeData();
        holder.dialogIndex = 0;
    }
}
