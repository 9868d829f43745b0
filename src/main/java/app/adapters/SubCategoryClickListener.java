/*
 * On a tap, looks up the item at the stored position in the adapter's list. It passes that item's
 * target, param link and title to DialogFactory.handleAction, with the adapter's context cast to
 * an Activity.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import app.dialog.DialogFactory;

public class SubCategoryClickListener implements View.OnClickListener{
    public final SubCategoryAdapter adapter;
    public final int position;


    public SubCategoryClickListener(SubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.handleAction((Activity) adapter.context, adapter.items.get(position).target, adapter.items.get(position).param.link, adapter.items.get(position).title);
    }
}
