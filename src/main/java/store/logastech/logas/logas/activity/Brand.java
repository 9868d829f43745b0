/*
 * Brand screen that starts an HttpApiTask to the brand endpoint in onCreate, with a
 * BrandResponseCallback bound to this activity. loadBrands clears BrandSingleTon, parses the JSON
 * held in AppConfig.paymentMethod into a HomeFeedModel and appends its listdata entries to the
 * given activity's brands list. Tab selection moves the view pager to the same position.
 */
package store.logastech.logas.logas.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ApiUrls;
import app.core.AppConfig;
import app.ui.handlers.BrandResponseCallback;
import app.network.HttpApiTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.BrandSingleTon;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class Brand extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public ViewPager viewPager;
    public  List<HomeFeedModel.Listdata> brands = new ArrayList<>();
    public HomeFeedModel homeFeed;
    public String brandUrl = ApiUrls.BASE_URL + "index.php?route=restapi/v2/app/category/brand";



    /**
     * The brands list itself is not cleared here, so each call appends listdata again. A null
     * AppConfig.paymentMethod makes this method throw.
     */
    public static void loadBrands(Brand brand) {

        BrandSingleTon.getInstance().clearArray();


        GsonBuilder gsonBuilder = new GsonBuilder();
       gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();


        Log.e("Brandresponse1", AppConfig.paymentMethod);
        brand.homeFeed = gson.fromJson(AppConfig.paymentMethod, HomeFeedModel.class);

        Log.e("Brandresponse12", brand.homeFeed.toString());
        for(int i=0; i<brand.homeFeed.listdata.size();i++)
        {
            brand.brands.add(brand.homeFeed.listdata.get(i));
        }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);

        TabLayout tabLayout = findViewById(R.id.simpleTabLayout);
        viewPager = findViewById(R.id.simpleViewPager);
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("user_id", "customer_id"));

        new HttpApiTask(this, true, true, false, params, brandUrl, new BrandResponseCallback(Brand.this));

    }





    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index and pager page index are the same.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


}
