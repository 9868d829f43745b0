package app.brand.view;

import app.dialog.DialogFactory;
import common.util.Validator;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

// Click listener for banner slider

public class BannerSecondaryClickListener implements c.i.a.a.f.c_2.b_2 {
    public final FeedFragment fragment;
    public final HomeFeedModel.MainData data;

    public BannerSecondaryClickListener(FeedFragment fragment, HomeFeedModel.MainData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void k(c.i.a.a.f.c_2 slider) {
        // A video with a non-empty path opens the video dialog. A null video or an empty path
        // falls back to the banner's target action with the same link and title.
        if (data.video != null && Validator.isNotEmpty(data.video.path)) {
            DialogFactory.showVideoDialog(fragment.getActivity(), data.video, data.param.link, data.target, data.title);
        } else {
            DialogFactory.handleAction(fragment.getActivity(), data.target, data.param.link, data.title);
        }
    }
}
