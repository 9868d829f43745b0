/*
 * Parses the server's payment_methods object into the checkout fragment's method list. It saves a
 * default code, renders the methods if requested and applies the checkbox-driven payment
 * selection. All results are written into shared fields of the fragment, which the render and save
 * calls then use.
 */
package app.cart.ui;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppConfig;
import app.network.ResultCallback;
import store.logastech.logas.logas.model.apimodel.PaymentMethodModel;

public class PaymentMethodsCallback implements ResultCallback {
    public final CheckoutFragment checkoutFragment;

    public PaymentMethodsCallback(CheckoutFragment checkoutFragment) {
        this.checkoutFragment=checkoutFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The list is replaced before parsing, so no method from an earlier reply remains. If
        // parsing stops partway, the entries parsed so far stay in the list.
        checkoutFragment.paymentMethods = new ArrayList<>();
        try {
            // Each value under payment_methods is parsed on its own, in the order data.keys()
            // yields.
            JSONObject data = response.getJSONObject("payment_methods");
            Iterator<String> iterator = data.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    PaymentMethodModel.PaymentMethod paymentMethodModel = gsonBuilder.create().fromJson(data.get(key).toString(), PaymentMethodModel.PaymentMethod.class);
                    checkoutFragment.paymentMethods.add(paymentMethodModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A default is chosen and saved only when more than one method arrived: the first
            // parsed method's code. With exactly one method, no code is set here.
            if (checkoutFragment.paymentMethods.size() > 1) {
                checkoutFragment.paymentMethodCode = checkoutFragment.paymentMethods.get(0).code;
                checkoutFragment.savePaymentMethod(checkoutFragment.paymentMethodCode);
            }
            Log.e("paymentmethod", String.valueOf(checkoutFragment.showPaymentMethod));
            // Methods are drawn only when showPaymentMethod is set; the list is built either way.
            if (checkoutFragment.showPaymentMethod)
                checkoutFragment.renderPaymentMethods(checkoutFragment.getActivity(), checkoutFragment.paymentMethods);
            // equals is called on logas_checkbox_select, so a null value throws into the outer
            // catch. When it is "0", the fragment selects paytm, refreshes availability and sets
            // defaultStatus to "0".
            if(checkoutFragment.cartProduct.logas_checkbox_select.equals("0")){
                checkoutFragment.paytmSelected = true;
                CheckoutFragment.updatePaymentAvailability(checkoutFragment, checkoutFragment.cartProduct);
                AppConfig.defaultStatus = "0";
            }            }
        catch (Exception e) {
            Log.e("responseSuccess: ", e + "====");
            e.printStackTrace();
        }
    }

    /**
     * Failures and errors leave paymentMethods as it was.
     */
    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String error) {

    }
}
