/*
 * Opens the product screen for the fragment's current product. It logs the title and link, stores
 * them as a JSON link model under a flow key on the main activity, then starts the product
 * activity with no intent extras. The flow value is therefore the only way product data reaches
 * that screen.
 */
package app.brand.view;

import android.content.Intent;
import android.view.View;

import app.prefs.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;

/** Handles click on product item and opens product details screen. */
public class ProductLinkClickListener implements View.OnClickListener {
    public final BrandFragment fragment;

    public ProductLinkClickListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StringUtils.appendAndLog(new StringBuilder().append(fragment.productTitle)
                .append(""), fragment.productLink, "title&link");
        // The value is stored on MainActivity.currentActivity, not on the fragment's own activity,
        // and it is written before the activity starts.
        AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value", AppUtils.toJson(
                new LinkModel(fragment.productTitle,
                        fragment.productLink, "1")));
        fragment.getActivity().startActivity(
                new Intent(fragment.getActivity(), ProductActivity.class));
    }
}
