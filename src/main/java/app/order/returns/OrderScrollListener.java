/*
 * Requests the next page of orders when a downward scroll reaches the end of the list. It reads
 * counts from the fragment's layout manager. While isLoading is still true and the last parsed
 * response says more pages remain, it calls loadOrders with next_page_url.
 */
package app.order.returns;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

public class OrderScrollListener extends RecyclerView.OnScrollListener {

    public final OrderListFragment fragment;

    public OrderScrollListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) //check for scroll down
        {
            // The child count goes into firstVisibleItem and the first visible position into
            // visibleItemCount, so their sum is the position just past the last attached row. For
            // example, 10 children starting at position 15 give 25; with 25 items in total, a load
            // starts.
            fragment.firstVisibleItem = fragment.layoutManager.getChildCount();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.visibleItemCount = fragment.layoutManager.findFirstVisibleItemPosition();
            if (fragment.isLoading) {
                if ((fragment.firstVisibleItem + fragment.visibleItemCount) >= fragment.totalItemCount) {
                    // The flag is cleared before requesting, so further scroll events do not send
                    // the same page again until onSuccess sets it back.
                    fragment.isLoading = false;
                    StringUtils.appendAndLog(new StringBuilder().append(fragment.response.total_page).append("===")
                                    .append(fragment.response.next_page_url).append("====="),
                            fragment.response.current_page, "onScrolled: ");
                    // Page numbers arrive as strings and are compared as doubles; with
                    // current_page 3 and total_page 3, no request is made.
                    if (Double.parseDouble(fragment.response.current_page) < Double.parseDouble(fragment.response.total_page)) {
                        fragment.loadOrders(fragment.response.next_page_url);
                    }
                } else
                    Log.e("onScrolled: ", "skd");
            }
        }
    }
}
