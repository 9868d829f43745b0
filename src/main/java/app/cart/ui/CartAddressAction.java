package app.cart.ui;

import app.core.AppConfig;
import app.network.Condition;
import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.CartActivity;

/**
 * Condition that starts the new-address flow from the cart and always reports itself satisfied.
 */
public class CartAddressAction implements Condition {
    public final CartFragment fragment;

    public CartAddressAction(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isSatisfied() {


        // The key and the flow value are set before gotoFragment so the fragment it loads can
        // already read them.
        AppConfig.profileDetailsKey="NewAddressFlow";

        AppUtils.putFlowValue(fragment.getActivity(), "fv_address_flow_from_cart", "cart_flow");
        ((CartActivity)fragment.getActivity()).gotoFragment(6);

        return true;
    }
}
