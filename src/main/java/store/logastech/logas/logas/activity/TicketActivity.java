package store.logastech.logas.logas.activity;

import android.os.Bundle;

import b.b.c.l;
import b.m.b.a_2;
import b.m.b.b0;

import app.wallet.ui.WalletFragment;
import app.ticket.TicketChatFragment;

import store.logastech.logas.logas.R;

public class TicketActivity extends l {


    public TicketActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        b0 fm = A();
        a_2 ft = new a_2(fm);
        TicketChatFragment mcn = new TicketChatFragment();
        ft.e(R.id.fragment_activity, mcn, WalletFragment.class.getSimpleName(), 1);
        ft.k();

    }

}
