/*
 * Runs on a worker thread and moves the cart fragment's ticker pager forward one page every two
 * seconds. Each page change is posted to the handler, so the pager is only touched on the
 * handler's thread. The index lives in cartFragment.selectedTab, which both the loop and the
 * posted runnable read and write.
 */
package app.cart.ui;

import android.os.Handler;

import java.util.List;

public class AutoScrollTask implements Runnable {
    public final CartFragment cartFragment;
    public final List items;
    public final Handler handler;

    public AutoScrollTask(CartFragment cartFragment, List banners, Handler handler) {
        this.cartFragment = cartFragment;
        this.items = banners;
        this.handler = handler;
    }

    @Override
    public void run() {

        // The loop only ends if selectedTab stays at or above the item count after a pass, because
        // the posted runnable normally resets it first.
        while (cartFragment.selectedTab < this.items.size()) {
            cartFragment.selectedTab++;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cartFragment.selectedTab < items.size()) {
                        cartFragment.tickerPager.setCurrentItem(cartFragment.selectedTab, true);
                    } else {
                        // Past the last page the index is set to -1, so the next increment wraps
                        // to page 0. With three banners the pages go 0, 1, 2, then 3 resets to -1,
                        // then 0.
                        cartFragment.selectedTab = -1;
                    }
                }
            });
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
