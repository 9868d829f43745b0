/*
 * Shows a swipeable gallery of one product's images, taken from JSON saved in the app's flow
 * values rather than fetched. When the stored flow value is "1", the JSON is read as a
 * ProductDetailModel and each image's popup URL is collected. Otherwise it is read as a
 * MultipleProductDetail, whose image list is used as is. The parsed title goes to the toolbar, and
 * ImagePagerAdapter turns each URL into one inflated banner page.
 */
package app.content;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

import java.util.ArrayList;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.apimodel.MultipleProductDetail;
import store.logastech.logas.logas.model.apimodel.ProductDetailModel;

public class ProductSliderFragment extends Fragment {

    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    public ArrayList<String> imageUrls;
    public ProductDetailModel productDetail;
    public MultipleProductDetail multipleDetail;
    public String title = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_slider, container, false);

        imageUrls = new ArrayList<>();

        try {
            String prodDet = app.prefs.AppUtils.getFlowValue(getActivity(), "fv_zoom_slider_image");
            String flow = app.prefs.AppUtils.getFlowValue(getActivity(), "fv_zoom_image_flow");
            // Any flow value other than "1", including an empty one, selects the
            // MultipleProductDetail format.
            if (AppUtils.isNotEmpty(flow) && flow.equals("1")) {
                if (AppUtils.isNotEmpty(prodDet)) {
                    productDetail = (ProductDetailModel) app.prefs.AppUtils.fromJson(prodDet,ProductDetailModel.class);
                    title = productDetail.heading_title;
                    for (int i = 0; i < productDetail.image_arr.size(); i++) {
                        imageUrls.add(productDetail.image_arr.get(i).popup);
                    }
                }
            } else {
                if (AppUtils.isNotEmpty(prodDet)) {
                    multipleDetail = (MultipleProductDetail) app.prefs.AppUtils.fromJson(prodDet,MultipleProductDetail.class);
                    title = multipleDetail.title;
                    // This replaces the empty list with the model's own list object, which the
                    // adapter then uses.
                    imageUrls = multipleDetail.images;
                }
            }

        } catch (Exception exception) {
            // A failure while parsing keeps any URLs added so far and leaves title empty unless it
            // was already set, so the screen still opens with what was read.
            exception.printStackTrace();
        }

        viewPager = rootView.findViewById(R.id.viewPager);
        app.prefs.AppUtils.setupTitleToolbar(getActivity(), title);

        // Initialize ViewPager adapter
        adapter = new ImagePagerAdapter(getActivity(), imageUrls);
        viewPager.setAdapter(adapter);

        return rootView;
    }

    public class ImagePagerAdapter extends PagerAdapter {
        public Activity activity;
        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(Activity activity, ArrayList<String> imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // An empty list yields a pager with no pages.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = activity.getLayoutInflater().inflate(R.layout.item_slider_banner, container, false);
            ImageView imageView = view.findViewById(R.id.slider_iv);
            app.prefs.AppUtils.loadImage(imageUrls.get(position), imageView, 0, 0);
            // The page must be added to the container here; destroyItem removes the same view when
            // the pager drops it.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
