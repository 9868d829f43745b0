/*
 * Shows one slot for each entry in the fragment's images list and reads that list on every bind.
 * The fragment must therefore notify the adapter after changing the list. A tap stores the slot
 * index in AppConfig.retryCount before starting the picker, so the picked photo can be placed in
 * the slot that was tapped.
 */
package app.order.returns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConfig;
import store.logastech.logas.logas.R;

/**
 * The return form's photo slots: a picked photo or the placeholder. A tap picks the photo for that
 * slot, as the product image does for slot AppConfig.retryCount.
 */
public class ReturnImageAdapter extends RecyclerView.Adapter<ReturnImageAdapter.SlotHolder> {
    public final ReturnDialogFragment fragment;

    public ReturnImageAdapter(ReturnDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.return_product, parent, false));
    }

    @Override
    public void onBindViewHolder(SlotHolder holder, final int position) {
        // A null entry marks an empty slot and shows the placeholder.
        if (fragment.images.get(position) != null) {
            holder.image.setImageBitmap(fragment.images.get(position));
        } else {
            holder.image.setImageResource(R.drawable.logas_place_holder);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is written before the picker opens, because the picker result reads it
                // back to choose the slot.
                AppConfig.retryCount = position;
                new PickImageClickListener(fragment).onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Empty slots count as items too, so the number of slots equals the list size.
        return fragment.images.size();
    }

    public class SlotHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public SlotHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.product_image);
        }
    }
}
