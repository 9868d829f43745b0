/*
 * Handles the brand list response. The JSON text is kept in AppConfig.paymentMethod and parsed
 * with Gson into the activity's brandModel. A ticker slider is shown when present, and the brands
 * are copied into the BrandSingleTon store that setupTabs builds the tabs from. Failures and
 * errors are only logged.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import app.core.AppConfig;
import app.network.ResultCallback;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.model.HomeFeed.BrandModel;
import store.logastech.logas.logas.model.HomeFeed.BrandSingleTon;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BrandListResponseCallback implements ResultCallback
{
    public final BrandLandingPageActivity activity;

    public BrandListResponseCallback(BrandLandingPageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            result.toString();
            BrandSingleTon.getInstance().clearArray();
            Log.e("brandresponse", result.toString());
            AppConfig.paymentMethod = result.toString();
            String Data = result.toString();
            BrandSingleTon.getInstance().clearArray();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            // Parsing reads AppConfig.paymentMethod, which at this point equals result.toString().
            activity.brandModel = gson.fromJson(AppConfig.paymentMethod, BrandModel.class);
            activity.brandList = activity.brandModel.listdata;
            // The ticker row is shown only for a non-null, non-empty ticker list; otherwise
            // tickerLayout keeps whatever visibility it had.
            if (activity.brandModel.getTicker() != null && activity.brandModel.getTicker().size() > 0) {
                activity.tickerLayout.setVisibility(View.VISIBLE);
                activity.navigationHelper.showSlider(activity, activity.tickerLayout, activity.brandModel.getTicker());
            }
            // The singleton was emptied above, so after this call it holds exactly this response's
            // brands, and setupTabs reads that list.
            BrandSingleTon.getInstance().addAll(activity.brandList);
            BrandLandingPageActivity.setupTabs(activity, BrandSingleTon.getInstance().getArray());
            Log.e("brandresponse", Data);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exceptionerror", e.toString());
        }
    }

    @Override
    public void onFailure(JSONObject result) {
        Log.e("failure", result.toString());
    }

    @Override
    public void onError(String msg) {
        Log.e("failure", msg.toString());
    }
}
