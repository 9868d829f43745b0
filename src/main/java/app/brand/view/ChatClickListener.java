/*
 * Click listener that opens the chat web view: it sets the shared static storage key to
 * "CHAT_VIEW" and then starts WebViewActivity from the search fragment.
 */
package app.brand.view;

import android.content.Intent;
import android.view.View;

import app.core.AppConfig;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.WebViewActivity;

public class ChatClickListener implements View.OnClickListener {

    public final SearchFragment holder;

    public ChatClickListener(SearchFragment searchFragment) {

        this.holder = searchFragment;
    }

    @Override
    public void onClick(View view) {
        // The key is set first, so it already holds CHAT_VIEW when WebViewActivity is launched.
        AppConfig.fvStorageKey = "CHAT_VIEW";
        Intent mainIntent = new Intent((MainActivity) holder.getActivity(), WebViewActivity.class);
        holder.startActivity(mainIntent);
    }
}
