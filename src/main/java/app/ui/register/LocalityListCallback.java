/*
 * Parses a locality response with Gson and appends each area name, in order, to the fragment's
 * stateNames list; failure and error responses are ignored, leaving the list unchanged.
 */
package app.ui.register;

import android.util.Log;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import store.logastech.logas.logas.model.apimodel.LocalityModel;
import app.network.ResultCallback;

public class LocalityListCallback implements ResultCallback {
    public final RegisterFragment fragment;

    public LocalityListCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject res) {
        Log.e("responseSuccess: ", res + "++==");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        LocalityModel localityModel = gson.fromJson(res.toString(), LocalityModel.class);
        // Names are appended, not replaced, so a second successful response adds the same names
        // again; area_list must be non-null.
        for (int i = 0; i < localityModel.area_list.size(); i++)
            fragment.stateNames.add(localityModel.area_list.get(i).areaname);
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String error) {

    }
}
