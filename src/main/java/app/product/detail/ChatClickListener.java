/*
 * Opens the chat screen from the sub-category page's floating button: it sets a static key on
 * AppConfig, then starts WebViewActivity from the fragment.
 */
package app.product.detail;

import android.content.Intent;
import android.view.View;

import app.core.AppConfig;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.WebViewActivity;

public class ChatClickListener implements View.OnClickListener {
    public final SubCategoryFragment2 fragment;

    public ChatClickListener(SubCategoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The key is set before startActivity, so the value is already in place when the new
        // activity starts.
        AppConfig.fvStorageKey = "CHAT_VIEW";
        // fragment.getActivity() must be a MainActivity, or the cast throws.
        final Intent intent = new Intent((MainActivity) fragment.getActivity(), WebViewActivity.class);
        fragment.startActivity(intent);
    }
}
