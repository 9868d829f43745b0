/*
 * Runs a popup's target action on tap, passing the popup's target, link and title to the shared
 * action handler on the fragment's activity.
 */
package app.brand.view;

import android.view.View;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

/** Handles click on popup and performs action. */
public class PopupClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final HomeFeedModel.Popup popup;

    public PopupClickListener(HomeFragment fragment, HomeFeedModel.Popup popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // popup.param must be non-null or the tap throws.
        DialogFactory.handleAction(fragment.activity,
                popup.target,
                popup.param.link,
                popup.title);
    }
}
