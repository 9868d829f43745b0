package store.logastech.logas.logas.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.wallet.ui.WalletFragment;
import app.dialog.ViewUtils;

import java.util.HashMap;

import store.logastech.logas.logas.R;

/**
 * Hosts a single WalletFragment and keeps a reference to it in walletFragment.
 */
public class MyWalletActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public HashMap<String, String> extras = new HashMap<>();
    public WalletFragment walletFragment;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        int value = ViewUtils.value;
        // The wallet tab marks its fragment "home"; this screen's fragment has the toolbar and terms icon.
        app.core.AppConfig.localeTag = "";

        overridePendingTransition(R.anim.activityentering_oncreate, R.anim.activityleaveing_oncreate);
        FragmentManager fragmentManager = getSupportFragmentManager();
        walletFragment = (WalletFragment) fragmentManager.findFragmentByTag(WalletFragment.class.getSimpleName());
        if (walletFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Tagged with the fragment's simple class name so it can be looked up by tag.
            transaction.add(R.id.fragment_activity, walletFragment = new WalletFragment(), WalletFragment.class.getSimpleName());

            transaction.commit();
        }
    }
}
