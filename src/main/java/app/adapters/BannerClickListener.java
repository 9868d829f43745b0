/*
 * Opens a home-feed banner when its image is tapped. If the banner carries a video with a
 * non-empty path, a video dialog is shown; otherwise the banner's target and link go straight to
 * the shared action handler. Both routes use the owning adapter's activity and need non-null
 * param.
 */
package app.adapters;

import android.view.View;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class BannerClickListener implements View.OnClickListener {
    public final HomeOffersAdapter holder;
    public final HomeFeedModel.MainData bannerData;

    public BannerClickListener(HomeOffersAdapter holder, HomeFeedModel.MainData bannerData) {
        this.holder = holder;
        this.bannerData = bannerData;
    }

    @Override
    public void onClick(View v) {
        // The path must be non-empty, not just non-null, before the video dialog is chosen.
        if (bannerData.video != null && app.util.AppUtils.isNotEmpty(bannerData.video.path)) {
            DialogFactory.showVideoDialog(holder.activity, bannerData.video, bannerData.param.link, bannerData.target, bannerData.title);
        } else {
            DialogFactory.handleAction(holder.activity, bannerData.target, bannerData.param.link, bannerData.title);
        }
    }
}
