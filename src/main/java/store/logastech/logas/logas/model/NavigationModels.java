/*
 * Gson target for the navigation menu response, holding a status flag and message, a list of
 * ListDataum sections and a ticker list. Each section carries layout and grid settings plus its
 * ShowData entries, and a ShowData can nest further ShowData through its own data list, so the
 * menu forms a tree of any depth. Fields are matched by their @SerializedName keys, and object
 * fields are null when their key is missing.
 */
package store.logastech.logas.logas.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class NavigationModels {
    @SerializedName("status")
    public Boolean status;
    @SerializedName("status_message")
    public String statusMessage;
    @SerializedName("listdata")
    public List<NavigationModels.ListDataum> listdata = null;


    /**
     * One menu section, holding its display settings and its ShowData entries.
     */
    public class ListDataum {

        @SerializedName("orientation")
        public String orientation;
        @SerializedName("data")
        public List<NavigationModels.ShowData> data = null;
        @SerializedName("layout")
        public String layout;
        @SerializedName("rows")
        public Integer rows;
        @SerializedName("columns")
        public Integer columns;
        @SerializedName("target")
        public String target;
        @SerializedName("style")
        public HomeFeedModel.Style style;
        @SerializedName("show")
        public HomeFeedModel.Show show;
        @SerializedName("type")
        public String type;
        @SerializedName("icon")
        public String icon;
    }

    /**
     * One menu entry, which may hold child entries in data.
     */
    public class ShowData {

        /**
         * A primitive boolean, so an entry without sub_menu reads as false rather than null.
         */
        @SerializedName("sub_menu")
        public boolean submenu;
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle")
        public String subtitle;
        @SerializedName("icon")
        public String icon;
        @SerializedName("image")
        public String image;
        @SerializedName("selected_image")
        public String selected_image;
        @SerializedName("nav_newimage_id")
        public String nav_newimage_id;
        @SerializedName("type")
        public String type;
        @SerializedName("target")
        public String target;
        @SerializedName("show")
        public HomeFeedModel.Show show;
        @SerializedName("param")
        public HomeFeedModel.Param param;
        @SerializedName("style")
        public HomeFeedModel.Style style;
        @SerializedName("layout")
        public String layout;
        /**
         * Children of this entry, null when the key is absent, so code walking the tree checks for
         * null before descending.
         */
        @SerializedName("data")
        public List<ShowData> data = null;
        @SerializedName("orientation")
        public String orientation;
        @SerializedName("columns")
        public Integer columns;
        @SerializedName("rows")
        public Integer rows;
    }

    /**
     * Private with a getter and setter, unlike the public fields above, yet still filled from the
     * ticker key.
     */
    @SerializedName("ticker")
    private List<CartProductModel.Ticker> ticker;

    public List<CartProductModel.Ticker> getTicker() {
        return ticker;
    }

    public void setTicker(List<CartProductModel.Ticker> ticker) {
        this.ticker = ticker;
    }
}
