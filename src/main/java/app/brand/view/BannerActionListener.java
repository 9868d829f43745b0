/*
 * Handles a tap on a banner slide. It first reports a promotion event for the slide, then either
 * plays the slide's video in a dialog or runs the slide's target action, both through the hosting
 * fragment's activity.
 */
package app.brand.view;

import app.analytics.AnalyticsEvents;
import app.dialog.DialogFactory;
import app.util.AppUtils;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

/** Logs the banner promotion and opens the banner's video or target. */
public class BannerActionListener implements BaseSliderView.OnSliderClickListener {
    public final HomeFragment _fragment;
    public final HomeFeedModel.Listdata _item;
    public final HomeFeedModel.MainData _mainData;

    public BannerActionListener(HomeFragment fragment, HomeFeedModel.Listdata item, HomeFeedModel.MainData mainData) {
        _fragment = fragment;
        _item = item;
        _mainData = mainData;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The slide's title and banner id are each passed twice, and the parent list item's title
        // is passed separately.
        AnalyticsEvents.sendPromotionView(
                _fragment.getContext(),
                _item.title,
                _mainData.title,
                _mainData.banner_id,
                _mainData.title,
                _mainData.banner_id
        );
        // A video object with an empty path counts as no video, so the tap falls through to the
        // plain action; _mainData.param must be non-null on both branches.
        if (_mainData.video != null && AppUtils.isNotEmpty(_mainData.video.path)) {
            DialogFactory.showVideoDialog(_fragment.activity,
                    _mainData.video,
                    _mainData.param.link,
                    _mainData.target,
                    _mainData.title);
        } else {
            DialogFactory.handleAction(_fragment.activity,
                    _mainData.target,
                    _mainData.param.link,
                    _mainData.title);
        }
    }
}
