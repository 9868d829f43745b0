/*
 * Opens the chat screen: sets the shared AppConfig.fvStorageKey to "CHAT_VIEW", then starts
 * WebViewActivity from the wallet fragment's context.
 */
package app.wallet.ui;

import android.content.Intent;
import android.view.View;

import app.core.AppConfig;
import store.logastech.logas.logas.activity.WebViewActivity;

public class ChatClickListener implements View.OnClickListener {
    public final WalletFragment fragment;

    public ChatClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppConfig.fvStorageKey = "CHAT_VIEW";
        fragment.startActivity(new Intent(fragment.getContext(), WebViewActivity.class));
    }
}
