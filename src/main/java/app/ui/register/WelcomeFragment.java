/*
 * The welcome screen of the register flow. It inflates its layout, then in onViewCreated turns the
 * consent sentence into text with two tappable links and attaches the image and get-started
 * listeners. TermsSpan and PrivacySpan open their web pages, and RegisterButtonClickListener moves
 * the flow on.
 */
package app.ui.register;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import store.logastech.logas.logas.App;
import store.logastech.logas.logas.R;

public class WelcomeFragment extends Fragment {
    public ImageView welcomeIv;
    public TextView termAndPolicyTv, getStartedTv;

    public WelcomeFragment() {
        // Required empty public constructor
    }


    /**
     * Only inflates here; the view lookups and listeners wait for onViewCreated, when the view
     * exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_welocme, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        welcomeIv = view.findViewById(R.id.welcome_iv);
        termAndPolicyTv = view.findViewById(R.id.term_and_policy_tv);
        getStartedTv = view.findViewById(R.id.get_started_tv);

        // The newline counts as one character, so "Terms of Service" fills 29 to 45 with the end
        // excluded. The second range, 49 to 64, runs from the space after "and" to the end of the
        // text. Changing this sentence means recomputing both ranges.
        SpannableString spanString = new SpannableString("By Registering, I accept the\nTerms of Service and Privacy Policy");

        TermsSpan clickableSpan1 = new TermsSpan(this);

        PrivacySpan clickableSpan2 = new PrivacySpan(this);

        spanString.setSpan(clickableSpan1, 29, 45, 0);
        spanString.setSpan(clickableSpan2, 49, 64, 0);

        // The color is resolved through App.appContext rather than the fragment's own context.
        spanString.setSpan(new ForegroundColorSpan(App.appContext.getResources().getColor(R.color.color_blue_v1)), 29, 45, 0);
        spanString.setSpan(new ForegroundColorSpan(App.appContext.getResources().getColor(R.color.color_blue_v1)), 49, 64, 0);

        spanString.setSpan(new UnderlineSpan(), 29, 45, 0);
        spanString.setSpan(new UnderlineSpan(), 49, 64, 0);

        // Each range gets four spans: click, blue color, underline and bold.
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 29, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 49, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets taps on the span ranges reach their onClick handlers.
        termAndPolicyTv.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans attached to the text the view displays.
        termAndPolicyTv.setText(spanString, TextView.BufferType.SPANNABLE);
        termAndPolicyTv.setSelected(true);

        welcomeIv.setOnClickListener(new WelcomeImageClickListener(this));

        getStartedTv.setOnClickListener(new RegisterButtonClickListener(this));
    }
}
