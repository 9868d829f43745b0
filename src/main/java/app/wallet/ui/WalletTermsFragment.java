/*
 * Shows the wallet balance header again above a WebView of terms, using a WalletModel read back as
 * JSON from the "fv_return_details" flow value. The header is bound as in WalletFragment, and
 * tapping the reward or cash card loads that wallet's link into the WebView through the link click
 * listeners. The first page is the rewards link, shown behind a non-cancelable progress dialog
 * that TermsWebViewClient dismisses when a page finishes.
 */
package app.wallet.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.MyWalletActivity;
import store.logastech.logas.logas.model.apimodel.WalletModel;
import app.util.AppUtils;

public class WalletTermsFragment extends Fragment {

    public TextView cashHeadingView,
            logasCashView, rewardHeadingView, rewardCashView, totalBalanceView;
    public ImageView logasWalletIcon,
            rewardIcon;
    public CardView logasWalletCard, rewardCard;
    public RelativeLayout balanceBackground;
    public WalletModel wallet;
    public WebView webView;
    /**
     * Shown once while the first page loads; TermsWebViewClient dismisses it when any page
     * finishes, and card taps load new pages without showing it again.
     */
    public Dialog progressDialog;
    /**
     * The URL currently shown: it is set here to the rewards link and replaced by the card click
     * listeners.
     */
    public String termsUrl;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.fragment_wallet_t_c, container, false);

        String pendingReturn = AppUtils.getFlowValue(getActivity(), "fv_return_details");

        // The wallet is parsed only when the stored value is non-empty, and the binding below
        // reads its fields with no null check, so the flow value must already be stored when this
        // screen opens.
        if (AppUtils.isNotEmpty(pendingReturn)) {
            wallet = AppUtils.fromJson(pendingReturn, WalletModel.class);

        }

        totalBalanceView = v.findViewById(R.id.total_wallet_amt_tv);
        balanceBackground = v.findViewById(R.id.balance_bg_rv);
        logasWalletCard = v.findViewById(R.id.wallet_cv);

        logasWalletIcon = v.findViewById(R.id.wallet_icon);

        cashHeadingView = v.findViewById(R.id.cash_heading_tv);
        logasCashView = v.findViewById(R.id.logas_cash_tv);
        rewardCard = v.findViewById(R.id.reward_cv);

        rewardIcon = v.findViewById(R.id.reward_icon);

        rewardHeadingView = v.findViewById(R.id.reward_heading_tv);
        rewardCashView = v.findViewById(R.id.reward_cash_tv);

        webView = v.findViewById(R.id.team_and_condition_wv);

        totalBalanceView.setText(Html.fromHtml(wallet.total_balance));

        AppUtils.loadBackgroundImage(getActivity(), wallet.background_image, balanceBackground);

        cashHeadingView.setText(Html.fromHtml(wallet.logas_wallet_heading));
        logasCashView.setText(Html.fromHtml(wallet.logas_wallet_balance));

         AppUtils.loadImage(
                 wallet.logas_wallet_image, logasWalletIcon,0,0);


        rewardHeadingView.setText(
                Html.fromHtml(wallet.rewards_wallet_heading));

        AppUtils.loadImage(wallet.rewards_wallet_image, rewardIcon,0,0);


        rewardCashView.setText(
                Html.fromHtml(wallet.rewards_wallet_balance));


        rewardCard.setOnClickListener(new RewardsLinkClickListener(this));

        logasWalletCard.setOnClickListener(new CashLinkClickListener(this));


        int currentZoomLevel = MyWalletActivity.DEFAULT_VALUE;
        termsUrl = wallet.rewards_wallet_link;

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // Cache and history are cleared before the first load, so the page is fetched again and
        // back navigation starts from it.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);

        progressDialog = new Dialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.common_progress_bar, null);
        // A transparent window background leaves only the progress layout visible.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(dialogView);
        progressDialog.show();

        WebViewClient webViewClient = new TermsWebViewClient(this);


        webView.setWebViewClient(webViewClient);
        // The client is set before loadUrl, so the first page's finish already reaches it and
        // dismisses the dialog.
        webView.loadUrl(termsUrl);


        return v;
    }

}
