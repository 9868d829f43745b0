/*
 * Handles a tap on a category item. An item with a video that has a non-empty path opens the video
 * dialog. Any other item goes straight to DialogFactory.handleAction with its target, link and
 * title.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.DialogFactory;
import app.util.AppUtils;
import store.logastech.logas.logas.activity.CategoryActivity;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class CategoryItemClickListener implements View.OnClickListener
{
    public final CategoryActivity activity;
    public final HomeFeedModel.Listdata listData;

    public CategoryItemClickListener(CategoryActivity activity, HomeFeedModel.Listdata listData)
    {
        this.activity = activity;
        this.listData = listData;
    }

    @Override
    public void onClick(View v) {
        HomeFeedModel.APiVideos video = listData.video;
        // Both branches read listData.param.link, so param must be set even for video items.
        if (video != null && AppUtils.isNotEmpty(video.path)) {
            DialogFactory.showVideoDialog(activity, listData.video, listData.param.link, listData.target, listData.title);
        } else {
            DialogFactory.handleAction(activity, listData.target, listData.param.link, listData.title);
        }
    }
}
