/*
 * Swipe-to-refresh handler for the category screen that reloads its categories for the current
 * type.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import store.logastech.logas.logas.activity.CategoryActivity;

public class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CategoryActivity activity;
    public CategoryRefreshListener(CategoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        // Stops the spinner at once rather than after loading, so it does not stay visible during
        // the reload.
        activity.swipeRefresh.setRefreshing(false);
        activity.loadCategories(activity.type);
    }
}
