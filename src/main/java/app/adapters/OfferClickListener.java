/*
 * Handles a tap on a return-list row by sending the product at a fixed adapter position to the
 * shared action handler. It acts only when the item has both a target and a link. First it saves
 * the whole item as JSON under "fv_return_product", then it dispatches the action.
 */
package app.adapters;

import android.view.View;

import app.dialog.DialogFactory;
import app.prefs.AppUtils;

public class OfferClickListener implements View.OnClickListener {
    public final int position;
    public final ReturnListAdapter adapter;

    public OfferClickListener(ReturnListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If either target or link is null, the tap does nothing.
        if (adapter.items.get(position).target != null && adapter.items.get(position).link != null) {
            // The item is saved before the action is dispatched, so the flow value is already
            // written when handleAction runs.
            AppUtils.putFlowValue(adapter.activity, "fv_return_product", AppUtils.toJson(adapter.items.get(position)));
            DialogFactory.handleAction(adapter.activity, adapter.items.get(position).target, adapter.items.get(position).link, adapter.items.get(position).name);
        }
    }
}
