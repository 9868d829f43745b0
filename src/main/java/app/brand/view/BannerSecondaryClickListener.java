/*
 * Handles taps on banner slides in the offer screen in the same way as the home-feed banner
 * listener, but holds an OfferFragment. A slide whose video has a non-empty path opens the video
 * dialog, and any other slide goes to DialogFactory.handleAction with its target, link and title.
 */
package app.brand.view;

import app.dialog.DialogFactory;
import app.util.AppUtils;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

// Click listener for banner slider

public class BannerSecondaryClickListener implements com.potyvideo.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener {
    public final OfferFragment fragment;
    public final HomeFeedModel.MainData data;

    public BannerSecondaryClickListener(OfferFragment fragment, HomeFeedModel.MainData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onSliderClick(com.potyvideo.slider.library.SliderTypes.BaseSliderView slider) {
        // The video has to exist before its path can be checked, so the null test must stay first.
        if (data.video != null && AppUtils.isNotEmpty(data.video.path)) {
            DialogFactory.showVideoDialog(fragment.getActivity(), data.video, data.param.link, data.target, data.title);
        } else {
            // The target and link are passed here in the opposite order from the video dialog call
            // above.
            DialogFactory.handleAction(fragment.getActivity(), data.target, data.param.link, data.title);
        }
    }
}
