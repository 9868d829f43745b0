/*
 * Handles the product share button. It first makes the same cart call as the other product
 * buttons, then builds a share link from the activity's link URL and opens the system share
 * chooser. The link keeps the URL up to the first "?", then adds a type tag chosen from the route,
 * then the AES-encrypted text after the first "&".
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import app.prefs.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.activity.ProductActivity;

public class ProductShareListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ProductShareListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fourth argument is 6. This runs before the link is built, so it still happens if
        // building the link fails.
        activity.addProductToCart(activity,
                AppUtils.getStoredPhone(),
                ProductActivity.cartItems,
                6,
                true);
        Activity context = activity;
        String mTitle = activity.linkName;
        String mMessage = activity.linkMessage;
        String mUrl;
        // Cuts off everything from the first "&u". For example, "a?route=x&id=5&uid=9" becomes
        // "a?route=x&id=5".
        if (activity.linkUrl.contains("&u"))
            mUrl = activity.linkUrl.substring(0, activity.linkUrl.indexOf("&u"));
        else
            mUrl = activity.linkUrl;
        try {
            // Keeps everything up to and including "?". With no "?", indexOf returns -1 and this
            // is empty.
            String url1 = mUrl.substring(0, mUrl.indexOf("?") + 1);
            // Encrypts the text after the first "&", which drops the route. With no "&", the index
            // -1 + 1 = 0 encrypts the whole URL.
            String url = AppUtils.encryptAes(mUrl.substring(mUrl.indexOf("&") + 1));
            String type = "";
            // A route that matches none of these leaves type empty, so the link is just the prefix
            // plus the ciphertext.
            if (mUrl.contains("route=restapi/product/category_prod_v1/typeone_v2&"))
                type = "type_1+";
            else if (mUrl.contains("route=restapi/product/product_v1/product_v2&"))
                type = "type_2+";
            else if (mUrl.contains("route=restapi/product/category_prod_v1/getProdTypeTwo_v2&"))
                type = "type_3+";
            else if (mUrl.contains("route=restapi/product/search_v1/searchall_v2&"))
                type = "type_4+";
            String shareUrlTest = url1 + type + url;
            Spanned txtTitle = Html.fromHtml(mTitle);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share URL");
            shareIntent.putExtra(Intent.EXTRA_TEXT, txtTitle + "\n" + mMessage + "\n" + shareUrlTest);
            context.startActivity(Intent.createChooser(shareIntent, "Share URL"));
        } catch (Exception e) {
            // Any failure, such as in encryption, is logged and no chooser appears.
            StringUtils.logError(e, e, "====", "shareTextUrl: ");
        }
    }
}
