/*
 * Confirms that a registered customer is active. When the view is created, it reads the cached
 * customer id and posts it twice: once to customerDetailsUrl, with MessageCallback handling the
 * reply, and once to verifyUserUrl through verifyUser. A verify success records the analytics
 * event, sets USER_ACTIVE and replaces this screen with MainActivity. The check-in view's
 * ProceedClickListener receives this fragment.
 */
package app.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import org.json.JSONObject;

import app.analytics.AnalyticsEvents;
import app.core.ApiUrls;
import app.network.ApiRequest;
import app.network.ResultCallback;
import app.prefs.AppCacheHelper;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.activity.MainActivity;

public class UserConfirmFragment extends Fragment {

    public TextView checkInView, queriesContentView, queriesSupportView;
    public String customerId;
    /**
     * Stays false until the first verify failure, so that failure shows no toast.
     */
    public boolean toastShown;

    public UserConfirmFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_confirm, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            // If the cache has no id or the lookup throws, customerId stays null and is posted as
            // a null customer_id.
            if(AppUtils.isNotEmpty(AppCacheHelper.getCacheId(requireContext()))) {
                customerId = AppCacheHelper.getCacheId(requireContext());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        checkInView = view.findViewById(R.id.check_in_tv);
        queriesSupportView = view.findViewById(R.id.queries_support_tv);
        queriesContentView = view.findViewById(R.id.queries_content_tv);

        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("customer_id", customerId);

        // Both requests are built from the same customerId, so it must be read first.
        ApiRequest customerDetailsRequest = new ApiRequest(getActivity(), true, false, 1, ApiUrls.customerDetailsUrl, postMap, new MessageCallback(this));

        verifyUser();


        checkInView.setOnClickListener(new ProceedClickListener(this));


        return view;
    }

    /**
     * Posts customer_id to verifyUserUrl; each reply takes exactly one of the three callback paths
     * below.
     */
    public void verifyUser(){
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("customer_id", customerId);

        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Bundle bundle = new Bundle();
                bundle.putString("customer_id", customerId);
                bundle.putString("method", "crm");
                AnalyticsEvents.logEvent(getActivity(), "user_verification", bundle);
                PreferenceHelper.putValue("USER_ACTIVE", true);
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                // Finishing the activity keeps the back button from returning to registration.
                getActivity().finish();
            }

            @Override
            public void onFailure(JSONObject result) {
                // The toast is shown only from the second failure on. The first call finds
                // toastShown false and only sets it, and the second call shows the message.
                if(toastShown){
                    // Replace any toast that is still showing
                    Toast toast = AppUtils.toast;
                    // AppUtils.toast is shared, so a previous toast is cancelled before a new one
                    // takes its place.
                    if (toast != null) {
                        toast.cancel();
                    }
                    AppUtils.toast = Toast.makeText(getActivity(), "Your account is under verification. You will be notified once your gets activated.", Toast.LENGTH_LONG);
                    AppUtils.toast.show();
                }
                toastShown = true;
            }

            // An error reply does nothing here, so no message appears.
            @Override
            public void onError(String result) {

            }
        };

        ApiRequest customerDetailsRequest = new ApiRequest(getActivity(), true, false, 1, ApiUrls.verifyUserUrl, postMap, resultCallback);
    }
}
