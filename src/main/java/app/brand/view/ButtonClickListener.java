/*
 * On tap, sends a list item's button target and link, together with the item's own title, to the
 * shared action handler.
 */
package app.brand.view;

import android.view.View;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

/** Handles click on banner button and performs action. */
public class ButtonClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final HomeFeedModel.Listdata item;

    public ButtonClickListener(HomeFragment fragment, HomeFeedModel.Listdata item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The title comes from the item, not from its button.
        DialogFactory.handleAction(fragment.activity,
                item.button.target,
                item.button.param.link,
                item.title);
    }
}
