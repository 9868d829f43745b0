/*
 * Clickable span that opens CommonWebViewActivity on the terms page, passing the page address as
 * web_url and the toolbar heading as toolbar_title.
 */
package app.ui.register;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import store.logastech.logas.logas.activity.CommonWebViewActivity;

public class TermsOfServiceSpan extends ClickableSpan {
    public final LoginFragment fragment;

    public TermsOfServiceSpan(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View textView) {
        fragment.startActivity(new Intent(fragment.getActivity(), CommonWebViewActivity.class).putExtra("web_url", "http://app.example/terms").putExtra("toolbar_title", "Terms of Service"));
    }
}
