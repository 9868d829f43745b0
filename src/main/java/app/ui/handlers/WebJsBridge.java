/*
 * Receives messages from page JavaScript in WebViewActivity through performAction. Each message is
 * a JSON string whose "action" chooses the result: "gohome" closes the screen, "goto" reads
 * product details from a nested JSON "param" and opens ProductActivity, and anything else shows a
 * toast. Input that is not valid JSON is ignored with no message.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.ProductActivity;
import store.logastech.logas.logas.activity.WebViewActivity;
import store.logastech.logas.logas.model.apimodel.LinkModel;

public class WebJsBridge {
    public final WebViewActivity activity;

    public WebJsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void performAction(String WebViewClickData) throws JSONException {
        Log.e("WebViewClick", "data : " + WebViewClickData);
        if (activity.isJSONValid(WebViewClickData)) {
            JSONObject jsonObject = new JSONObject(WebViewClickData);
            // Missing keys become empty strings, so a message without "action" reaches the default
            // branch.
            String action = jsonObject.has("action") ? jsonObject.getString("action") : "";
            String route = jsonObject.has("route") ? jsonObject.getString("route") : "";
            String param = jsonObject.has("param") ? jsonObject.getString("param") : "";
            Log.e("WebViewClick", "action : " + action);
            switch (action) {
                case "gohome":
                    activity.finish();
                    break;
                case "goto":
                    JSONObject object1 = new JSONObject();
                    Log.e("WebViewClick", "param : " + param);
                    // If param is not valid JSON, object1 stays empty and the getString calls
                    // below throw JSONException out of performAction.
                    if (activity.isJSONValid(param)) {
                        object1 = new JSONObject(param);
                    }
                    // link, title, breadcrumb and id must all be present, because getString throws
                    // on any missing key.
                    String link = object1.getString("link");
                    String title = object1.getString("title");
                    String brdCrmb = object1.getString("breadcrumb");
                    Log.e("WebViewClick", "param : " + object1.getString("id"));
                    // The product screen reads its title and link from fv_link_value, as for
                    // DialogFactory's "product_single".
                    AppUtils.putFlowValue(MainActivity.currentActivity, "fv_link_value",
                            AppUtils.toJson(new LinkModel(title, link, "2")));
                    // Started only after the flow value is stored, so ProductActivity can find it
                    // when it starts.
                    activity.startActivity(new Intent(activity, ProductActivity.class));
                    Log.e("WebViewClick", "title : " + object1.getString("title"));
                    break;
                default:
                    Toast.makeText(activity.getApplicationContext(), "Unknown Action", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
