/*
 * Hosts the ticket chat screen by inflating activity_ticket and placing a TicketChatFragment into
 * the fragment_activity container, tagged with that fragment's simple class name.
 */
package store.logastech.logas.logas.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ticket.TicketChatFragment;

import store.logastech.logas.logas.R;

public class TicketActivity extends AppCompatActivity {


    public TicketActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        // Only on a fresh start, since after recreation the fragment manager restores the existing
        // fragment and adding another would stack a second copy.
        if (savedInstanceState == null) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TicketChatFragment mcn = new TicketChatFragment();
        ft.add(R.id.fragment_activity, mcn, TicketChatFragment.class.getSimpleName());
        ft.commit();
        }

    }

}
