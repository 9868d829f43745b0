/*
 * Turns the Rupifi link response into a payment URL and shows it in the host PaymerntScreen as
 * fragment 4. Failure and error responses do nothing.
 */
package app.checkout.payment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import app.network.ResultCallback;

import store.logastech.logas.logas.activity.PaymerntScreen;
import store.logastech.logas.logas.model.NewCheckoutModel.RuPifiWebViewModel;

public class RuPifiCallback implements ResultCallback {
    public final CheckoutFragment fragment;

    public RuPifiCallback(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        // The URL sits two data levels deep. A response missing either level throws
        // NullPointerException, and a host other than PaymerntScreen throws ClassCastException.
        RuPifiWebViewModel pifiWebViewModel = gson.fromJson(response.toString(), RuPifiWebViewModel.class);
        ((PaymerntScreen) fragment.getActivity()).showFragment(4, pifiWebViewModel.getData().getData().getPaymentUrl());
    }

    @Override
    public void onFailure(JSONObject object) {
    }

    @Override
    public void onError(String msg) {
    }
}
