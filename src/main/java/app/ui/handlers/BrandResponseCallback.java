/*
 * Stores the successful brand response's JSON text in AppConfig.paymentMethod and then calls
 * Brand.loadBrands with the screen. The assignment comes first, so the stored text is already in
 * place when loadBrands runs. Failures and errors are only logged.
 */
package app.ui.handlers;

import android.util.Log;

import org.json.JSONObject;

import app.core.AppConfig;
import app.network.ResultCallback;
import store.logastech.logas.logas.activity.Brand;

public class BrandResponseCallback implements ResultCallback
{
    public final Brand brand;

    public BrandResponseCallback(Brand brand)
    {
        this.brand = brand;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.e("brandresponse", result.toString());
            AppConfig.paymentMethod = result.toString();
            Brand.loadBrands(brand);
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
