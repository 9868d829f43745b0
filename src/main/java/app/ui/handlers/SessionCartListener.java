/*
 * Click handler on the session-timeout screen that opens the cart and finishes the timeout screen,
 * so Back does not return to it.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import store.logastech.logas.logas.activity.CartActivity;
import store.logastech.logas.logas.activity.SessionTimeout;

public class SessionCartListener implements View.OnClickListener {
    public final SessionTimeout timeout;

    public SessionCartListener(SessionTimeout timeout) {
        this.timeout = timeout;
    }

    @Override
    public void onClick(View view) {
        timeout.startActivity(new Intent(timeout, CartActivity.class));
        timeout.finish();
    }
}
