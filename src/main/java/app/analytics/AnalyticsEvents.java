/*
 * Builds Firebase Analytics event bundles for cart changes and promotion views, then sends them
 * through one shared logEvent helper. sendCartEvent and sendPromotionView each put standard
 * Firebase parameters into a Bundle and hand it to logEvent. logEvent creates the static
 * FirebaseAnalytics instance on first use, tags it with the cached user id and logs the event. The
 * static analytics field is shared by every call, so the Context of whichever call runs first is
 * the one used to create it.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.prefs.AppCacheHelper;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AnalyticsEvents {

    /**
     * Set by logEvent the first time it is null and reused afterwards; being public and static, it
     * may also be assigned from elsewhere.
     */
    public static FirebaseAnalytics analytics;

    /**
     * Logs ADD_TO_CART when isCartEvent is true and REMOVE_FROM_CART otherwise. Each cart entry
     * becomes one item bundle, and VALUE is the sum of the entries' prices. From each entry map,
     * the product_id, quantity and price keys are copied only when they are present and non-null.
     */
    public static void sendCartEvent(Context context, boolean isCartEvent, ArrayList<HashMap<String, String>> cartProducts) {

        // Starts empty so that a null or empty cart still logs an event with currency and a VALUE
        // of 0, but with no ITEMS array.
        Bundle[] productArrayList = new Bundle[]{};
        Double value = 0.00;

        if (cartProducts != null && cartProducts.size() > 0) {

            productArrayList = new Bundle[cartProducts.size()];

            for (int i = 0; i < cartProducts.size(); i++) {

                HashMap<String, String> employeeProduct = cartProducts.get(i);

                Bundle bundle = new Bundle();

                // product id
                if (employeeProduct.containsKey("product_id")) {

                    if (employeeProduct.get("product_id") != null) {

                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, employeeProduct.get("product_id"));
                    }
                }

                // quantity
                if (employeeProduct.containsKey("quantity")) {

                    if (employeeProduct.get("quantity") != null) {

                        bundle.putString(FirebaseAnalytics.Param.QUANTITY, employeeProduct.get("quantity"));
                    }

                }

                // price
                if (employeeProduct.containsKey("price")) {

                    if (employeeProduct.get("price") != null) {

                        bundle.putString(FirebaseAnalytics.Param.PRICE, employeeProduct.get("price"));
                        // Commas are stripped before parsing, so a price of "1,299.50" adds 1299.5
                        // and an empty price adds 0. Each entry's price is added once and is not
                        // multiplied by its quantity.
                        value = value + (AppUtils.isNotEmpty(employeeProduct.get("price")) ? Double.parseDouble(employeeProduct.get("price").replace(",","")) : 0);
                    }
                }

                // Items keep their cart order, and an entry with none of the three keys still
                // fills its slot with an empty bundle.
                productArrayList[i] = bundle;
            }
        }

        Bundle bundle = new Bundle();

        // put currency
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");

        // put total price of the products
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);

        // put product array list
        if (productArrayList.length > 0) {

            // put bundle into firebase analytics bundle
            bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, productArrayList);

        }

        // log event to firebase analytics
        logEvent(context, (isCartEvent ? FirebaseAnalytics.Event.ADD_TO_CART : FirebaseAnalytics.Event.REMOVE_FROM_CART), bundle);
    }

    /**
     * Writes the event name and bundle to Logcat, then sends the event. The user id from
     * AppCacheHelper.getCacheId is set again on every call, so a change in the cached id applies
     * from the next event onward.
     */
    public static void logEvent(Context context, String event_type, Bundle bundle) {

        Log.e("FireBaseAnalytics", "event_type: " + event_type);
        Log.e("FireBaseAnalytics", "bundle: " + bundle.toString());

        try {

            if (analytics == null) {

                Log.e("FireBaseAnalytics", "init");

                // Created only once; later calls reuse this instance whatever Context they pass.
                analytics = FirebaseAnalytics.getInstance(context);
            }

            // set current user's id
            analytics.setUserId(AppCacheHelper.getCacheId(context));

            // log custom event
            analytics.logEvent(event_type, bundle);

        } catch (Exception e) {

            // Failures during initialisation, setting the user id or logging are printed and
            // swallowed, not rethrown to the caller.
            e.printStackTrace();
        }

    }

    /**
     * Logs VIEW_PROMOTION with the five given fields copied unchanged; a null argument is stored
     * as a null string value.
     */
    public static void sendPromotionView(Context context, String creative_slot, String creative_name, String location_id, String promotion_id, String promotion_name) {

        Bundle bundle = new Bundle();

        // put creative slot
        bundle.putString(FirebaseAnalytics.Param.CREATIVE_SLOT, creative_slot);

        // put creative name
        bundle.putString(FirebaseAnalytics.Param.CREATIVE_NAME, creative_name);

        // put location id
        bundle.putString(FirebaseAnalytics.Param.LOCATION_ID, location_id);

        // put promotion id
        bundle.putString(FirebaseAnalytics.Param.PROMOTION_ID, promotion_id);

        // put promotion name
        bundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, promotion_name);
        bundle.putString(FirebaseAnalytics.Param.PROMOTION_NAME, promotion_name);

        // log event when user sees any custom promotion
        logEvent(context, FirebaseAnalytics.Event.VIEW_PROMOTION, bundle);

    }

}
