/*
 * Runs a popup's target action when its image is tapped, but only when the popup has a non-empty
 * image value; otherwise the tap does nothing.
 */
package app.brand.view;

import android.view.View;

import app.dialog.DialogFactory;
import app.util.AppUtils;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

/** Handles click on popup image and performs action. */
public class PopupImageClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final HomeFeedModel.Popup popup;

    public PopupImageClickListener(HomeFragment fragment, HomeFeedModel.Popup popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // This is the same call as the plain popup listener makes, gated on the image field.
        if (AppUtils.isNotEmpty(popup.image)) {
            DialogFactory.handleAction(fragment.activity,
                    popup.target,
                    popup.param.link,
                    popup.title);
        }
    }
}
