/*
 * Update-prompt screen that reads title, message, version, image URL and a force flag from the
 * launching intent's extras and shows them, with the update and remind-me buttons wired to outside
 * click handlers. A force value of "1" hides remind-me and makes back do nothing.
 */
package store.logastech.logas.logas.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.base.BaseActivity;
import app.ui.handlers.NewUpdateBackListener;
import app.ui.handlers.UpdateClickListener;
import app.util.AppUtils;

import store.logastech.logas.logas.R;

public class NewUpdateActivity extends BaseActivity {

    /**
     * Set to the newest instance in onCreate and used as the context for Glide and the version
     * lookup.
     */
    public static Activity instance = null;
    public String title, message, version, forceValue, imageUrl;
    public boolean isForced = false;
    public ImageView iconIv;
    public TextView titleTv, errorTv, updateNowTv, remindMeTv, currentVersionTv;

    @Override
    public void onBackPressed() {
        // When forced, back is ignored, so the screen can only be left through the update button's
        // handler.
        if (!isForced)
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_new_update);
        // With no extras, the first read throws and every field stays null; a missing "force"
        // makes equals throw after the other reads, and isForced stays false in both cases.
        try {
            title = getIntent().getExtras().getString("title");
            message = getIntent().getExtras().getString("message");
            version = getIntent().getExtras().getString("version");
            getIntent().getExtras().getString("changes");
            imageUrl = getIntent().getExtras().getString("image");
            forceValue = getIntent().getExtras().getString("force");
            isForced = forceValue.equals("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        iconIv = findViewById(R.id.iv);
        titleTv = findViewById(R.id.title_tv);
        errorTv = findViewById(R.id.error_tv);
        updateNowTv = findViewById(R.id.update_now_tv);
        remindMeTv = findViewById(R.id.remind_me_tv);
        currentVersionTv = findViewById(R.id.curr_version_tv);
        // A null or empty URL shows the bundled image instead of loading from the network.
        if (imageUrl != null && !imageUrl.equals("")) {
            ((RequestBuilder) Glide.with(instance).load(imageUrl).placeholder(R.drawable.logas_place_holder)).into(iconIv);
        } else {
            iconIv.setImageResource(R.drawable.forceupdategif);
        }
        if (title != null && !title.equals("")) {
            // For example, a title of "New Version" shows as "New Version ..!".
            titleTv.setText(title + " ..!");
        }
        if (message != null && !message.equals("")) {
            errorTv.setText(message);
        }
        if (version != null && !version.equals("")) {
            // For example, version "2.1" gives "Update Now to v2.1"; otherwise the layout's own
            // text stays.
            updateNowTv.setText("Update Now to v" + version);
        }
        remindMeTv.setVisibility(isForced ? View.GONE : View.VISIBLE);
        currentVersionTv.setText(
                new StringBuilder().append("Installed Version: v").append(AppUtils.getAppVersion(instance)).toString());
        updateNowTv.setOnClickListener(new UpdateClickListener(NewUpdateActivity.this));
        remindMeTv.setOnClickListener(new NewUpdateBackListener(NewUpdateActivity.this));
    }

}
