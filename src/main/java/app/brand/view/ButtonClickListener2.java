/*
 * Click listener that passes the list item's button target, button link and the item's title to
 * DialogFactory.handleAction, using the home fragment's activity.
 */
package app.brand.view;

import android.view.View;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class ButtonClickListener2 implements View.OnClickListener {

    public final HomeFragment fragment;
    public final HomeFeedModel.Listdata listData;

    public ButtonClickListener2(HomeFragment homeFragment, HomeFeedModel.Listdata listdata) {

        this.fragment = homeFragment;
        this.listData = listdata;
    }

    @Override
    public void onClick(View view) {
        // The button and its param must be non-null when the click occurs.
        DialogFactory.handleAction(fragment.activity, listData.button.target, listData.button.param.link, listData.title);
    }
}
