/*
 * Lists support contact entries from the constructor's list: each row shows a title, an optional
 * content line, an image and a tappable layout. SVG image URLs load through AppUtils.loadImage and
 * other URLs through Glide, and each bind attaches a new SupportClickListener carrying the item
 * and its position.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.SupportModel;

public class SupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SupportModel.ListData> listData;
    public Context context;
    public List<SupportModel.DataF> items;

    public SupportAdapter(Context context, List<SupportModel.DataF> items) {
        Log.e("list", String.valueOf(items));
        this.context = context;
        this.listData = listData;
        this.items = items;
        Log.e("list", String.valueOf(items));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SupportHolder itemHolder = (SupportHolder) holder;

        SupportModel.DataF item = items.get(position);
        itemHolder.title.setText(item.title);
        Log.e("checkingadapterresponse",item.title);
        // Recycled holders may still show a previous row's content, so the text is hidden
        // explicitly when content is empty.
        if(AppUtils.isNotEmpty(item.content))
        {
            itemHolder.phone.setText(item.content);
            itemHolder.phone.setVisibility(View.VISIBLE);
        }
        else {
            itemHolder.phone.setVisibility(View.GONE);
        }



        // The choice goes by the URL suffix alone and is case-sensitive, so "icon.SVG" or
        // ".svg?v=2" goes to Glide; a null image throws here.
        if(item.image.endsWith(".svg")){
            AppUtils.loadImage(context,item.image,itemHolder.image);
            Log.e("imagesvg",item.image);
        } else {
            Glide.with(context).load(item.image).into(itemHolder.image);
            Log.e("imagepng",item.image);
        }

        // Created per bind so the listener carries this row's item and position.
        itemHolder.whatsappLayout.setOnClickListener(new SupportClickListener(this, item, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_customer_telegram, parent, false);
        return new SupportHolder(view);
    }

    /**
     * Static, so holders keep no reference to the adapter; only four of the looked-up views are
     * kept as fields.
     */
    public static class SupportHolder extends RecyclerView.ViewHolder {
        public TextView title,phone ;
        public ImageView image;
        public LinearLayout whatsappLayout;

        public SupportHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            phone = itemView.findViewById(R.id.phone_tv);
            LinearLayout messageSendLy = itemView.findViewById(R.id.mobile_send_ly);
            whatsappLayout  = itemView.findViewById(R.id.whatsapp_ly);
            CardView messageCard = itemView.findViewById(R.id.message);
            image = itemView.findViewById(R.id.support_image);
            LinearLayout content = itemView.findViewById(R.id.content);
            ImageView iv = itemView.findViewById(R.id.iv);

        }
    }
}
