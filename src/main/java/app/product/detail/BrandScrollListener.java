/*
 * Pages in more products when a downward scroll brings the last loaded item into view.
 */
package app.product.detail;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class BrandScrollListener extends RecyclerView.OnScrollListener {
	public final ProductListFragment host;

	public BrandScrollListener(ProductListFragment host) {
		this.host = host;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (dy > 0) { //Check for scroll down
			host.pageSize = host.layoutManager.getChildCount();
			host.totalPages = host.layoutManager.getItemCount();
			host.pageIndex = host.layoutManager.findFirstVisibleItemPosition();

			// Example: 6 visible children starting at position 14 of 20 items gives 6+14>=20, so
			// the next page URL loads if current_page is below total_page; isLoaded is cleared
			// first and this class never sets it back.
			if (host.isLoaded && (host.pageSize + host.pageIndex) >= host.totalPages) {
				host.isLoaded = false;
				Log.e("onScrolled: ", host.listModel.total_page + "===" + host.listModel.next_page_url + "=====" + host.listModel.current_page);
				if (Double.parseDouble(host.listModel.current_page) < Double.parseDouble(host.listModel.total_page)) {
					host.loadProducts(host.listModel.next_page_url, false);
				}
			}
		}
	}
}
