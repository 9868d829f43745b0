/*
 * Lists the cached customer's returns and exchanges under two tabs. onCreateView wires the views,
 * starts loadReturns, and hands itself to the tab, refresh and item listeners, which call back
 * into showList, setTabSelected and loadReturns through its public fields. loadReturns sends the
 * customer id to the returns endpoint, splits the reply into returnList and exchangeList by reason
 * id, and shows one of them. The nested ReturnsAdapter binds each entry to a row whose tap opens
 * the detail screen.
 */
package app.returns.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.network.CustomJsonRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.prefs.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.UserReturnModel;

public class UserReturnsFragment extends Fragment {

    /**
     * Both lists are replaced with fresh ones on every successful load, so a tab tap shows the
     * latest split; before the first reply they are empty.
     */
    public ArrayList<UserReturnModel.ReturnData> returnList,exchangeList;
    public TextView returnTab,exchangeTab,noReturnTv;
    public SwipeRefreshLayout swipeRefresh;
    public UserReturnModel returnsModel;
    public RecyclerView returnsRv;
    public ReturnsAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Read from the cache in onCreateView; it stays null when the cached id is empty and is then
     * sent as a null parameter.
     */
    public String customerId;
    /**
     * Kept for ReturnsAdapter.onCreateViewHolder, which inflates each row with it.
     */
    public LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_user_returns,container,false);

        if(app.util.AppUtils.isNotEmpty(AppCacheHelper.getCacheId(requireContext())))
            customerId= AppCacheHelper.getCacheId(requireContext());

        returnTab= view.findViewById(R.id.return_tv);
        exchangeTab= view.findViewById(R.id.exchange_tv);
        returnsRv= view.findViewById(R.id.return_rv);
        noReturnTv= view.findViewById(R.id.no_return_tv);
        swipeRefresh= view.findViewById(R.id.swipelayout);

        // Created before loadReturns runs and before the tab listeners are attached, so a tap
        // before the reply arrives shows the empty message instead of failing on null lists.
        returnList=new ArrayList<>();
        exchangeList=new ArrayList<>();

        AppUtils.setupToolbar(getActivity(),"My Returns / Exchange");

        this.inflater=getLayoutInflater();

        layoutManager=new LinearLayoutManager(getActivity());
        returnsRv.setLayoutManager(layoutManager);
        returnsRv.setItemAnimator(new DefaultItemAnimator());

        // The request is asynchronous; its callbacks run later and use swipeRefresh and returnsRv,
        // which are already bound above.
        loadReturns();

        returnTab.setOnClickListener(new ReturnTabListener(this));
        exchangeTab.setOnClickListener(new ExchangeTabListener(this));
        swipeRefresh.setOnRefreshListener(new ReturnsRefreshListener(this));

        return view;
    }

    /**
     * Builds a new adapter over the given list on each call rather than updating the old one; an
     * empty list hides the recycler and shows the no-returns text.
     */
    public void showList(ArrayList<UserReturnModel.ReturnData> returnList){
        if(returnList.size()>0) {
            adapter = new ReturnsAdapter(getActivity(), returnList);
            returnsRv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            returnsRv.setVisibility(View.VISIBLE);
            noReturnTv.setVisibility(View.GONE);
        } else{
            returnsRv.setVisibility(View.GONE);
            noReturnTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets both tabs to color_violat text with left_tab and right_tab backgrounds, then fills
     * only the chosen one: 1 is Return, 2 is Exchange, and any other value leaves both unselected.
     */
    public void setTabSelected(int selectTab){

        returnTab.setText("Return");
        exchangeTab.setText("Exchange");

        returnTab.setTextColor(getResources().getColor(R.color.color_violat));
        exchangeTab.setTextColor(getResources().getColor(R.color.color_violat));
        returnTab.setBackground(getResources().getDrawable(R.drawable.left_tab));
        exchangeTab.setBackground(getResources().getDrawable(R.drawable.right_tab));

        switch(selectTab){
            case 1:
                returnTab.setTextColor(getResources().getColor(R.color.white));
                returnTab.setBackground(getResources().getDrawable(R.drawable.left_tab_fill));
                break;
            case 2:
                exchangeTab.setTextColor(getResources().getColor(R.color.white));
                exchangeTab.setBackground(getResources().getDrawable(R.drawable.right_tab_fill));
                break;
        }
    }

    /**
     * The reply is parsed with Gson into UserReturnModel; all three callbacks stop the refresh
     * spinner, so it does not keep spinning after a failure or an error.
     */
    public void loadReturns(){
        HashMap<String, String> params=new HashMap<>();
        params.put("customer_id",customerId);
        new CustomJsonRequest(getActivity(),true,true, 1, ApiUrls.USER_RETURNS, params, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    swipeRefresh.setRefreshing(false);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Gson gson = gsonBuilder.create();
                    returnsModel = gson.fromJson(jsonObject.toString(), UserReturnModel.class);

                    returnList=new ArrayList<>();
                    exchangeList=new ArrayList<>();

                    // Sorts each entry by its reason id: "1" after lowercasing and trimming goes
                    // to exchanges, and everything else to returns. For example, ids "1", " 1 "
                    // and "2" give two exchanges and one return.
                    for(int i=0;i<returnsModel.data.size();i++){
                        UserReturnModel.ReturnData rd=returnsModel.data.get(i);
                        if(rd.return_reason_id.toLowerCase().trim().equals("1"))
                            exchangeList.add(rd);
                        else
                            returnList.add(rd);
                    }
                    Log.e("exchange2",String.valueOf(2));
                    // When AppConfig.loggedIn is true the Exchange tab is selected and shown;
                    // otherwise the Return tab is.
                    if(AppConfig.loggedIn){
                        setTabSelected(2);
                        showList(exchangeList);
                    }else{
                        setTabSelected(1);
                        showList(returnList);
                    }
                } catch (Exception e1) {
                    // Any exception during parsing or sorting lands here after the spinner has
                    // already stopped, and no list is shown for that reply.
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(String err) {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Binds ReturnData entries to item_user_return rows; it keeps the list it is given as items,
     * not a copy, and ignores the activity argument.
     */
    public class ReturnsAdapter extends RecyclerView.Adapter {

        public ArrayList<UserReturnModel.ReturnData> items;

        // outer fragment, used by the item click listener
        final UserReturnsFragment fragment = UserReturnsFragment.this;

        /**
         * Holds the row's child views so that binding does not search the layout again.
         */
        public class ReturnViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout parentLayout;
            public ImageView productImage;
            public TextView statusTv,dateTv,idTv,productNameTv,qtyTv;

            public ReturnViewHolder(View v) {
                super(v);
                parentLayout= v.findViewById(R.id.parent_ly);
                productImage= v.findViewById(R.id.product_image_iv);
                dateTv= v.findViewById(R.id.return_date_tv);
                statusTv= v.findViewById(R.id.return_status_tv);
                idTv= v.findViewById(R.id.return_id_tv);
                productNameTv= v.findViewById(R.id.product_name_tv);
                qtyTv= v.findViewById(R.id.qty_tv);
            }
        }

        public ReturnsAdapter(Activity activity, ArrayList<UserReturnModel.ReturnData> list) {
            items=list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View v = inflater.inflate(R.layout.item_user_return, parent, false);
            RecyclerView.ViewHolder vh = new ReturnViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReturnViewHolder vHolder = (ReturnViewHolder) holder;
            // position comes from RecyclerView and is below getItemCount, which is items.size().
            UserReturnModel.ReturnData item = items.get(position);

            UserReturnsFragment.this.getActivity();
            AppUtils.loadImage(item.image,vHolder.productImage,0,0);

            // Status is rendered as HTML, as it is on the detail screen.
            vHolder.statusTv.setText(Html.fromHtml(item.return_status));
            vHolder.qtyTv.setText("Qty: "+item.quantity);

            // The id label depends on the reason text, "return" or "exchange" in any case; other
            // text clears idTv.
            if("return".equalsIgnoreCase(item.return_reason))
                vHolder.idTv.setText("Return Id : "+item.return_id);
            else if("exchange".equalsIgnoreCase(item.return_reason))
                vHolder.idTv.setText("Exchange Id : "+item.return_id);
            else
                vHolder.idTv.setText("");

            vHolder.productNameTv.setText(item.product);
            vHolder.dateTv.setText(item.date_added);

            // A new listener is attached on each bind, so a recycled row opens the entry it
            // currently shows.
            vHolder.parentLayout.setOnClickListener(new ReturnItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list passed to the constructor.
            return items.size();
        }
    }
}
