// Stand-in for the Paytm PG SDK (com.paytm.pgsdk), which no Maven registry serves.
// Holds the order's request parameters (ORDER_ID, TXN_AMOUNT, MID, CHECKSUMHASH, ...).
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {

    private final HashMap<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
