/*
 * Parses the state-list response, keeps the full list in fragment.states and appends each state's
 * name to fragment.cityNames in the same order; when cityNames starts empty, index i of cityNames
 * names states.get(i), which ZoneItemClickListener relies on.
 */
package app.ui.register;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import store.logastech.logas.logas.model.apimodel.StateModel;
import app.network.ResultCallback;

public class StateListCallback implements ResultCallback {
    public final RegisterFragment fragment;

    public StateListCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject res) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        StateModel stateModel = gson.fromJson(res.toString(), StateModel.class);
        fragment.states = stateModel.state_list;
        for (int i = 0; i < stateModel.state_list.size(); i++) {
            fragment.cityNames.add(stateModel.state_list.get(i).name);
        }
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String error) {

    }
}
