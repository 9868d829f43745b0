/*
 * Handles a tap on a feed item. If the item carries a video with a non-empty path, it opens the
 * video dialog; otherwise it runs the item's target action through the fragment's activity.
 */
package app.brand.view;

import android.view.View;

import app.dialog.DialogFactory;
import app.util.AppUtils;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

/** Handles click on feed item. */
public class FeedItemClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final HomeFeedModel.Listdata item;

    public FeedItemClickListener(HomeFragment fragment, HomeFeedModel.Listdata item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A video with an empty path is treated as absent; item.param must be non-null on both
        // branches.
        if (item.video != null && AppUtils.isNotEmpty(item.video.path)) {
            DialogFactory.showVideoDialog(fragment.activity,
                    item.video,
                    item.param.link,
                    item.target,
                    item.title);
        } else {
            DialogFactory.handleAction(fragment.activity,
                    item.target,
                    item.param.link,
                    item.title);
        }
    }
}
