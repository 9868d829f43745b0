/*
 * Handles the coupon-list reply for CouponFragment. It parses the reply into CouponModel, appends
 * one type-2 row per coupon to the fragment's items, and redraws the adapter. A parse error, a
 * missing coupons list, or a failure or error callback leaves the list with only the rows it
 * already had.
 */
package app.cart.ui;

import android.util.Log;

import org.json.JSONObject;

import app.network.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import store.logastech.logas.logas.model.apimodel.CouponModel;
import store.logastech.logas.logas.model.apimodel.RecyclerViewType;

public class CouponResponseCallback implements ResultCallback {
    public final CouponFragment fragment;

    public CouponResponseCallback(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.e("responseSuccess: ", response + "=====");
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            Gson gson = builder.create();
            CouponModel couponModel = gson.fromJson(response.toString(), CouponModel.class);
            // Rows are appended rather than replaced, so a second reply would add its coupons
            // after the first set.
            for (int i = 0; i < couponModel.coupons.size(); i++)
                this.fragment.items.add(new RecyclerViewType(2, couponModel.coupons.get(i)));
            // notify the adapter that its data changed
            this.fragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String msg) {

    }

}
