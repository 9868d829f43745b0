/*
 * Builds the delivery charges screen: it binds the title, link and list views, sets up the list,
 * and starts an ApiRequest whose DeliveryChargesCallback later fills those views and installs the
 * rows adapter. The public fields are the state shared with that callback and with
 * DeliveryChargesLinkListener, so the views and inflater have to be assigned before the request is
 * created. Tapping the link text hands the stored url to the listener, which opens it in a web
 * view.
 */
package app.content;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.core.ApiUrls;
import app.network.ApiRequest;
import app.prefs.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.DeliveryCharges;

public class DeliveryChargesFragment extends Fragment {
    public RecyclerView recyclerView;
    public LayoutInflater inflater;
    public TextView titleView;
    public TextView deliveryUrlView;
    public String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_charges, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        titleView = view.findViewById(R.id.title_tv);
        deliveryUrlView = view.findViewById(R.id.delivery_charge_url_tv);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        // setting animator to recycler view
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Kept for ChargesAdapter.onCreateViewHolder, which inflates rows through this field; it
        // is set before the request so it already exists when the callback creates the adapter.
        this.inflater = getLayoutInflater();

        HashMap<String, String> query = new HashMap<>();
        // Sends no query parameters, and the reply is routed to DeliveryChargesCallback; the
        // request object is not kept after construction.
        ApiRequest chargesRequest = new ApiRequest(getActivity(), true, true, 1,
                ApiUrls.DELIVERY_CHARGES_URL, query, new DeliveryChargesCallback(this));

        AppUtils.setupToolbar(getActivity(),"Processing Charges");
        deliveryUrlView.setOnClickListener(new DeliveryChargesLinkListener(this));
        return view;
    }

    public class ChargesAdapter extends RecyclerView.Adapter {
        public ArrayList<DeliveryCharges.Charges> charges;

        public ChargesAdapter(Activity activity, ArrayList<DeliveryCharges.Charges> deliveryCharges) {
            this.charges = deliveryCharges;
        }

        @Override
        public int getItemCount() {
            // Counts the list handed in from the parsed response; the adapter holds that same list
            // reference.
            return charges.size();
        }

        @Override
        public ChargeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Uses the fragment's stored inflater, so rows are inflated against the parent list
            // without being attached to it.
            View view = inflater.inflate(R.layout.item_delivery_charges,viewGroup,false);
            return new ChargeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder _viewHolder, int i) {
            // The cast holds because onCreateViewHolder only ever returns ChargeViewHolder
            // instances.
            ChargeViewHolder viewHolder = (ChargeViewHolder) _viewHolder;
            DeliveryCharges.Charges chargesModel = charges.get(i);
            if (i == 0){

                viewHolder.serialNoView.setText(chargesModel.slno);
                viewHolder.cityView.setText(chargesModel.city);
                // slab1 fills the below-500 column and slab2 the above-500 column, each set as
                // text exactly as it comes from the model.
                viewHolder.below500View.setText(chargesModel.slab1);
                viewHolder.above500View.setText(chargesModel.slab2);

            } else {
                viewHolder.serialNoView.setText(chargesModel.slno);
                viewHolder.cityView.setText(chargesModel.city);
                viewHolder.below500View.setText(chargesModel.slab1);
                viewHolder.above500View.setText(chargesModel.slab2);
            }
        }

        public class ChargeViewHolder extends RecyclerView.ViewHolder {
            public TextView serialNoView;
            public TextView cityView;
            public TextView above500View;
            public TextView below500View;
            public ChargeViewHolder(View view) {
                super(view);
                serialNoView = view.findViewById(R.id.serial_no_tv);
                cityView = view.findViewById(R.id.city_name_tv);
                below500View = view.findViewById(R.id.below_500_tv);
                above500View = view.findViewById(R.id.above_500_tv);
            }
        }
    }
}
