/*
 * Shows the notifications for the cached customer id: onCreateView reads that id, prepares the
 * list view and an empty notifications list, then issues an ApiRequest whose NotificationsCallback
 * fills the list and attaches NotificationsAdapter. The adapter and view holder are inner classes
 * that read the fragment's inflater and notifications fields directly, so both must be set before
 * the response arrives.
 */
package app.content;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.core.ApiUrls;
import app.network.ApiRequest;
import app.prefs.AppCacheHelper;
import app.prefs.AppUtils;
import app.dialog.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.NotificationModel;

public class NotificationsFragment extends Fragment {

    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public String customerId;
    public ArrayList<NotificationModel> notifications;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);

        // The cached id is sent as the customer_id query value below.
        customerId = AppCacheHelper.getCacheId(requireContext());
        recyclerView = view.findViewById(R.id.notification_rv);
        AppUtils.setupToolbar(getActivity(),"Notification");
        this.inflater = getLayoutInflater();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Created before the request because NotificationsCallback appends into it; each
        // onCreateView starts a fresh empty list.
        notifications = new ArrayList<>();

        HashMap<String, String> query = new HashMap<>();
        query.put("customer_id",customerId);
        ApiRequest notificationRequest = new ApiRequest(getActivity(), true, true, 1,
                ApiUrls.NOTIFICATIONS_URL, query, new NotificationsCallback(this));

        return view;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView messageView;
        public TextView dateView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.notification_iv);
            messageView = itemView.findViewById(R.id.notification_tv);
            dateView = itemView.findViewById(R.id.received_on_tv);
        }
    }

    public class NotificationsAdapter extends RecyclerView.Adapter {

        /**
         * Holds no state of its own; items come from the fragment's notifications list.
         */
        public NotificationsAdapter(Activity activity) {
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the fragment's stored inflater, without attaching to the parent list.
            return new NotificationViewHolder(inflater.inflate(R.layout.item_user_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
           NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
           NotificationModel notification = notifications.get(position);
           // Type "1" gets the message icon and every other type the general notification icon; a
           // null type throws here.
           if (notification.type.equals("1")){
               viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_message));
           } else {
               viewHolder.imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification));
           }
            viewHolder.messageView.setText(notification.Message);
            // Date_Sent goes to DateUtils.convertDate with two date patterns, the first with time
            // fields and the second with weekday, month name, day and year only, and the result is
            // shown after "Received on ".
            viewHolder.dateView.setText("Received on "+DateUtils.convertDate(notification.Date_Sent,
                            "dd/MM/yyyy HH:mm:ss"
                            , "EEEE, MMM dd, yyyy"));
        }

        @Override
        public int getItemCount() {
            // Reflects the list as filled by the callback.
            return notifications.size();
        }
    }
}
