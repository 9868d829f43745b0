/*
 * Shows the support screen from a layout list returned by the server. onCreateView binds the
 * container and sends a request to ApiUrls.supportUrl. SupportLoadCallback stores the response in
 * the shared AppConfig.sortOrder string and calls populateSupportViews, which parses that string
 * and rebuilds the container. onResume separately pushes the cart quantity from the user config to
 * MainActivity.
 */
package app.brand.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.SupportAdapter;
import app.core.ApiUrls;
import app.core.AppConfig;
import app.network.CustomJsonRequest;
import app.prefs.AppCacheHelper;
import app.util.AppUtils;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.model.apimodel.ConfigModel;
import store.logastech.logas.logas.model.apimodel.SupportModel;

public class SupportFragment extends Fragment {

    /**
     * When several grid sections exist, this ends up holding the adapter of the last one built.
     */
    public SupportAdapter supportAdapter;

    public String configKey;
    public LinearLayout container;

    public SupportModel supportModel;

    /**
     * Rebuilds the container from AppConfig.sortOrder. It needs container to be set and the
     * fragment to be attached, because getActivity is used for inflating.
     */
    public static void populateSupportViews(SupportFragment supportFragment) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();

        // The JSON is whatever the last support response stored. A layout list of grid, text with
        // an empty title, and text titled "Call us" yields one grid view and one card.
        supportFragment.supportModel = gson.fromJson(AppConfig.sortOrder, SupportModel.class);
        // The container is cleared before adding, so repeated calls do not stack duplicate
        // sections.
        supportFragment.container.removeAllViews();
        for (int i = 0; i < supportFragment.supportModel.listdata.size(); i++) {
            SupportModel.ListData item = supportFragment.supportModel.listdata.get(i);

            // Layout names are compared ignoring case, so "Grid" also matches. A null layout
            // throws, and SupportLoadCallback catches that.
            if (item.layout.equalsIgnoreCase("grid")) {


                LayoutInflater layoutInflater = (LayoutInflater) supportFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = layoutInflater.inflate(R.layout.supportrecyelview, null);
                RecyclerView recyclerView = view1.findViewById(R.id.support_feed_rv);
                RecyclerView.LayoutManager manager = new LinearLayoutManager(supportFragment.getActivity(), LinearLayoutManager.HORIZONTAL, false);
                RecyclerView.LayoutManager manager1 = new GridLayoutManager(supportFragment.getActivity(), 2);

                // Only the two-column grid manager is attached to the list.
                recyclerView.setLayoutManager(manager1);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                supportFragment.supportAdapter = new SupportAdapter(supportFragment.getActivity(), item.dataF);
                recyclerView.setAdapter(supportFragment.supportAdapter);
                // Nested scrolling is turned off so the grid scrolls with the outer container
                // instead of on its own.
                recyclerView.setNestedScrollingEnabled(false);
                supportFragment.container.addView(view1);

            } else {
                // Layouts other than grid and text add nothing.
                if (item.layout.equalsIgnoreCase("text")) {
                    // Text sections with an empty title are skipped entirely.
                    if (AppUtils.isNotEmpty(item.title)) {
                        LayoutInflater layoutInflater = (LayoutInflater) supportFragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view1 = layoutInflater.inflate(R.layout.card_customer_whatsapp, null);
                        TextView textView = view1.findViewById(R.id.support_text);
                        textView.setText(Html.fromHtml(AppUtils.isNotEmpty(item.title) ? item.title : (AppUtils.isNotEmpty(item.content) ? item.content : "")));
                        // LinkMovementMethod makes links inside the HTML title clickable.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        supportFragment.container.addView(view1);
                    }
                }
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_support, container, false);

        // This key is stored for onResume, which passes it to fetchUserConfig.
        configKey = AppCacheHelper.getCacheId(requireContext());

        // The container is assigned before the request is sent, so the callback has a target to
        // fill.
        this.container = rootView.findViewById(R.id.titlelayout);
        ArrayList<SupportModel.DataF> titleItems = new ArrayList<>();


        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map; the response is handled by SupportLoadCallback.
        new CustomJsonRequest(getActivity(), true, 0, ApiUrls.supportUrl, params, new SupportLoadCallback(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception from a null config or a host that is not MainActivity is caught and
        // printed, and the cart quantity is then left as it was.
        ConfigModel configModel = AppUtils.fetchUserConfig(getActivity(), configKey);
        try {
            ((MainActivity) getActivity()).setCartQuantity(configModel.cart_quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
