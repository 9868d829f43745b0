/*
 * WebViewClient subclass that overrides nothing, so pages load with the default client behaviour.
 */
package app.product.detail;

import android.webkit.WebViewClient;

public class ProductWebViewClient extends WebViewClient {
    public ProductWebViewClient(ProductDetailFragment fragment) {
    }
}
