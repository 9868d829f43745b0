/*
 * Shows the session timeout page and hands its button to SessionCartListener with this activity;
 * nothing else happens here.
 */
package store.logastech.logas.logas.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.SessionCartListener;

import store.logastech.logas.logas.R;

public class SessionTimeout extends AppCompatActivity {

    public TextView timeOutButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_time_out);

        timeOutButton = findViewById(R.id.time_out);
        timeOutButton.setOnClickListener(new SessionCartListener(SessionTimeout.this));
    }
}
