/*
 * Shows a pay button that opens Razorpay Checkout with a fixed options object. The amount is
 * computed once, when the view is created, and captured by the click listener. Each click builds a
 * new Checkout and a new options object. The fragment implements PaymentResultListener: it shows
 * the payment id in a dialog on success and the error text in a toast on failure.
 */
package app.checkout.payment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import store.logastech.logas.logas.R;

public class RazorpayFragment extends Fragment implements PaymentResultListener {

    public Button payButton;

    public RazorpayFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_razor_pay, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        payButton = view.findViewById(R.id.pay_now);
        // Amounts go in currency subunits, so 100 rupees becomes 100 * 100 = 10000 paise. Rounding
        // instead of casting keeps a float product that lands just under a whole number, such as
        // 12.34 * 100, from losing a paisa.
        final int amountf = Math.round(Float.parseFloat("100") * 100);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Checkout co = new Checkout();
                co.setKeyID("YOUR_RAZORPAY_KEY_ID");
                co.setImage(R.drawable.ic_logo);
                // Read when the button is clicked, so co.open gets the activity the fragment is
                // attached to at that moment.
                final FragmentActivity activity = getActivity();
                try {
                    JSONObject options = new JSONObject();
                    options.put("name", getResources().getString(R.string.app_name));
                    options.put("description", "B2B Shopping App");
                    options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
                    options.put("order_id", "order_GZj3zFP5ZIProa");
                    options.put("theme.color", "#528FF0");
                    options.put("currency", "INR");
                    options.put("amount", amountf);//pass amount in currency subunits
                    options.put("prefill.email", "buyer@shop.example");
                    options.put("prefill.contact", "9000000000");
                    // Retry settings let Checkout offer up to 4 retries after a failed payment
                    // attempt.
                    JSONObject retryObj = new JSONObject();
                    retryObj.put("enabled", true);
                    retryObj.put("max_count", 4);
                    options.put("retry", retryObj);
                    co.open(activity, options);
                } catch (Exception e) {
                    Log.e("TAG", "Error in starting Razorpay Checkout");
                }
            }
        });
    }

    /**
     * Shows the payment id returned by Razorpay.
     */
    @Override
    public void onPaymentSuccess(String s) {
        // Built on getActivity(), so the fragment must still be attached when the result arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Payment ID");
        builder.setMessage(s);
        builder.show();
    }

    /**
     * Shows the error message returned by Razorpay.
     */
    @Override
    public void onPaymentError(int i, String s) {
        // The error code i is ignored. Only the message reaches the user.
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }
}
