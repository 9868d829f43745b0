/*
 * Builds every backend endpoint as a static string on a single base chosen from the developer
 * settings. The static initializer runs load once, and load can be run again after those settings
 * change to rebuild every string on the new base. Several fields are assigned the very same
 * string, so different names reach one endpoint. A few endpoints end in "=" or "&" so that callers
 * can append a value directly.
 */
package app.core;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;

/**
 * Backend endpoints. Every endpoint is a full URL on one base: the developer settings' custom URL
 * (dev_custom_url) when set, else the staging or production base as the staging switch
 * (dev_staging_mode) says. GET parameters are appended with "&", so each endpoint holds a "?".
 */
public class ApiUrls {
    /**
     * The two fallback bases used by load when no custom base is stored; their trailing slash is
     * kept by the check in load.
     */
    public static String productionUrl = "https://shop.example/";
    public static String stagingUrl = "https://staging.shopapp.example/";
    public static String ciServerUrl = "https://ci.shopapp.example/";

    /**
     * After load, both flags always hold the same value.
     */
    public static boolean stagingMode, isStaging;
    /**
     * Every field below is set only in load. A string that a caller copied earlier keeps the old
     * base after load runs again.
     */
    public static String BASE_URL, NO_EVENTS_URL, apiLogUrl, ERROR_REPORT_URL;
    public static String checkUserUrl, otpVerifyUrl, OTP_REQUEST_URL, STATES_URL, AREA_BY_PINCODE, AREAS_URL;
    public static String signUpUrl, customerDetailsUrl, verifyUserUrl, userStatusUrl, submitDocumentsUrl, logoutUrl;
    public static String configUrl, homeFeedUrl, userDetailsUrl, feedUrl, deviceInfoUrl, brandCategoryUrl;
    public static String productUrl, PRODUCT_DETAIL_URL, searchUrl, feedbackUrl;
    public static String addToCartUrl, ADD_TO_CART, cartSyncUrl, CART, CART_PRODUCTS, UPDATE_CART, REMOVE_CART_ITEM;
    public static String cartDeleteUrl, ADDRESS, couponListUrl, applyCouponUrl, REMOVE_COUPON;
    public static String PAYMENT_METHODS, SET_PAYMENT, PAYMENT_METHOD_URL, SET_COMMENT, CONFIRM_ORDER_URL;
    public static String checkoutUrl, CHECKOUT_UPDATE_URL, PAYTM_PAYMENT_STATUS, VALIDATE_ORDER, UPI_PAYMENT_STATUS;
    public static String placeOrderUrl, orderUpdateUrl, orderStatusUrl, CREATE_ORDER_ID, USER_ORDERS, INVOICE;
    public static String returnListUrl, USER_RETURNS, userInfoUrl, PROFILE_UPDATE, BANK_UPDATE;
    /** Creates a return (or exchange) of an order item: ReturnDialogFragment's submit. */
    public static String RETURN_REQUEST;
    public static String whatsappPermissionUrl, WHATSAPP_PERMISSION, SAVE_ADDRESS_URL, deleteAddressUrl, updateAddressUrl;
    public static String walletDetailsUrl, NOTIFICATIONS_URL, DELIVERY_CHARGES_URL, supportUrl;

    static {
        // Runs when the class is first used, so App.appContext must already be set, because
        // PreferenceHelper reads preferences through it.
        load();
    }

