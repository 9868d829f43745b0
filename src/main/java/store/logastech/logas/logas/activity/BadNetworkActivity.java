/*
 * Error screen that shows the "title" and "message" extras from its intent, picks a server-error
 * or no-internet image, and wires the retry text to RetryClickListener.
 */
package store.logastech.logas.logas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.handlers.RetryClickListener;

import store.logastech.logas.logas.R;

public class BadNetworkActivity extends app.base.BaseActivity {

    public String title;
    public String message;
    public ImageView errorImage;
    public TextView errorView;
    public TextView retryView;
    public TextView titleView;

    @Override
    public void onBackPressed() {
        // Back closes this screen and then starts MainActivity.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_bad_network);

        // Without extras, getExtras returns null and the exception is only logged, leaving title
        // and message null.
        try {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("title");
            message = bundle.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        errorImage = findViewById(R.id.iv);
        titleView = findViewById(R.id.title_tv);
        errorView = findViewById(R.id.error_tv);
        retryView = findViewById(R.id.try_again_tv);

        titleView.setText(title + "!");

        errorView.setText(message);

        // Only the exact title "Server Error" gets the server-error image; any other title shows
        // the no-internet one.
        if (title.equals("Server Error"))
            errorImage.setImageResource(R.drawable.server_error);
        else
            errorImage.setImageResource(R.drawable.no_internet);

        retryView.setOnClickListener(new RetryClickListener(this));
    }
}
