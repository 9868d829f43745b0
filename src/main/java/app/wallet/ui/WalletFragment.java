/*
 * Shows the customer's wallet: onCreateView finds the views, posts a wallet details request keyed
 * by the cached customer id, and wires the card, terms and chat click listeners.
 * WalletResponseCallback later fills wallet and the three entry lists, then calls bindWallet for
 * the balance header and updateList with every entry. After that, the two cards switch the list to
 * cash entries or reward entries. The listeners and the callback read and write this fragment's
 * public fields directly, so those fields are the state they share, and the inner adapter renders
 * each entry as a row.
 */
package app.wallet.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.network.CustomJsonRequest;
import app.prefs.AppCacheHelper;
import app.prefs.AppUtils;
import app.util.StringUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.WalletModel;

public class WalletFragment extends Fragment {
    /**
     * Null until the wallet response has been parsed; WalletTermsClickListener checks for that
     * before using it.
     */
    public WalletModel wallet;

    public ImageView logasWalletIcon, rewardIcon, termsIcon;
    public TextView cashHeadingView, rewardHeadingView,
            logasCashView, rewardCashView, totalBalanceView;
    public CardView logasWalletCard, rewardCard;
    public RecyclerView cashDetailList;
    /**
     * Filled by WalletResponseCallback: rewardsList gets entries typed rewards, cashList gets the
     * rest, and allDetailsList gets every entry in response order.
     */
    public ArrayList<WalletModel.walletDetails>
            cashList, rewardsList, allDetailsList;
    /**
     * Set in onCreateView; the adapter uses it to inflate each row.
     */
    public LayoutInflater inflater;
    public String customerId;
    public RelativeLayout balanceBackground;
    /**
     * True when AppConfig.localeTag is anything but "home"; only then are the toolbar title and
     * the terms icon set up.
     */
    public boolean isNotHome;

    public WalletDetailsAdapter detailsAdapter;

    public TextView emptyView;

    public FloatingActionButton chatFab;



    /**
     * Builds a fresh adapter over the given list and shows the RecyclerView; the adapter holds
     * this list object itself. An empty list hides the RecyclerView and shows emptyView instead,
     * leaving the previous adapter attached but out of sight.
     */
    public void updateList(ArrayList<WalletModel.walletDetails> list) {

        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            cashDetailList.setVisibility(View.VISIBLE);
            detailsAdapter = new WalletDetailsAdapter(getActivity(), list);
            cashDetailList.setAdapter(detailsAdapter);
            detailsAdapter.notifyDataSetChanged();
        } else {
            cashDetailList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the balance header from the parsed wallet; every text field goes through
     * Html.fromHtml, so markup in the response is rendered as styled text.
     */
    public void bindWallet(WalletModel wallet) {

        totalBalanceView.setText(Html.fromHtml(wallet.total_balance));

        AppUtils.loadBackgroundImage(getActivity(), wallet.background_image, balanceBackground);

        boolean isAutoUpdateEnabled = AppConfig.autoUpdateEnabled;
        String urlImage = wallet.rewards_wallet_image;

        // Stores the rewards wallet image URL in the shared AppConfig.pendingMessage field.
        AppConfig.pendingMessage = urlImage;

        cashHeadingView.setText(Html.fromHtml(wallet.logas_wallet_heading));
        logasCashView.setText(Html.fromHtml(wallet.logas_wallet_balance));

         AppUtils.loadImage(
                 wallet.logas_wallet_image, logasWalletIcon, 0, 0);


        rewardHeadingView.setText(
                Html.fromHtml(wallet.rewards_wallet_heading));

        AppUtils.loadImage(wallet.rewards_wallet_image, rewardIcon,0,0);


        rewardCashView.setText(
                Html.fromHtml(wallet.rewards_wallet_balance));

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.fragment_wallet, container, false);
        // localeTag must be non-null here, since equals is called on it.
        isNotHome = !AppConfig.localeTag.equals("home");
        if (isNotHome) {
            String apptitle = "My Wallet";
            AppUtils.setupToolbar(getActivity(), apptitle);
        }
        customerId = AppCacheHelper.getCacheId(requireActivity());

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

        emptyView = v.findViewById(R.id.no_layout_tv);

        cashDetailList = v.findViewById(R.id.cash_detail_rv);

        chatFab = v.findViewById(R.id.chat_fab);

        if (isNotHome) {
            // The terms icon is part of the hosting activity's layout, not this fragment's view,
            // so it is looked up there; on the home screen it stays null and gets no listener.
            termsIcon = getActivity().findViewById(R.id.terms_iv);
        }

        // The lists are created before the request below is sent, so the callback appends to empty
        // lists each time the view is created.
        rewardsList = new ArrayList<>();
        cashList = new ArrayList<>();
        allDetailsList = new ArrayList<>();

        // The request body carries only the customer id.
        HashMap<String, String> wallet = new HashMap<>();
        
        wallet.put("customer_id", customerId);

        new CustomJsonRequest(getActivity(), true, true, 1,
                ApiUrls.walletDetailsUrl, wallet, new WalletResponseCallback(this));

        inflater = getLayoutInflater();

        LinearLayoutManager customOrderLayoutManager = new LinearLayoutManager(getActivity());
        cashDetailList.setLayoutManager(customOrderLayoutManager);
        StringUtils.setupRecycler(cashDetailList);

        logasWalletCard.setOnClickListener(new CashTabClickListener(this));

        rewardCard.setOnClickListener(new RewardsTabClickListener(this));

        if (isNotHome)
            termsIcon.setOnClickListener(new WalletTermsClickListener(this));


        chatFab.setOnClickListener(new ChatClickListener(this));

        return v;
    }


