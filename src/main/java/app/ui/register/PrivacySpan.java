/*
 * A clickable span for the privacy wording on the welcome screen. A tap opens
 * CommonWebViewActivity with the privacy page address in the web_url extra and "Privacy Policy" as
 * the toolbar title.
 */
package app.ui.register;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import store.logastech.logas.logas.activity.CommonWebViewActivity;

public class PrivacySpan extends ClickableSpan {
    public final WelcomeFragment fragment;

    public PrivacySpan(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.startActivity(new Intent(fragment.getActivity(), CommonWebViewActivity.class).putExtra("web_url", "http://company.example/privacy").putExtra("toolbar_title", "Privacy Policy"));
    }
}
