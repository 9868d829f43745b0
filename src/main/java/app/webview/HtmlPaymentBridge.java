/*
 * Receives page HTML from JavaScript, strips the markup and parses the remaining text leniently
 * with Gson as a payment response. It acts only when the response reports success and a
 * payment_session_id is stored. A non-empty target_new then stores the amount and payment id in
 * CheckoutFragment, saves the whole response as a flow value and passes the target and link to
 * DialogFactory.handleAction. Otherwise it toasts the message and finishes
 * PaymerntScreen.currentActivity. Text that fails to parse, a false status or a missing session id
 * changes nothing.
 */
package app.webview;

import android.app.Activity;
import android.text.Html;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.prefs.PreferenceHelper;
import app.dialog.DialogFactory;
import app.util.AppUtils;
import app.checkout.payment.CheckoutFragment;

import store.logastech.logas.logas.activity.PaymerntScreen;
import store.logastech.logas.logas.model.NewCheckoutModel.RupifiResponse;

public class HtmlPaymentBridge {

    public Activity activity;

    public HtmlPaymentBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void showHTML(String html) {
        String info = Html.fromHtml(html).toString();

        RupifiResponse rupifieResponse = null;
        try {
            Gson gson = new GsonBuilder().setLenient().create();
            rupifieResponse = gson.fromJson(info, RupifiResponse.class);
        }catch (Exception ex){}

        if(rupifieResponse != null && rupifieResponse.getStatus()) {
            if(AppUtils.isNotEmpty(PreferenceHelper.getString("payment_session_id"))) {
                if(rupifieResponse.getTarget_new() != null && AppUtils.isNotEmpty(rupifieResponse.getTarget_new())) {
                    CheckoutFragment.rupifiAmount = rupifieResponse.getRupifiDetails().getAmount();
                    CheckoutFragment.paymentId = rupifieResponse.getRupifiDetails().getPaymentId();
                    app.prefs.AppUtils.putFlowValue(activity,"rupifi_details", app.prefs.AppUtils.toJson(rupifieResponse));
                    DialogFactory.handleAction(activity, rupifieResponse.getTarget_new(), rupifieResponse.getParam().link, "Payment");
                }else{
                    Toast.makeText(PaymerntScreen.currentActivity, rupifieResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    PaymerntScreen.currentActivity.finish();
                }
            }
        }
    }
}
