package store.logastech.logas.logas.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.DialogDismissListener;
import app.util.AppUtils;
import app.webview.ActivityJsInterface;

import store.logastech.logas.logas.R;

/**
 * Generic web page: loads the "web_url" extra in a WebView under a toolbar titled with the
 * "toolbar_title" extra (terms, privacy, wallet terms, delivery charges, "webview" actions and
 * deep links).
 */
public class CommonWebViewActivity extends AppCompatActivity {

    public WebView webView;
    public String webUrl;
    public String toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);

        webUrl = getIntent().getStringExtra("web_url");
        toolbarTitle = getIntent().getStringExtra("toolbar_title");
        AppUtils.setupToolbar(this, toolbarTitle);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PageClient());
        // The page can close this screen through Android.showToast("1").
        webView.addJavascriptInterface(new ActivityJsInterface(this), "Android");
        webView.loadUrl(webUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps followed links inside this WebView and reports a page that fails to load in a dialog.
     */
    public class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            new AlertDialog.Builder(CommonWebViewActivity.this)
                    .setTitle("Error")
                    .setMessage(description)
                    .setPositiveButton("OK", new DialogDismissListener(CommonWebViewActivity.this))
                    .show();
        }
    }
}
