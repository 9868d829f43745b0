package app.ui.handlers;

import core.common.util.AppUtils;
import app.dialog.DialogFactory;
import c.i.a.a.f.c_2;
import store.logastech.logas.logas.activity.CategoryActivity;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class BannerClickListener implements c_2.b_2 {
    public final CategoryActivity activity;
    public final HomeFeedModel.MainData data;

    public BannerClickListener(CategoryActivity activity, HomeFeedModel.MainData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void k(c_2 slider) {
        // A banner with a non-empty video path opens the video dialog; otherwise the target action
        // runs. Both branches read data.param.link, so param must be set.
        if (data.video != null && AppUtils.isNotEmpty(data.video.path))
            DialogFactory.showVideoDialog(activity, data.video, data.param.link, data.target, data.title);
        else
            DialogFactory.handleAction(activity, data.target, data.param.link, data.title);
    }
}
