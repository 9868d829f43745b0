package store.logastech.logas.logas.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppConfig;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;

/**
 * Launcher and the screen every logout returns to. A logged-in user (USER_ACTIVE) goes on to
 * MainActivity, anyone else to RegisterActivity. A deep link (the intent data) or a push link (the
 * "link" extra) is left in AppConfig.hasCart and AppConfig.lastError, where MainActivity.onCreate
 * picks it up. With the "EXIT" extra set to true the screen only closes.
 */
public class LandingScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started with NEW_TASK | CLEAR_TASK and EXIT, so finishing leaves no screen open.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }

        String link = getIntent().getData() != null ? getIntent().getData().toString() : getIntent().getStringExtra("link");
        AppConfig.hasCart = AppUtils.isNotEmpty(link);
        if (AppConfig.hasCart) {
            AppConfig.lastError = link;
        }

        if (PreferenceHelper.getBoolean2("USER_ACTIVE")) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, RegisterActivity.class));
        }
        finish();
    }
}
