/*
 * Turns the notifications array of the server response into NotificationModel objects one by one
 * with Gson. It appends them to the fragment's list and then installs a NotificationsAdapter that
 * reads that list.
 */
package app.content;

import com.google.gson.GsonBuilder;

import app.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import store.logastech.logas.logas.model.apimodel.NotificationModel;

public class NotificationsCallback implements ResultCallback {
    public final NotificationsFragment fragment;

    public NotificationsCallback(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // A missing key or a bad entry throws; the catch below only prints it, so entries
            // already added stay in the list but no adapter is set.
            JSONArray notificationsArray = response.getJSONArray("notifications");
            for (int i = 0; i < notificationsArray.length(); i++) {
                JSONObject notificationObject = notificationsArray.getJSONObject(i);
                GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                NotificationModel notification = builder.create().fromJson(notificationObject.toString(),
                        NotificationModel.class);
                // The list is created in onCreateView, which must run before this callback.
                fragment.notifications.add(notification);
            }
            fragment.recyclerView.setAdapter(fragment.new NotificationsAdapter(fragment.getActivity()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject response) {

    }

    @Override
    public void onError(String error) {

    }
}
