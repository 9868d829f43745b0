/*
 * Sends the clear-cart request when the confirm button is tapped. activity.userId goes as the
 * single user_id form field to ApiUrls.cartDeleteUrl, and CartDeleteResponseCallback handles the
 * reply.
 */
package app.ui.handlers;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.core.ApiUrls;
import app.network.HttpApiTask;
import store.logastech.logas.logas.activity.CartActivity;

public class ClearCartConfirmListener implements View.OnClickListener
{
    public final CartActivity activity;

    public ClearCartConfirmListener(CartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("user_id", activity.userId));
        new HttpApiTask(activity, Boolean.TRUE, Boolean.TRUE, true, nameValuePairs, ApiUrls.cartDeleteUrl, new CartDeleteResponseCallback(activity));
    }
}
