/*
 * Runs as an IntentService, so each request is handled on a worker thread, one at a time. The
 * service reads a Location from the intent and looks up at most one address for it with the
 * platform Geocoder. It joins that address's lines with newlines and passes the text to deliver.
 * Every outcome, success or failure, goes through deliver, which logs it and forwards it when a
 * receiver was supplied.
 */
package app.dialog;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reverse-geocodes the Location in the LOCATION_DATA_EXTRA extra off the main thread. The address
 * lines (or the reason none was found) go to the ResultReceiver in the RECEIVER extra, when one is
 * given.
 */
public class LocationService extends IntentService {

    /**
     * Extra keys that the caller must use when starting the service; RESULT_DATA_KEY holds the
     * message in the returned Bundle.
     */
    public static final String RECEIVER = "com.sample.demo.maplocation.RECEIVER";
    public static final String LOCATION_DATA_EXTRA = "com.sample.demo.maplocation.LOCATION_DATA_EXTRA";
    public static final String RESULT_DATA_KEY = "com.sample.demo.maplocation.RESULT_DATA_KEY";
    /**
     * Result codes passed to ResultReceiver.send.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;

    public LocationService() {
        super("LocationService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent produces no result and no log.
        if (intent == null) {
            return;
        }
        // The receiver may be absent; deliver then only logs.
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        Location location = intent.getParcelableExtra(LOCATION_DATA_EXTRA);
        if (location == null) {
            deliver(receiver, FAILURE_RESULT, "No location data provided");
            return;
        }

        List<Address> addresses = null;
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // Any exception thrown by the lookup, such as a network failure or out-of-range
            // coordinates, is logged and leaves addresses null, so it is reported as "No address
            // found".
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {
            Log.e("LocationService", "geocoder: " + e);
        }

        if (addresses == null || addresses.isEmpty()) {
            deliver(receiver, FAILURE_RESULT, "No address found");
            return;
        }
        Address address = addresses.get(0);
        ArrayList<String> lines = new ArrayList<>();
        // The bound is inclusive because getMaxAddressLineIndex returns the last index. An address
        // with no lines returns -1, so nothing is added and an empty string is delivered with
        // SUCCESS_RESULT.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        deliver(receiver, SUCCESS_RESULT, TextUtils.join("\n", lines));
    }

    /**
     * Hands the result to the receiver; without one the result is only logged.
     */
    public void deliver(ResultReceiver receiver, int resultCode, String message) {
        // Every result is logged at error level, whether or not a receiver exists.
        Log.e("LocationService", resultCode + ": " + message);
        if (receiver == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        receiver.send(resultCode, bundle);
    }
}
