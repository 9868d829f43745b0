/*
 * Builds one ViewPager page per cart dialog and picks the layout by the dialog's type string.
 * "loyalty_registered" gets a page with a title, an optional subtitle and content, a gift image
 * and a progress bar. "loyalty_notregistered" and every other type get the not-enrolled page from
 * createNotEnrolledView. Each page is added to the container, kept in currentView and returned as
 * the page key; isViewFromObject and destroyItem then cast that key back to ConstraintLayout.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class DialogPagerAdapter extends PagerAdapter {

    public List<CartProductModel.Dialog> dialogs;
    public Activity activity;
    public LayoutInflater inflater;
    public View currentView;

    public DialogPagerAdapter(Activity activity, List<CartProductModel.Dialog>dialogs){
        this.activity = activity;
        this.dialogs=dialogs;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the page view itself, so both loyalty layouts need a ConstraintLayout
        // root or this cast throws ClassCastException.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        return dialogs.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        String type = dialogs.get(position).getType();
        // A switch on a String throws NullPointerException when getType() returns null, so every
        // dialog needs a type.
        switch (type) {
            case "loyalty_notregistered": {

                currentView=  createNotEnrolledView(container, currentView, activity, dialogs.get(position));
                break;
            }
            case "loyalty_registered":{
                CartProductModel.Dialog dialog = dialogs.get(position);
                // The inflater is fetched for each page and stored in the field. The page is
                // inflated against the container without attaching, then added explicitly, because
                // PagerAdapter expects instantiateItem to add its own view.
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.loyalt_screen, container, false);
                container.addView(view);
                TextView title = view.findViewById(R.id.stickyBannerTitle);
                TextView subTitle = view.findViewById(R.id.sub_title_tv);
                TextView giftDescription = view.findViewById(R.id.gift_description);
                ImageView giftImage = view.findViewById(R.id.gift_image);
                ProgressBar progressBar = view.findViewById(R.id.progressBar);
                title.setText(Html.fromHtml(dialog.getTitle()));
                // Subtitle and content are hidden entirely when empty, not just blanked, so they
                // take no space on the page.
                subTitle.setVisibility(AppUtils.isNotEmpty(dialog.getSubtitle()) ? View.VISIBLE : View.GONE);
                subTitle.setText(AppUtils.isNotEmpty(dialog.getSubtitle()) ? Html.fromHtml(dialog.getSubtitle()) : "");
                giftDescription.setVisibility(AppUtils.isNotEmpty(dialog.getContent()) ? View.VISIBLE : View.GONE);
                giftDescription.setText(AppUtils.isNotEmpty(dialog.getContent()) ? Html.fromHtml(dialog.getContent()) : "");
                Glide.with(activity).load(dialog.getImage()).error(R.drawable.logas_place_holder).fitCenter()
                        .into(giftImage);
                // getProgresstatus() feeds ProgressBar.setProgress directly, so it is read on the
                // bar's max scale, which is 100 unless the layout sets another.
                progressBar.setProgress(dialog.getProgresstatus());
                currentView= view;
                break;
            }
            default:
                currentView=  createNotEnrolledView(container, currentView, activity, dialogs.get(position));
                break;
        }

        return currentView;
    }

    public final View createNotEnrolledView(ViewGroup container, View view, Activity activity, CartProductModel.Dialog dialog) {
        // Inflated with no parent, then added to the container; title and content go through
        // Html.fromHtml without the emptiness checks used for registered dialogs.
        View itemView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.loyalty_not_enrolled, null);
        container.addView(itemView);
        ImageView productImage = itemView.findViewById(R.id.produ_iv);
        TextView description = itemView.findViewById(R.id.desc);
        TextView title = itemView.findViewById(R.id.title_tv);
        Glide.with(activity).load(dialog.getImage()).error(R.drawable.logas_place_holder).into(productImage);
        description.setText(Html.fromHtml(dialog.getContent()));
        title.setText(Html.fromHtml(dialog.getTitle()));
        return itemView;
    }
}
