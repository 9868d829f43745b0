/*
 * Shows a payment-failure screen for the current order with three parts: the order id read from
 * the activity's flow values, a styled Yes/No prompt about paying in full, and the order totals.
 * Tapping the proceed area asks the PaymerntScreen host to switch fragments.
 */
package app.checkout.payment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.cart.ui.CartFragment;
import app.util.AppUtils;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.PaymerntScreen;

public class RupifyErrorFragment extends Fragment {

    public LinearLayout totalLayout;

    public LinearLayout proceedLayout;
    public TextView subText;
    public TextView conText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rupify_error, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        totalLayout = view.findViewById(R.id.dynamic_total_layout);
        proceedLayout = view.findViewById(R.id.proceed_ly);
        subText = view.findViewById(R.id.sub_tv);
        conText = view.findViewById(R.id.con);

        // Html.fromHtml renders the bold order id and the coloured Yes and No spans. The id comes
        // from AppUtils.getFlowValue under default_Order_id.
        subText.setText(Html.fromHtml("Payment for Order ID <b>" + AppUtils.getFlowValue(getActivity(), "default_Order_id") + "</b> could not be processes at this time"));
        conText.setText(Html.fromHtml("Do You Want To Make Full Payment ? <span style=\"color:darkolivegreen;\">  Yes </span> / <span style=\"color:red;\">  No </span>"));

        // The cast requires PaymerntScreen as the host activity. showFragment is called with 2 and
        // an empty string.
        proceedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PaymerntScreen) getActivity()).showFragment(2,"");
            }
        });
        // Totals come from CartFragment's static totals, so they show whatever the cart last
        // stored there.
        AppUtils.addTotalViews(getActivity(), CartFragment.totals, totalLayout);
    }
}
