/*
 * Opens the ticker at this position in a PrimePagerAdapter by passing its target, link and title
 * to DialogFactory.handleAction with the owner's activity. The position is fixed when the listener
 * is created.
 */
package app.adapters;

import android.view.View;

import app.dialog.DialogFactory;

public final class ProductLinkClickListener implements View.OnClickListener {
    public final PrimePagerAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        DialogFactory.handleAction(this.owner.activity, owner.tickers.get(position).getTarget(), this.owner.tickers.get(position).getLink(), this.owner.tickers.get(position).getTitle());
    }

    public ProductLinkClickListener(PrimePagerAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }
}
