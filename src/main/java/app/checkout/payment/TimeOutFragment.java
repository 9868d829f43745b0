/*
 * Timeout screen. As soon as its view is created it clears the stored payment_session_id. Its
 * message text then acts as a retry link, handled by TimeOutRetryClickListener, that leads back to
 * the cart.
 */
package app.checkout.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.prefs.PreferenceHelper;

import store.logastech.logas.logas.R;

public class TimeOutFragment extends Fragment {

    public TextView timeOutText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_out, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        timeOutText = view.findViewById(R.id.time_out);
        // Clearing here rather than on click drops the session even if the user leaves without
        // tapping retry.
        PreferenceHelper.putValue("payment_session_id", "");

        timeOutText.setOnClickListener(new TimeOutRetryClickListener(TimeOutFragment.this));
    }
}
