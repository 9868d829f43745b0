/*
 * Exposes two methods to page JavaScript: one stores a title string on this object, and the other
 * finishes the host activity when it is passed "1".
 */
package app.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class ActivityJsInterface {

    public Activity activity;
    public String title;

    public ActivityJsInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void Title(String title) {
        this.title = title;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        if(toast.equals("1"))
            this.activity.finish();
    }

}
