/*
 * Shows a coupon screen as a RecyclerView: one row for typing a code by hand, plus rows for
 * coupons fetched from the server. onCreateView reads the cached customer id, starts the
 * coupon-list request and adds one type-1 row to items. CouponResponseCallback later adds type-2
 * rows that hold CouponModel.Coupon objects and refreshes the adapter. A typed code and the apply
 * button of a coupon's detail sheet both end in applyCoupon. applyCoupon posts the code with
 * wallet amounts from AppConfig. If the server accepts the code, it stores the returned cart as
 * flow values and goes back.
 */
package app.cart.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import app.util.AppUtils;
import app.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.core.ApiUrls;
import app.core.AppConfig;
import app.dialog.DialogFactory;
import app.dialog.ViewUtils;
import app.network.ApiRequest;
import app.network.HttpApiTask;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.CartProductModel;
import store.logastech.logas.logas.model.apimodel.CouponModel;
import store.logastech.logas.logas.model.apimodel.RecyclerViewType;

public class CouponFragment extends Fragment {

    /**
     * Rows read by CouponAdapter and filled by CouponResponseCallback. Type 1 is the input row;
     * type 2 carries a CouponModel.Coupon as its data.
     */
    public ArrayList<RecyclerViewType> items;
    public RecyclerView couponList;
    /**
     * Stays null when the cache holds no id, and is still passed as customer_id to both requests.
     */
    public String customerId;
    public CouponAdapter adapter;
    /**
     * Cart parsed from the latest apply-coupon response.
     */
    public CartProductModel cart;


