/*
 * Handles SMS Retriever broadcasts. On a successful status, it starts the user consent intent
 * carried in the extras so the user can allow the message to be read.
 */
package app.prefs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsRetrieverReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if(SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())){
            Bundle extras = intent.getExtras();
            Status status = (Status)extras.get(SmsRetriever.EXTRA_STATUS);

            // Only SUCCESS is handled. Other status codes, such as a timeout, fall through with no
            // action.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // The context is cast to Activity, so the receiver must be registered with an
                    // activity context to start the consent screen.
                    Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    // The receiver is registered on RegisterActivity (by OtpFragment), which gets the
                    // consent result under request code 200.
                    ((Activity) context).startActivityForResult(messageIntent, 200);

                    break;
            }
        }
    }
}
