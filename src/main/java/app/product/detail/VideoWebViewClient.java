/*
 * WebViewClient subclass with no overrides, so the video WebView keeps the default client
 * behaviour.
 */
package app.product.detail;

import android.webkit.WebViewClient;

public class VideoWebViewClient extends WebViewClient {
    public VideoWebViewClient(ProductDetailFragment2 fragment) {
    }
}
