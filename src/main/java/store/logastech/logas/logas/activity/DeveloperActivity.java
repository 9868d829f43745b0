package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import app.base.BaseActivity;
import app.devtools.settings.DeveloperSettingsFragment;
import app.prefs.PreferenceHelper;
import app.ui.handlers.DeveloperBackListener;
import app.ui.handlers.DeveloperOptionsListener;
import app.ui.handlers.DeveloperSaveClickListener;

import store.logastech.logas.logas.R;

/**
 * Developer settings host: a back button, the "dev options enabled" switch, a save button and
 * DeveloperSettingsFragment below them. Saving goes through DeveloperSaveClickListener, which
 * stores devOptEnabled under devOptKey together with the fragment's values.
 */
public class DeveloperActivity extends BaseActivity {
    public String devOptKey = "dev_opt_enabled";
    public boolean devOptEnabled;
    public DeveloperSettingsFragment settingsFragment;
    public Activity hostActivity;

    public ImageView backIcon;
    public SwitchCompat devOptSwitch;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        setContentView(R.layout.activity_developer);

        backIcon = findViewById(R.id.back_iv);
        devOptSwitch = findViewById(R.id.dev_opt_switch);
        saveButton = findViewById(R.id.save_btn);

        settingsFragment = new DeveloperSettingsFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_activity, settingsFragment, DeveloperSettingsFragment.class.getSimpleName())
                .commit();

        // The switch shows the stored value before its listener is attached, so loading it
        // changes nothing in the fragment (which reads the same key itself).
        devOptEnabled = PreferenceHelper.getBoolean2(devOptKey);
        devOptSwitch.setChecked(devOptEnabled);
        devOptSwitch.setOnCheckedChangeListener(new DeveloperOptionsListener(this));

        backIcon.setOnClickListener(new DeveloperBackListener(this));
        saveButton.setOnClickListener(new DeveloperSaveClickListener(this));
    }
}