    /** Reads the base from the developer settings and builds every endpoint on it. */
    public static void load() {
        // getBoolean2 never returns null, so the unboxing cannot fail. A missing switch reads as
        // false, which selects production.
        stagingMode = isStaging = PreferenceHelper.getBoolean2("dev_staging_mode");
        String customUrl = PreferenceHelper.getString2("dev_custom_url");
        // A stored custom base wins over the staging switch. getString2 turns an empty value into
        // null, so an empty custom base falls through to the switch.
        BASE_URL = AppUtils.isNotEmpty(customUrl) ? customUrl : (stagingMode ? stagingUrl : productionUrl);
        // A base without a trailing slash gets one here, so the route below is never glued onto
        // the host name.
        if (!BASE_URL.endsWith("/")) BASE_URL = BASE_URL + "/";
        // Every endpoint is this prefix plus a route. For example, the user check becomes the
        // chosen base followed by "index.php?route=restapi/account/check_user".
        String api = BASE_URL + "index.php?route=restapi/";

        checkUserUrl = api + "account/check_user";
        otpVerifyUrl = api + "account/resend_otp";
        // The OTP request and both permission names resolve to one route.
        OTP_REQUEST_URL = api + "account/whatsapp_permission";
        whatsappPermissionUrl = OTP_REQUEST_URL;
        WHATSAPP_PERMISSION = OTP_REQUEST_URL;
        STATES_URL = api + "localisation/zones";
        AREA_BY_PINCODE = api + "localisation/areas";
        AREAS_URL = AREA_BY_PINCODE;
        signUpUrl = api + "account/register";
        customerDetailsUrl = api + "account/verify_message";
        verifyUserUrl = api + "account/verify";
        userStatusUrl = api + "account/status";
        submitDocumentsUrl = api + "account/documents";
        logoutUrl = api + "account/logout";
        userInfoUrl = api + "account/info";
        PROFILE_UPDATE = api + "account/edit";
        BANK_UPDATE = api + "account/bank";

        configUrl = api + "app/config";
        homeFeedUrl = api + "app/home";
        userDetailsUrl = api + "app/navigation";
        feedUrl = api + "app/offers";
        deviceInfoUrl = api + "app/device";
        // The trailing "category_id=" means callers append the category id itself, with no
        // separator.
        brandCategoryUrl = api + "category/sub&category_id=";

        // The trailing "&" means callers append "key=value" pairs directly after it.
        productUrl = api + "product/product_v1/product_v2&";
        PRODUCT_DETAIL_URL = productUrl;
        searchUrl = api + "product/search_v1/searchall_v2";
        feedbackUrl = api + "product/feedback";

        // The add, add-to-cart and cart sync names all post to the same add route.
        addToCartUrl = api + "cart/add";
        ADD_TO_CART = addToCartUrl;
        cartSyncUrl = addToCartUrl;
        CART = api + "cart/get";
        CART_PRODUCTS = CART;
        UPDATE_CART = api + "cart/update";
        REMOVE_CART_ITEM = api + "cart/remove";
        cartDeleteUrl = api + "cart/clear";
        ADDRESS = api + "cart/address";
        couponListUrl = api + "coupon/list";
        applyCouponUrl = api + "coupon/apply";
        REMOVE_COUPON = api + "coupon/remove";

        PAYMENT_METHODS = api + "checkout/methods";
        SET_PAYMENT = api + "checkout/set_payment";
        PAYMENT_METHOD_URL = SET_PAYMENT;
        SET_COMMENT = api + "checkout/confirm";
        CONFIRM_ORDER_URL = SET_COMMENT;
        checkoutUrl = api + "checkout/summary";
        CHECKOUT_UPDATE_URL = api + "checkout/update";

        PAYTM_PAYMENT_STATUS = api + "payment/paytm_status";
        VALIDATE_ORDER = api + "payment/validate";
        UPI_PAYMENT_STATUS = api + "payment/upi_status";
        placeOrderUrl = api + "order/place";
        orderUpdateUrl = api + "order/update";
        orderStatusUrl = api + "order/status";
        CREATE_ORDER_ID = api + "order/create_id";
        // Callers append the customer id directly after "customer_id=".
        USER_ORDERS = api + "order/list&customer_id=";
        INVOICE = api + "order/invoice";
        returnListUrl = api + "return/products";
        USER_RETURNS = api + "return/list";
        RETURN_REQUEST = api + "return/request";

        SAVE_ADDRESS_URL = api + "address/save";
        deleteAddressUrl = SAVE_ADDRESS_URL;
        updateAddressUrl = api + "address/select";

        walletDetailsUrl = api + "wallet";
        NOTIFICATIONS_URL = api + "notifications";
        DELIVERY_CHARGES_URL = api + "content/delivery_charges";
        supportUrl = api + "content/support";

        // The API log route also receives error reports and no-event reports through the two
        // aliases below.
        apiLogUrl = api + "log/api";
        ERROR_REPORT_URL = apiLogUrl;
        NO_EVENTS_URL = apiLogUrl;
    }
}
