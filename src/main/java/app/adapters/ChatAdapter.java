/*
 * Supplies a RecyclerView with rows inflated from the chatadapter layout. Binding performs only
 * the cast to ChatViewHolder, so each row shows the layout as inflated.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import store.logastech.logas.logas.R;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder mholder= (ChatViewHolder) holder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.chatadapter, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count is a fixed 2 and does not depend on any field or list.
        return 2;
    }
    public class ChatViewHolder extends RecyclerView.ViewHolder{

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
