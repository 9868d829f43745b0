/*
 * Handles a cart row's remove button. It opens the fragment's confirm dialog for that product and
 * position, then sends a remove-from-cart event for the product.
 */
package app.cart.ui;

import android.view.View;

import java.util.Objects;

import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class RemoveItemClickListener implements View.OnClickListener {
    public final CartFragment.CartItemAdapter holder;
    public final CartFragment.CartItemAdapter.CartItemViewHolder viewHolderCallback;
    public final CartProductModel.Products product;

    public RemoveItemClickListener(CartFragment.CartItemAdapter holder, CartProductModel.Products product, CartFragment.CartItemAdapter.CartItemViewHolder viewHolder) {
        this.holder = holder;
        this.product = product;
        this.viewHolderCallback = viewHolder;
    }

    @Override
    public void onClick(View v) {
        CartFragment cartFragment = holder.cartFragment;

        // Throws if the adapter has no fragment, before any dialog or event.
        Objects.requireNonNull(cartFragment);
        String cartId = product.cart_id;
        // The position is read at click time, so it reflects moves since binding. It can be
        // RecyclerView.NO_POSITION (-1) if the holder is detached.
        cartFragment.showRemoveItemDialog(
                null,
                holder.activity,
                product.name,
                cartId,
                viewHolderCallback.getAdapterPosition(),
                "Remove Item",
                "Are you sure want to remove");
        // The event is sent right after showRemoveItemDialog returns, within the same click.
        CartFragment.sendRemoveFromCartEvent(holder.cartFragment, product);
    }
}
