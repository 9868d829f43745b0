/*
 * Shows a ticket chat as a vertical list that fills from the bottom. A new ChatAdapter is created
 * each time the view is inflated.
 */
package app.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChatAdapter;
import store.logastech.logas.logas.R;

public class TicketChatFragment extends Fragment {
    public View rootView;
    public RecyclerView messagesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ticket_chat, container, false);
        messagesView = rootView.findViewById(R.id.messages_view);
        // Tells RecyclerView that adapter changes do not alter its own size, so item updates need
        // no full relayout.
        messagesView.setHasFixedSize(true);
        getContext();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Items are laid out from the bottom edge, so the last adapter item sits at the bottom
        // when the list is short.
        mLayoutManager.setStackFromEnd(true);
        messagesView.setLayoutManager(mLayoutManager);
        // The adapter is built with no arguments; this fragment passes it no messages.
        messagesView.setAdapter(new ChatAdapter());
        return rootView;
    }
}
