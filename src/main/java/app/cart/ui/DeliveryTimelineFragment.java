/*
 * Bottom sheet that lists the cart's delivery entries and offers accept and deny buttons. The
 * entries survive recreation by being written to the saved-state bundle as JSON and read back in
 * onCreate. On restore, the cart fragment is looked up again by tag and used as the listener. The
 * two click listeners reach that fragment through adapterHolder, which is cleared when the view is
 * destroyed.
 */
package app.cart.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.adapters.DeliveryAdapter;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class DeliveryTimelineFragment extends BottomSheetDialogFragment {
    public TextView titleView;
    public TextView viewAllView;
    public TextView denyView ;
    public TextView acceptView ;
    public RecyclerView orderListView ;
    /**
     * Starts as an empty list, so the adapter always gets a non-null list unless restored JSON
     * parses to null.
     */
    public List<CartProductModel.Delivery> deliveries = new ArrayList<>();
    /**
     * Assigned in this class only in onCreate on restore, and cleared in onDestroyView. The click
     * listeners cast it to CartFragment.
     */
    public DeliveryListener adapterHolder;

    /**
     * Declares no methods; it only types adapterHolder.
     */
    public interface DeliveryListener {

    }
    /**
     * The framework recreates fragments through this no-argument constructor, leaving deliveries
     * empty until onCreate restores them.
     */
    public DeliveryTimelineFragment() {
    }

    public DeliveryTimelineFragment(List<CartProductModel.Delivery> deliveries) {
        this.deliveries = deliveries;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state. Both the deliveries and the listener are
        // rebuilt here from the bundle and the fragment manager.
        if (savedInstanceState != null) {
            deliveries = new Gson().fromJson(savedInstanceState.getString("deliveries"), new TypeToken<List<CartProductModel.Delivery>>(){}.getType());
            // The lookup uses CartFragment's simple class name as the tag. It yields null if no
            // fragment has that tag, and throws ClassCastException if the found fragment does not
            // implement DeliveryListener.
            adapterHolder = (DeliveryListener) getParentFragmentManager().findFragmentByTag(CartFragment.class.getSimpleName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson serializes the whole list under "deliveries", the same key onCreate reads back.
        outState.putString("deliveries", new Gson().toJson(deliveries));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.deliverytimeline, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference here means a click arriving after view destruction fails the
        // listeners' null check.
        adapterHolder = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.title);
        viewAllView = view.findViewById(R.id.viewall);
        denyView = view.findViewById(R.id.deny);
        acceptView = view.findViewById(R.id.acept);
        orderListView = view.findViewById(R.id.order_list_rv);
        titleView.setText("Delivery Confirmation");
        // The sheet reuses a layout with a view-all link, which is hidden here.
        viewAllView.setVisibility(View.GONE);
        orderListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        orderListView.setLayoutManager(mLayoutManager);
        orderListView.setItemAnimator(new DefaultItemAnimator());
        DeliveryAdapter deliveryAdapter = new DeliveryAdapter(getActivity(), deliveries);
        orderListView.setAdapter(deliveryAdapter);

        // Deny only dismisses the sheet; accept also resumes checkout on the cart fragment.
        denyView.setOnClickListener(new CancelDeliveryClickListener(this));
        acceptView.setOnClickListener(new ConfirmDeliveryClickListener(this));
    }

}
