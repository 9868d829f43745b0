/*
 * Plain WebChromeClient with no overrides; the fragment argument is not used.
 */
package app.brand.view;

import android.webkit.WebChromeClient;

/** WebChromeClient with default behaviour. */
public class WebChromeHandler extends WebChromeClient {

    public WebChromeHandler(HomeFragment fragment) {
    }
}
