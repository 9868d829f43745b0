/*
 * Click handler that passes a tap to the hosting activity's onBackPressed, as if the system back
 * button were pressed.
 */
package app.product.detail;

import android.view.View;

public class BackPressClickListener implements View.OnClickListener {
    public final ProductDetailFragment fragment;

    public BackPressClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
