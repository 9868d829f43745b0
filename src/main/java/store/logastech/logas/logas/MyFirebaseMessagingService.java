package store.logastech.logas.logas;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.AppUtils;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {//Called when message is received.

        try {
            String from = message.getFrom();//message from

            Log.e("fcm_msg", "From: " + from);

            String fcmData = "";

            String dataPayload = "";
            // The entries of getData() are passed on as JSON text in the link extra, which PushHandler
            // uses when the notification has no link of its own.
            if (message.getData().size() > 0) { //Foreground
                JSONObject jsonObject = new JSONObject(message.getData());
                dataPayload = jsonObject.toString();
                Log.e("fcm_msg_frontend", "");
            }

            if (message.getNotification() != null) { //Background
                RemoteMessage.Notification notification = message.getNotification();

                String title = notification.getTitle();
                String description = notification.getBody();
                String icon = notification.getIcon();
                Uri imageUrl = null;

                if (notification.getImageUrl() != null) {
                    imageUrl = notification.getImageUrl();
                }
                Uri clickAction = notification.getLink();
                // Every field is set, with "" standing in for null, so PushHandler always gets all
                // five keys.
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("title", title != null ? title : "");
                jsonObject.put("description", description != null ? description : "");
                jsonObject.put("icon", icon != null ? icon : "");
                jsonObject.put("image", imageUrl != null ? imageUrl.toString() : "");
                jsonObject.put("link", clickAction != null ? clickAction.toString() : "");

                if (!AppUtils.isNotEmpty(jsonObject.getString("icon")) && AppUtils.isNotEmpty(jsonObject.getString("image"))) {
                    jsonObject.put("icon", jsonObject.getString("image"));
                }

                fcmData = jsonObject.toString();
                Log.e("fcm_msg_background", fcmData);
            }


            // fcmData is filled only from getNotification(). A message without it starts no service,
            // even when getData() has entries.
            if (AppUtils.isNotEmpty(fcmData)) {
                Intent w = new Intent(MyFirebaseMessagingService.this, PushHandler.class);
                w.putExtra("push_data", fcmData);
                w.putExtra("link", dataPayload);
                startService(w);
            }
        } catch (Exception e) {
            Log.e("fcm_msg_exception", e.getMessage());
            e.printStackTrace();

        }

    }

    // Called when a new token is issued.
    @Override
    public void onNewToken(String s) {
        Log.e("fcm_token", "Refreshed token received");
    }

    @Override
    public void onDeletedMessages() {

    }
}
