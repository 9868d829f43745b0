/*
 * Holds the main feed response that Gson fills from JSON: update data for each platform, the user,
 * a category tree, popups, special sections, brands, chat and loan links, banners, and many flat
 * display settings. List and object fields start non-null. When Gson builds the model through its
 * no-argument constructor, a key missing from the JSON leaves the empty default in place, while an
 * explicit JSON null replaces it. Categories nest banners and sub-categories, and sub-categories
 * nest further sub-categories through sub_cat, so the tree can be any depth. Scalar settings are
 * all strings, so readers parse any number or flag themselves.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainFeedModel {

    @SerializedName("update")
    public AppUpdate update = new AppUpdate();
    @SerializedName("user")
    public UserInfo user = new UserInfo();
    @SerializedName("category")
    public ArrayList<Category> category = new ArrayList<>();

    @SerializedName("popup")
    public ArrayList<Popup> popups = new ArrayList<>();

    @SerializedName("specials")
    public ArrayList<Specials> specials = new ArrayList<>();

    @SerializedName("brands")
    public ArrayList<Brands> brands = new ArrayList<>();

    /**
     * all_brands groups brands into named SpecialBrand sections, and each section holds its own
     * list of the same Brands type used by brands above.
     */
    @SerializedName("all_brands")
    public ArrayList<SpecialBrand> all_brands = new ArrayList<>();

    @SerializedName("chat")
    public ArrayList<ChatSupport> chat = new ArrayList<>();

    @SerializedName("apply_loan")
    public ArrayList<ApplyLoan> apply_loan = new ArrayList<>();

    @SerializedName("banners")
    public ArrayList<Banner> banners = new ArrayList<>();

    /**
     * The fields from here down have no annotation, so Gson matches each one by its exact field
     * name; renaming a field breaks that mapping unless a SerializedName is added. Values such as
     * force_update, min, max and cartquantity arrive as text and must be parsed by the reader.
     */
    public String calls;
    public String sharemsg;
    public String telephone;
    public String city;
    public String version_msg;
    public String update_type;
    public String force_update;
    public String version_avail;
    public String isUnderMaintainance;
    public String btn_msg;
    public String min;
    public String max;
    public String cartquantity;
    public String firstname;
    public String premium_brand_size;
    public String premium_brand_color;
    public String popular_brand_size;
    public String popular_brand_color;
    public String brand_size;
    public String main_category_size;

    public String rewards_wallet_background;
    public String rewards_wallet_image;
    public String rewards_wallet_heading;
    public String rewards_wallet_subheading;
    public String rewards_wallet_balance;
    public String rewards_cash_enable;

    public String logas_wallet_background;
    public String logas_wallet_image;
    public String logas_wallet_heading;
    public String logas_wallet_subheading;
    public String logas_wallet_balance;
    public String logas_cash_balance;
    public String logas_cash_enable;


    public class ApplyLoan {
        public String loan_url, enabled;
    }

    public class ChatSupport {
        public String chat_url, enabled;
    }

    /**
     * Carries separate update data for android and ios. Both start as empty AppUpdateData objects
     * whose version, changes and force stay null until the JSON fills them.
     */
    public class AppUpdate {
        @SerializedName("android")
        public AppUpdateData android = new AppUpdateData();

        @SerializedName("ios")
        public AppUpdateData ios = new AppUpdateData();
    }


    public class AppUpdateData {
        public String version;
        public String changes;
        public String force;
    }

    public class UserInfo {
        public String firstname;
        public String lastname;
        public String telephone;
        public String approved;
        public String status;
    }

    public class Category {
        public String category_id;
        public String name;
        public String image;
        public String link;

        @SerializedName("banners")
        public ArrayList<Banner> banners = new ArrayList<>();

        @SerializedName("sub_category")
        public ArrayList<SubCategory> sub_category = new ArrayList<>();

        /**
         * A node in the category tree: sub_cat holds children of the same type, so code walking
         * the tree must recurse until a node's sub_cat is empty or null. isHadChild and
         * isProductListType2 are strings, not booleans.
         */
        public class SubCategory {

            @SerializedName("banners")
            public ArrayList<Banner> banners = new ArrayList<>();

            public String category_id;
            public String name;
            public String category_title;
            public String category_title_color;
            public String isHadChild;
            public String isProductListType2;
            public String parent_id;
            public String image;
            public String link;
            public String type;

            /**
             * is_selected starts false and changes only through setIs_selected or a matching JSON
             * key. It has no annotation, so Gson reads it only from a key named is_selected.
             */
            public boolean is_selected = false;

            public void setIs_selected(boolean is_selected) {
                this.is_selected = is_selected;
            }


            @SerializedName("sub_cat")
            public ArrayList<SubCategory> sub_cat = new ArrayList<>();
        }

    }

    public class Popup {
        public String banner_id;
        public String image;
        public String name;
        public String link;
        public String prodid;
        public String breadcrumb;
        public String popup_type;
    }

    /**
     * A special section has its own Banners and Products types, which differ from the top-level
     * Banner class; name, color and font_color style the section.
     */
    public class Specials {

        @SerializedName("banners")
        public ArrayList<Banners> banners = new ArrayList<>();

        @SerializedName("products")
        public ArrayList<Products> products = new ArrayList<>();
        public String name;
        public String color;
        public String font_color;
        public String link;
        public String category_id;

        public class Banners {
            public String banner_id;
            public String image;
            public String name;
            public String link;
            public String breadcrumb;
        }

        public class Products {
            public String name;
            public String product_id;
            public String link;
            public String image;
            public String price;
            public String Type2Variant;
        }
    }

    public class Brands {
        public String name;
        public String link;
        public String image;
        public String parent_id;
        public String category_id;
        public String isHadChild;
        public String image_new;
        public String isProductListType2;
    }

    public class SpecialBrand {
        public String brand_id;
        public String name;
        public String font_color;

        @SerializedName("brands")
        public ArrayList<Brands> brands = new ArrayList<>();
    }

    public class Banner {
        /**
         * Every banner attribute, including start_date and end_date, is kept as a raw string; no
         * date is parsed here.
         */
        public String banner_id, banner_image_id, tier, language_id, name, image, type, breadcrumb, title, sort_order, banner_type, status, link_new, prodid, isoffer, start_date, end_date;
        public String link;
    }
}