    /**
     * Renders each walletDetails entry of the list it was built with as an item_cash_details row.
     */
    public class WalletDetailsAdapter extends RecyclerView.Adapter {

        public ArrayList<WalletModel.walletDetails> details;

        public WalletDetailsAdapter(Activity activity, ArrayList<WalletModel.walletDetails> list) {
            details = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated with the fragment's inflater field rather than one taken from the
            // parent's context.
            return new WalletDetailsViewHolder(inflater.inflate(R.layout.item_cash_details, parent, false));
        }

        @Override
        public int getItemCount() {
            return details.size();
        }

        /**
         * Every text field goes through Html.fromHtml, and the entry's description fills the view
         * held as expiryDateView.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WalletDetailsViewHolder viewHolder = (WalletDetailsViewHolder) holder;
            WalletModel.walletDetails detail = details.get(position);


            viewHolder.headingView.setText(Html.fromHtml(detail.title));
            viewHolder.subHeadingView.setText(Html.fromHtml(detail.substitle));
            viewHolder.addedDateView.setText(Html.fromHtml(detail.date_added));

             AppUtils.loadImage(
                     detail.wallet_image, viewHolder.typeIcon,0,0);

            viewHolder.amountView.setText(Html.fromHtml(detail.amount));
            viewHolder.expiryDateView.setText(Html.fromHtml(detail.description));


        }


        /**
         * Finds the row's views once, when the holder is created, so binding only has to set their
         * content.
         */
        public class WalletDetailsViewHolder extends RecyclerView.ViewHolder {

            public TextView headingView, subHeadingView, amountView,
                    addedDateView, expiryDateView;
            public ImageView typeIcon;


            public WalletDetailsViewHolder(View itemView) {
                super(itemView);
                addedDateView = itemView.findViewById(R.id.wallet_added_tv);

                headingView = itemView.findViewById(R.id.heading_tv);
                amountView = itemView.findViewById(R.id.amt_tv);

                typeIcon = itemView.findViewById(R.id.type_im);
                subHeadingView = itemView.findViewById(R.id.sub_heading_tv);
                expiryDateView = itemView.findViewById(R.id.expreid_date);


            }
        }
    }


}
