/*
 * Handles a tap on a banner slide in the category screen. The slide's MainData decides whether
 * DialogFactory shows a video dialog or runs a plain action, using the item's target, link and
 * title.
 */
package app.ui.handlers;

import app.util.AppUtils;
import app.dialog.DialogFactory;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import store.logastech.logas.logas.activity.CategoryActivity;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class BannerClickListener implements BaseSliderView.OnSliderClickListener {
    public final CategoryActivity activity;
    public final HomeFeedModel.MainData data;

    public BannerClickListener(CategoryActivity activity, HomeFeedModel.MainData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The video object must exist and its path must be non-empty; otherwise the tap runs the
        // ordinary action.
        if (data.video != null && AppUtils.isNotEmpty(data.video.path))
            DialogFactory.showVideoDialog(activity, data.video, data.param.link, data.target, data.title);
        else
            DialogFactory.handleAction(activity, data.target, data.param.link, data.title);
    }
}
