package app.brand.view;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;
import c.i.a.a.h.c_2;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

/** Handles page change in banner slider and updates play icon visibility. */
public class BannerPageChangeListener implements c_2.h_2 {
    public final ImageView indicator;
    public final HomeFeedModel.Listdata item;

    public BannerPageChangeListener(HomeFragment fragment,
            ImageView indicator,
            HomeFeedModel.Listdata item) {
        this.indicator = indicator;
        this.item = item;
    }

    @Override
    public void b(int state) {
        Log.e("slider_state", String.valueOf(state));
    }

    /**
     * The position indexes item.data directly, so it must stay within the slides the slider was
     * built from.
     */
    @Override
    public void c(int position) {
        // Show play icon only if the current slide has a video
        boolean hasVideo = item.data.get(position).video != null
                && AppUtils.isNotEmpty(item.data.get(position).video.path);

        // GONE rather than INVISIBLE, so the icon takes no layout space on slides without video.
        indicator.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // Not used in this case
    }
}
