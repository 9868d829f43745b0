/*
 * Runs the action attached to a category item's button: the button's target and param link go to
 * DialogFactory.handleAction, together with the item's title.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.DialogFactory;
import store.logastech.logas.logas.activity.CategoryActivity;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class CategoryButtonClickListener implements View.OnClickListener
{
    public final CategoryActivity activity;
    public final HomeFeedModel.Listdata listData;

    public CategoryButtonClickListener(CategoryActivity activity, HomeFeedModel.Listdata listData)
    {
        this.activity = activity;
        this.listData = listData;
    }

    @Override
    public void onClick(View v) {
        // listData.button and its param must be non-null, or onClick throws NullPointerException.
        HomeFeedModel.Button button = listData.button;
        DialogFactory.handleAction(activity, button.target, button.param.link, listData.title);
    }
}
