/*
 * Builds one ViewPager page per ticker from the buy_logas_prime layout. Each page shows the ticker
 * image through Glide, with a placeholder on error, and the ticker's HTML content as text. Tapping
 * the page's main_card hands this adapter and the page position to a ProductLinkClickListener. The
 * returned page view also serves as the page key for isViewFromObject and destroyItem.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class PrimePagerAdapter extends PagerAdapter {
    public List<CartProductModel.Ticker> tickers;
    public Activity activity;
    public LayoutInflater inflater;

    public PrimePagerAdapter(Activity activity, List<CartProductModel.Ticker>tickers){
        this.activity = activity;
        this.tickers=tickers;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The layout's root must be a CardView, since the page key is cast to one here.
        return view == ((CardView) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((CardView) object);
    }

    @Override
    public int getCount() {
        return tickers.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so the container's layout params apply, then added explicitly
        // before returning, as PagerAdapter requires of instantiateItem.
        View view = inflater.inflate(R.layout.buy_logas_prime, container, false);


        ImageView logo = view.findViewById(R.id.logas_prime_logo);
        TextView details= view.findViewById(R.id.details);
        ConstraintLayout mainCard= view.findViewById(R.id.main_card);

        Glide.with(activity).load(tickers.get(position).getImage()).error(R.drawable.logas_place_holder).into(logo);
        details.setText(Html.fromHtml(tickers.get(position).getContent()));


        container.addView(view);

        mainCard.setOnClickListener(new ProductLinkClickListener(this,position));
        return view;
    }
}
