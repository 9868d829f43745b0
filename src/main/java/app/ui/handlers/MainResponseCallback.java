/*
 * Handles the reply to MainActivity.syncCart. On success it removes the sent items from the shared
 * list, stores cart_quan in the static AppUtils.placeholder and shows it as the cart quantity when
 * it is non-empty. Failure and error clear placeholder.
 */
package app.ui.handlers;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.core.AppConfig;
import app.network.ResultCallback;
import app.prefs.AppUtils;
import store.logastech.logas.logas.activity.BrandLandingPageActivity;
import store.logastech.logas.logas.activity.MainActivity;

public class MainResponseCallback implements ResultCallback
{
    public final MainActivity activity;
    // MainActivity.syncCart sends cachedCartItems and builds this callback right after.
    final ArrayList<HashMap<String, String>> sentItems =
            new ArrayList<>(BrandLandingPageActivity.cachedCartItems);

    public MainResponseCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // The sent items leave cachedCartItems on every success, before any field is read.
            BrandLandingPageActivity.cachedCartItems.removeAll(sentItems);
            if (result.has("availability")) {
                result.getInt("availability");
            }
            if (result.has("errormsg")) {
                result.getString("errormsg");
            }
            // Defaults to empty when cart_quan is missing; setCartQuantity is then skipped, so the
            // shown count is left as it was. Example: cart_quan "3" leads to setCartQuantity("3").
            String storeQuantity = "";
            if (result.has("cart_quan")) {
                storeQuantity = result.getString("cart_quan");
            }
            AppUtils.placeholder = storeQuantity;
            AppConfig.debugMode = false;
            if (app.util.AppUtils.isNotEmpty(AppUtils.placeholder)) {
                activity.setCartQuantity(AppUtils.placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject result) {
        // Failure clears placeholder but leaves cachedCartItems untouched, so those items stay in
        // the list that the next sync sends.
        AppUtils.placeholder = "";
        Log.e("failure", result.toString());
    }

    @Override
    public void onError(String result) {
        AppUtils.placeholder = "";
        Log.e("failure", result);
    }
}
