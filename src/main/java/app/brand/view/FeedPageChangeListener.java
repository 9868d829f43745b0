/*
 * Keeps a home-feed slider's video badge in step with the selected slide. Only page selection is
 * handled; scroll callbacks do nothing.
 */
package app.brand.view;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

// Shows the video badge when the current slide has a video
public class FeedPageChangeListener implements com.potyvideo.slider.library.Tricks.ViewPagerEx.OnPageChangeListener {
    public final ImageView videoBadge;
    public final HomeFeedModel.Listdata item;

    public FeedPageChangeListener(HomeFeedFragment fragment, ImageView videoBadge, HomeFeedModel.Listdata item) {
        this.videoBadge = videoBadge;
        this.item = item;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page index is used directly as an index into item.data, so slide order must match
        // that list. For example, with data [image, video], selecting page 1 shows the badge and
        // page 0 hides it.
        videoBadge.setVisibility(item.data.get(i).video != null && AppUtils.isNotEmpty(item.data.get(i).video.path) ? View.VISIBLE : View.GONE);
    }
}
