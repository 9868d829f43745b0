/*
 * Opens WebViewActivity when the view it is attached to is clicked, starting it from the given
 * HomeFragment.
 */
package app.brand.view;

import android.content.Intent;
import android.view.View;

import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.WebViewActivity;

public class WebViewClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public WebViewClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's activity field is cast to MainActivity to build the Intent, so it must
        // hold a MainActivity.
        fragment.startActivity(new Intent((MainActivity) fragment.activity, WebViewActivity.class));
    }
}
