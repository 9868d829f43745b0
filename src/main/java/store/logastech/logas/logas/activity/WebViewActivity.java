/*
 * Shows a web page inside a WebView. The URL is chosen from AppConfig.fvStorageKey and a matching
 * stored preference, with a fixed default when the key is unknown or the preference is empty.
 * onCreate configures the view, shows a progress dialog, attaches WebClient, WebJsBridge and
 * WebViewTouchListener (each given this activity), then loads the URL. Page file inputs go through
 * FileChooserChromeClient, which stores the WebView callback, asks for storage read permission
 * when needed and opens an image picker. onRequestPermissionsResult and onActivityResult answer
 * that stored callback and clear it, and the back key walks the page history before closing the
 * screen.
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppConfig;
import app.ui.handlers.WebClient;
import app.ui.handlers.WebJsBridge;
import app.ui.handlers.WebViewTouchListener;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;

import store.logastech.logas.logas.R;

public class WebViewActivity extends AppCompatActivity {
public WebView webView;
public Dialog progressDialog;
/**
 * Request codes that let the two result handlers below recognise replies to their own requests.
 */
private static final int FILE_REQ_CODE_PERMISSION = 123,FILE_CHOOSER_RESULT_CODE = 1;
/**
 * Pending WebView upload callback, set when a page opens a chooser and answered then reset to null
 * by the result handlers.
 */
public ValueCallback<Uri[]> filePathCallback;

    public class FileChooserChromeClient extends WebChromeClient {
        public FileChooserChromeClient(Context context) {
            super();
        }
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Saved before the permission check so that whichever result path runs later can
            // answer it.
            WebViewActivity.this.filePathCallback = filePathCallback;

            if (ContextCompat.checkSelfPermission(WebViewActivity.this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                WebViewActivity.this.openFileChooser();
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(
                        WebViewActivity.this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                );
                ActivityCompat.requestPermissions(
                        WebViewActivity.this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        FILE_REQ_CODE_PERMISSION
                );
            }

            // Returning true tells WebView that this client will deliver the selection through the
            // stored callback, which the result handlers do.
            return true;
        }
    }
    public final void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Restricts the picker to images.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);

    }
@Override
public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    // Results for other requests are ignored, and with no pending callback there is nothing to
    // answer.
    if (requestCode != FILE_CHOOSER_RESULT_CODE) {
        return;
    }

    if (filePathCallback == null) {
        return;
    }

    // A cancelled pick or a result without data yields null, meaning no file chosen, while a pick
    // yields a one-element array holding the chosen content URI.
    Uri data = null;
    if (intent != null && resultCode == Activity.RESULT_OK) {
        data = intent.getData();
    }

    Uri[] resultUris = null;
    if (data != null) {
        resultUris = new Uri[]{data};
    }

    filePathCallback.onReceiveValue(resultUris);
    // Cleared so that a later result cannot reach a callback WebView has already consumed.
    filePathCallback = null;
}
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
        case FILE_REQ_CODE_PERMISSION:
            // An empty grantResults means the request was interrupted, so it falls to the denial
            // branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileChooser();
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            break;
        default:
            break;
    }
}
/**
 * Chosen in onCreate and loaded once, and public like webView, so the helper classes that receive
 * this activity can reach it.
 */
public String url;
public float zoomLevel;

    /**
     * True when the text parses as a JSON object, the form WebJsBridge reads its page data in.
     */
    public boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        webView = findViewById(R.id.webview);

        // Each known key reads its own preference, so for example "CHAT_VIEW" with an empty
        // LOGAS_CHAT_SUPPORT value falls back to the fixed default address.
        if (AppConfig.fvStorageKey.equals("LOAN_VIEW")){
            if (AppUtils.isNotEmpty(PreferenceHelper.getString2("LOGAS_APPLY_LOAN"))){
                url=PreferenceHelper.getString2("LOGAS_APPLY_LOAN");
            }else {
                url="https://shop.example";
            }

        }else if (AppConfig.fvStorageKey.equals("ADVERTISEMENT_VIEW")){
            if (AppUtils.isNotEmpty(PreferenceHelper.getString2("ADVERTISEMENT_URL"))){
                url=PreferenceHelper.getString2("ADVERTISEMENT_URL");
            }else {
                url="https://shop.example";
            }

        }else if (AppConfig.fvStorageKey.equals("CHAT_VIEW")){
            if (AppUtils.isNotEmpty(PreferenceHelper.getString2("LOGAS_CHAT_SUPPORT"))){
                url=PreferenceHelper.getString2("LOGAS_CHAT_SUPPORT");
            }else {
                url="https://shop.example/";
            }

        }else {
            url="https://shop.example";

        }
        // DOM storage is enabled for page scripts, and wide viewport with overview mode fits the
        // page width to the screen. Pinch zoom stays on while the on-screen zoom buttons are
        // hidden.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);// disable the controls


        // A transparent spinner shown before loading that the back key cannot close; nothing in
        // this class dismisses it.
        progressDialog = new Dialog(this);
        View views = LayoutInflater.from(this).inflate(R.layout.common_progress_bar, null);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(views);
        progressDialog.show();
        webView.setWebChromeClient(new FileChooserChromeClient(this));
        webView.setWebViewClient(new WebClient(this));
        // Clears memory and disk cache plus history, so each opening fetches the page fresh.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl because a JavaScript interface becomes visible to pages only
        // from the next load; page scripts reach WebJsBridge as window.logas_action.
        webView.addJavascriptInterface(new WebJsBridge(this), "logas_action");

        webView.loadUrl(url);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener(new WebViewTouchListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history and finishes the activity only when no history is
        // left; other keys fall through to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
