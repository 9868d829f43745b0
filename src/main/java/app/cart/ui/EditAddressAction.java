/*
 * A Condition whose check is used as an action. isSatisfied writes the cart's addresses and
 * edit-address flow markers into global config and flow values. It then switches CartActivity to
 * fragment 5 and always returns true.
 */
package app.cart.ui;

import app.core.AppConfig;
import app.network.Condition;
import app.util.AppUtils;
import app.prefs.PreferenceHelper;
import store.logastech.logas.logas.activity.CartActivity;

public class EditAddressAction implements Condition {
    public final CartFragment cartFragment;

    public EditAddressAction(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public boolean isSatisfied() {
        AppConfig.profileDetailsKey = "editAddressFlow";
        PreferenceHelper.putValue("0", "0");
        // The address list is serialized twice, here and in the flow value below, so both holders
        // carry its JSON.
        AppConfig.addressDetailsKey = AppUtils.toJson(cartFragment.addressModel.addresses);
        // Marks the address flow as started from the cart, as the other cart navigation listeners
        // do.
        AppUtils.putFlowValue(cartFragment.getActivity(), "fv_address_flow_from_cart", "cart_flow");
        AppUtils.putFlowValue(cartFragment.getActivity(), "fv_user_profile_details", "1");
        AppUtils.putFlowValue(cartFragment.getActivity(), "fv_user_address_details", AppUtils.toJson(cartFragment.addressModel.addresses));
        ((CartActivity) cartFragment.getActivity()).gotoFragment(5);
        // Returns true unconditionally, after navigation has been requested.
        return true;
    }
}
