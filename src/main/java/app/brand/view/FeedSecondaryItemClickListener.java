/*
 * Opens the dialog for a tapped offer-screen list item. If the item's video exists and its path is
 * non-empty it shows the video dialog, and otherwise it hands the target, link and title to
 * DialogFactory.handleAction in the fragment's activity.
 */
package app.brand.view;

import android.view.View;

import app.dialog.DialogFactory;
import app.util.AppUtils;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class FeedSecondaryItemClickListener implements View.OnClickListener {
    public final OfferFragment fragment;
    public final HomeFeedModel.Listdata item;

    public FeedSecondaryItemClickListener(OfferFragment fragment, HomeFeedModel.Listdata item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Testing the video for null first keeps the path lookup from running on a missing video.
        if (item.video != null && AppUtils.isNotEmpty(item.video.path)) {
            DialogFactory.showVideoDialog(fragment.getActivity(), item.video, item.param.link, item.target, item.title);

        } else {
            DialogFactory.handleAction(fragment.getActivity(), item.target, item.param.link, item.title);
        }
    }
}
