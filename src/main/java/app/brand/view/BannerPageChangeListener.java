package app.brand.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

/** Handles page change in banner slider and updates play icon visibility. */
public class BannerPageChangeListener implements ViewPagerEx.OnPageChangeListener {
    public final ImageView indicator;
    public final HomeFeedModel.Listdata item;

    public BannerPageChangeListener(HomeFragment fragment,
            ImageView indicator,
            HomeFeedModel.Listdata item) {
        this.indicator = indicator;
        this.item = item;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("slider_state", String.valueOf(state));
    }

    /**
     * The position indexes item.data directly, so it must stay within the slides the slider was
     * built from.
     */
    @Override
    public void onPageSelected(int position) {
        // Show play icon only if the current slide has a video
        boolean hasVideo = item.data.get(position).video != null
                && AppUtils.isNotEmpty(item.data.get(position).video.path);

        // GONE rather than INVISIBLE, so the icon takes no layout space on slides without video.
        indicator.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Not used in this case
    }
}