    /**
     * Sends the coupon with the reward and secondary wallet amounts held in AppConfig. The
     * activity parameter is used to hide the keyboard and to go back.
     */
    public void applyCoupon(final Activity activity, String customerId, final String coupon) {
        Log.e("applyCoupon: ", coupon + "====");
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("customer_id", customerId));
        params.add(new BasicNameValuePair("coupon", coupon));
        params.add(new BasicNameValuePair("rewards_applied_wallet", AppConfig.tertiaryPrice));
        params.add(new BasicNameValuePair("logas_applied_wallet", AppConfig.secondaryPrice));
        new HttpApiTask(activity, true, true, true, params, ApiUrls.applyCouponUrl, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("coupon:s ", response + "===");
                try {
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    Gson gson = builder.create();
                    cart = gson.fromJson(response.toString(), CartProductModel.class);
                    ViewUtils.hideKeyboard(activity);
                    // A couponunavail of "0" means the code was refused, so only a dialog is
                    // shown; any other value counts as accepted. If the field is absent, equals is
                    // called on null, and the catch below swallows the exception, leaving the
                    // screen unchanged.
                    if (cart.couponunavail.equals("0")) {
                        DialogFactory.showBottomDialog(getActivity(), "COUPON", "Coupon Code Unavailable", "close");
                    } else {
                        // The updated order totals and a flag to show the offer dialog are stored
                        // as flow values before going back, so they are written by the time this
                        // screen closes.
                        AppUtils.putFlowValue(getActivity(), "fv_order_total_details", AppUtils.toJson(cart));
                        AppUtils.putFlowValue(getActivity(), "fv_show_offer_dialog", "1");
                        activity.onBackPressed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // Failure and error replies leave the screen as it was.
            @Override
            public void onFailure(JSONObject response) {

            }

            @Override
            public void onError(String msg) {

            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_coupons, container, false);
        items = new ArrayList<>();
        couponList = rootView.findViewById(R.id.coupon_rv);

        // The cached id is used only when it is non-empty; otherwise customerId keeps its current
        // value, which is null on a fresh fragment.
        if (AppUtils.isNotEmpty(AppCacheHelper.getCacheId(requireContext()))) {
            customerId = AppCacheHelper.getCacheId(requireContext());
        }

        AppUtils.setupToolbar(getActivity(), "Coupon");

        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", customerId);
        // CouponResponseCallback appends to items and calls notifyDataSetChanged on adapter;
        // adapter is assigned further down in this method.
        new ApiRequest(getActivity(), true, true, 1, ApiUrls.couponListUrl, params, new CouponResponseCallback(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        couponList.setLayoutManager(layoutManager);
        StringUtils.setupList(couponList);


        // Type-1 row for entering a code by hand; its data is an empty string.
        items.add(new RecyclerViewType(1, ""));
        adapter = new CouponAdapter(getActivity());
        couponList.setAdapter(adapter);
        AppUtils.setupToolbar(getActivity(), "Coupon");

        return rootView;
    }

    /**
     * Row view for one fetched coupon: its code, its discount text and a sentence built from both.
     * Tapping the container opens the detail sheet.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView shortDescription;
        public TextView offerText;
        public TextView couponCode;

        public CouponViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.parent_lv);
            TextView moreTV = itemView.findViewById(R.id.more_tv);
            shortDescription = itemView.findViewById(R.id.short_des_tv);
            offerText = itemView.findViewById(R.id.coupon_offer_tv);
            couponCode = itemView.findViewById(R.id.coupon_tv);
            TextView applyTV = itemView.findViewById(R.id.apply_tv);
        }
    }

    /**
     * Row view with a text field for typing a code and a button that applies it.
     */
    public static class CouponInputViewHolder extends RecyclerView.ViewHolder {

        public EditText couponInput;
        public TextView applyButton;

        public CouponInputViewHolder(View itemView) {
            super(itemView);
            couponInput = itemView.findViewById(R.id.coupon_et);
            applyButton = itemView.findViewById(R.id.apply_tv);
        }
    }

    /**
     * Declared as an inner (non-static) class so it can read the fragment's items and customerId
     * and call applyCoupon directly.
     */
    public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Activity activity;
        public LayoutInflater inflater;

        public CouponAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = activity.getLayoutInflater();
        }

        /**
         * The type stored in each row also serves as the view type, and onCreateViewHolder maps it
         * to a layout.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RecyclerViewType item = items.get(position);
            switch (item.getType()) {
                // Input row: the typed text must pass validateRequired before it is applied.
                // customerId is read at click time, not at bind time.
                case 1: {
                    final CouponInputViewHolder itemHolder = (CouponInputViewHolder) holder;
                    itemHolder.applyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String coupon = StringUtils.textOf(itemHolder.couponInput);
                            if (AppUtils.validateRequired(activity, coupon, "Coupon")) {
                                applyCoupon(activity, customerId, coupon);

                            }
                        }
                    });
                    break;
                }
                // Coupon row: the short description is built from "Use code ", the code, a space,
                // the discount and " on your orders", all passed to appendAndShow.
                case 2: {
                    final CouponViewHolder itemHolder = (CouponViewHolder) holder;
                    final CouponModel.Coupon couponData = (CouponModel.Coupon) item.getData();
                    itemHolder.couponCode.setText(couponData.code);
                    itemHolder.offerText.setText(couponData.discount);
                    StringUtils.appendAndShow(StringUtils.builderOf("Use code ").append(couponData.code).append(" "), couponData.discount, " on your orders", itemHolder.shortDescription);
                    itemHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openMoreDetailDialog(couponData);
                        }
                    });
                    break;
                }
            }
        }

        /**
         * Builds a bottom sheet that repeats the coupon's code and discount and adds one inflated
         * row per non-empty description line. Its apply button uses ApplyCouponClickListener,
         * which applies the coupon and dismisses this sheet.
         */
        private void openMoreDetailDialog(final CouponModel.Coupon coupon) {
            final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_offer_more_detail, null);
            dialog.setContentView(rootView);

            TextView applyCoupon = rootView.findViewById(R.id.apply_coupon_tv);
            TextView subTitle = rootView.findViewById(R.id.sub_title_tv);
            TextView title = rootView.findViewById(R.id.title_tv);
            TextView couponTV = rootView.findViewById(R.id.offer_coupon_tv);
            LinearLayout dynamicContainer = rootView.findViewById(R.id.dynamic_layout);

            couponTV.setText(coupon.code);
            title.setText(coupon.discount);
            StringUtils.appendAndShow(new StringBuilder().append("Use code ").append(coupon.code).append(" "), coupon.discount, " on your orders", subTitle);

            // The container is shown whenever the list has at least one entry, but blank entries
            // are skipped. A list of only blank entries therefore gives a visible, empty
            // container.
            if (coupon.description != null && coupon.description.size() > 0) {
                dynamicContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < coupon.description.size(); i++) {
                    String detail = coupon.description.get(i);
                    if (AppUtils.isNotEmpty(detail)) {
                        View detailRootView = inflater.inflate(R.layout.offer_detail_ly, null);
                        TextView detailTV = detailRootView.findViewById(R.id.detail_tv);
                        detailTV.setText(detail);
                        dynamicContainer.addView(detailRootView);
                    }
                }
            }

            applyCoupon.setOnClickListener(new ApplyCouponClickListener(CouponFragment.this, coupon, dialog));
            dialog.show();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 gets the input layout; every other type, including 2, gets the coupon-row
            // layout.
            switch (viewType) {
                case 1: {
                    return new CouponInputViewHolder(inflater.inflate(R.layout.item_coupon_defalut, parent, false));
                }
                default: {
                    return new CouponViewHolder(inflater.inflate(R.layout.item_coupon_list, parent, false));
                }
            }
        }
    }
}
