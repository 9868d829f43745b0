package store.logastech.logas.logas.paytm;

/**
 * Paytm order parameters and checksum from the checksum service. RESPONSE is set by the app to
 * the Paytm SDK's answer before the payment status is asked for.
 */
public class CheckSumHashModel {
    public String ORDER_ID;
    public String CHECKSUMHASH;
    public String MID;
    public String CHANNEL_ID;
    public String WEBSITE;
    public String INDUSTRY_TYPE_ID;
    public String CALLBACK_URL;
    public String RESPONSE;
}
