/*
 * Opens the delivery-charges link in CommonWebViewActivity when the link text is tapped, passing
 * the fragment's url and a toolbar title as extras.
 */
package app.content;

import android.content.Intent;
import android.view.View;

import store.logastech.logas.logas.activity.CommonWebViewActivity;

public class DeliveryChargesLinkListener implements View.OnClickListener {
    public final DeliveryChargesFragment fragment;

    public DeliveryChargesLinkListener(DeliveryChargesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.url stays null until DeliveryChargesCallback has stored a response.
        Intent in = new Intent(fragment.getActivity(), CommonWebViewActivity.class)
                .putExtra("web_url", fragment.url)
                .putExtra("toolbar_title","Delivery Charges");
        fragment.startActivity(in);

    }
}
