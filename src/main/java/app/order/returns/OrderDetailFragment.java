package app.order.returns;

import java.util.HashMap;

import app.core.ApiUrls;
import app.network.ApiRequest;
import store.logastech.logas.logas.model.apimodel.CreateSession;
import store.logastech.logas.logas.paytm.CheckSumHashModel;

/**
 * OrderActivity's order detail screen. It also keeps the pending order being paid, which the
 * checkout reads: its id (pendingOrderId; the cart sets "0") and its payment session
 * (createSession), and asks for a Paytm payment's status.
 */
public class OrderDetailFragment extends OrderDetailFragment2 {
    public static String pendingOrderId;
    public static CreateSession createSession;

    public CheckSumHashModel checkSumHashModel;

    /**
     * PaymentStatusListener handles the answer and asks again while the payment is pending.
     */
    public void verifyPaymentStatus(CheckSumHashModel checkSumHash) {
        checkSumHashModel = checkSumHash;
        HashMap<String, String> params = new HashMap<>();
        params.put("actual_order_id", "0");
        params.put("order_id", checkSumHash.ORDER_ID);
        params.put("checksum", checkSumHash.CHECKSUMHASH);
        params.put("app_response", checkSumHash.RESPONSE);
        new ApiRequest(getActivity(), true, 1, ApiUrls.PAYTM_PAYMENT_STATUS, params, new PaymentStatusListener(this));
    }
}
