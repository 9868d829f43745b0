/*
 * Receives the support-screen response. On success it saves the raw JSON text into the shared
 * AppConfig.sortOrder and rebuilds the fragment's views from it, and on failure or error it only
 * logs.
 */
package app.brand.view;

import android.util.Log;

import org.json.JSONObject;

import app.core.AppConfig;
import app.network.ResultCallback;

/**
 * Callback handler for json request
 */
public class SupportLoadCallback implements ResultCallback {

    public final SupportFragment supportFragment;

    public SupportLoadCallback(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Exceptions from parsing or building views are printed, and any sections already added
        // stay in the container.
        try {

            Log.e("offer1234", response.toString());
            // This shared string is the only input populateSupportViews reads.
            AppConfig.sortOrder = response.toString();


            Log.e("offer12345", response.toString());
            SupportFragment.populateSupportViews(supportFragment);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(JSONObject response) {
        // Failure and error leave the support views untouched.
        Log.e("failure",   response.toString());
    }
    @Override
    public void onError(String s) {
        Log.e("failure",   s.toString());
    }
}
