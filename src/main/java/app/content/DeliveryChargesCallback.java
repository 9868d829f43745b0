/*
 * Parses the delivery-charges response with Gson into a DeliveryCharges model and pushes it into
 * the fragment that made the request. The first description supplies the title and the link text,
 * and that link is also kept in fragment.url for the link listener. The delivery_charges rows go
 * to a new ChargesAdapter.
 */
package app.content;

import android.util.Log;

import com.google.gson.GsonBuilder;

import app.network.ResultCallback;

import org.json.JSONObject;

import store.logastech.logas.logas.model.apimodel.DeliveryCharges;

public class DeliveryChargesCallback implements ResultCallback {
    public final DeliveryChargesFragment fragment;

    public DeliveryChargesCallback(DeliveryChargesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(JSONObject response) {
        Log.e("responseSuccess: ",response+"+++++");

        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        DeliveryCharges deliveryCharges = builder.create().fromJson(response.toString(),DeliveryCharges.class);

        // Only the first description is used; an empty descriptions list makes get(0) throw.
        fragment.titleView.setText(deliveryCharges.descriptions.get(0).TITLE);
        fragment.deliveryUrlView.setText(deliveryCharges.descriptions.get(0).CONTENT);
        fragment.url = deliveryCharges.descriptions.get(0).CONTENT;
        fragment.recyclerView.setAdapter(fragment.new ChargesAdapter(fragment.getActivity(),deliveryCharges.delivery_charges));
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String error) {

    }
}
