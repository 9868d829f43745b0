/*
 * Handles the reply to the clear-cart request from ClearCartConfirmListener. On success it closes
 * the confirmation sheet, hides clearLayout, sets AppConfig.sessionExpired and finishes the cart
 * screen.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import app.core.AppConfig;
import app.network.ResultCallback;
import store.logastech.logas.logas.activity.CartActivity;

public class CartDeleteResponseCallback implements ResultCallback
{
    public final CartActivity activity;

    public CartDeleteResponseCallback(CartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            Log.e("deleteresponse", result.toString());
            // bottomSheet is the sheet created by ClearCartClickListener; it is dismissed before
            // finish so the dialog does not outlive its activity.
            activity.bottomSheet.dismiss();
            activity.clearLayout.setVisibility(View.GONE);
            // sessionExpired is a shared static flag, so it stays true after this screen is gone,
            // for whatever code reads it next.
            AppConfig.sessionExpired = true;
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure or error the dialog is dismissed and a log entry is written.
     */
    @Override
    public void onFailure(JSONObject result) {
        Log.e("failure", result.toString());
        // Dismissal is wrapped so that an exception from it, for example when bottomSheet is null,
        // is printed rather than thrown out of the callback.
        try {
            activity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {
        Log.e("failure", msg.toString());
        try {
            activity.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
