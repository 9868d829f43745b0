/*
 * Gson binding for a brand page response. The root holds an update notice, layout sections, a
 * popup, a status with message, ticker items and Google analytics events. Each Listdata section
 * nests HomeFeedModel.MainData items in a list of lists, and the Style, Show, Param and Button
 * shapes declared here supply its styling, visibility flags and tap targets. Gson fills every
 * field by reflection from its @SerializedName key, so a key missing from the JSON leaves the
 * field null, and nothing here checks the values. Product is also reused by HomeFeedModel items.
 */
package store.logastech.logas.logas.model.HomeFeed;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import store.logastech.logas.logas.model.apimodel.CartProductModel;
import store.logastech.logas.logas.model.apimodel.ProductListModel;

public class BrandModel {

    @SerializedName("update")
    public Update update;
    /**
     * Stays null when the response has no "listdata" key, so callers must check before iterating;
     * Gson assigns a freshly read list rather than appending to this one.
     */
    @SerializedName("listdata")
    public List<Listdata> listdata = null;
    @SerializedName("popup")
    public Popup popup;
    @SerializedName("status")
    private Boolean status;
    @SerializedName("status_message")
    public String statusMessage;
    /**
     * The item type is borrowed from CartProductModel, so the ticker JSON must match the shape
     * that class maps.
     */
    @SerializedName("ticker")
    private List<CartProductModel.Ticker> ticker;
    @SerializedName("google")
    private Google google;

    public List<CartProductModel.Ticker> getTicker() {
        return ticker;
    }

    public void setTicker(List<CartProductModel.Ticker> ticker) {
        this.ticker = ticker;
    }

    public static class  Style {

        @SerializedName("bg-color")
        public String bgcolor;
        @SerializedName("text-color")
        public String textcolor;
        @SerializedName("height")
        public Integer height;
        @SerializedName("width")
        public Integer width;
        @SerializedName("margin")
        public Margin margin;
        @SerializedName("padding")
        public Padding padding;
        @SerializedName("border-radius")
        public BorderRadius borderradius;

    }

    /**
     * Paging and price-range values arrive as strings, so callers must parse them before any
     * arithmetic or comparison.
     */
    public class Product {

        @SerializedName("cart_size")
        public String cartsize;
        @SerializedName("total_page")
        public String totalpage;
        @SerializedName("minprice")
        public String minprice;
        @SerializedName("maxprice")
        public String maxprice;
        /**
         * Item type is ProductListModel.Products; null when the "products" key is absent.
         */
        @SerializedName("products")
        public List<ProductListModel.Products> produc = null;
        @SerializedName("status")
        private Boolean status;
        @SerializedName("status_message")
        public String statusMessage;

    }

    /**
     * Pairs a label with a target string and a Param link, styled by the same Style used for
     * sections.
     */
    public class Button {

        @SerializedName("title")
        public String title;
        @SerializedName("param")
        public BrandModel.Param param;
        @SerializedName("target")
        public String target;
        @SerializedName("style")
        public BrandModel.Style style;

    }

    /**
     * Has the same all/right/left/top/bottom shape as Margin and Padding. Each value is an
     * independent nullable Integer, and nothing here resolves "all" against the per-side values.
     */
    public class BorderRadius {

        @SerializedName("all")
        public Integer all;
        @SerializedName("right")
        public Integer right;
        @SerializedName("left")
        public Integer left;
        @SerializedName("top")
        public Integer top;
        @SerializedName("bottom")
        public Integer bottom;

    }

    public class MainData implements Collection<HomeFeedModel.MainData> {


        @SerializedName("header")
        public Boolean header;
        @SerializedName("layout")
        public String layout;
        @SerializedName("show")
        public Show show;
        @SerializedName("style")
        public BrandModel.Style style;
        @SerializedName("icon")
        public String icon;
        @SerializedName("image")
        public String image;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("param")
        public BrandModel.Param param;
        @SerializedName("target")
        public String target;
        @SerializedName("products")
        public Product products;

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean contains(Object o) {
            return false;
        }

        @Override
        public Iterator<HomeFeedModel.MainData> iterator() {
            return null;
        }

        @Override
        public Object[] toArray() {
            return new Object[0];
        }

        @Override
        public <T> T[] toArray(T[] ts) {
            return null;
        }

        @Override
        public boolean add(HomeFeedModel.MainData mainData) {
            return false;
        }

        @Override
        public boolean remove(Object o) {
            return false;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            return false;
        }

        @Override
        public boolean addAll(Collection<? extends HomeFeedModel.MainData> collection) {
            return false;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            return false;
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return false;
        }

        @Override
        public void clear() {

        }

        @Override
        public int size() {
            return 0;
        }
    }

    /**
     * Only the "link" key is mapped; Gson skips any other keys under "param".
     */
    public static class Param {

        @SerializedName("link")
        public String link;

    }

    public class Popup {

        @SerializedName("title")
        public String title;
        @SerializedName("image")
        public String image;
        @SerializedName("target")
        public String target;
        @SerializedName("param")
        public BrandModel.Param param;
        @SerializedName("show")
        public BrandModel.Show show;

    }

    public class Padding {

        @SerializedName("all")
        public Integer all;
        @SerializedName("right")
        public Integer right;
        @SerializedName("left")
        public Integer left;
        @SerializedName("top")
        public Integer top;
        @SerializedName("bottom")
        public Integer bottom;

    }

    /**
     * Declares no fields, so Gson reads any "params" object into it and drops every key.
     */
    public class Params {
    }

    public class Ios{
        @SerializedName("force")
        private String force;
        @SerializedName("version")
        private String version;
    }

    /**
     * One layout section. data is a list of lists, so the JSON must be an array of arrays. This
     * field has no PersonDeSerializer, so a mismatched shape here makes the whole Gson parse fail
     * instead of nulling the field.
     */
    public class Listdata {

        @SerializedName("data")
        public List<List<HomeFeedModel.MainData>> data;
        @SerializedName("columns")
        public Integer columns;
        @SerializedName("rows")
        public Integer rows;
        @SerializedName("orientation")
        public String orientation;
        @SerializedName("layout")
        public String layout;
        @SerializedName("show")
        public Show show;
        @SerializedName("style")
        public Style style;
        @SerializedName("image")
        public String image;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("param")
        public BrandModel.Param param;
        @SerializedName("target")
        public String target;
        @SerializedName("type")
        public String type;
        /**
         * Plain tab labels; null when the section has no "tabs" key.
         */
        @SerializedName("tabs")
        public List<String> tabs = null;
        @SerializedName("button")
        public Button button;
    }

    /**
     * Each flag is a boxed Boolean, so an absent key gives null rather than false. Check with a
     * null test or Boolean.TRUE.equals before unboxing.
     */
    public static class Show {

        @SerializedName("header")
        public Boolean header;

        @SerializedName("icon")
        public Boolean icon;

        @SerializedName("image")
        public Boolean image;

        @SerializedName("title")
        public Boolean title;

        @SerializedName("description")
        public Boolean description;

        @SerializedName("button")
        public Boolean button;

    }

    public class Update {

        @SerializedName("android")
        public Android android;
        @SerializedName("ios")
        public BrandModel.Ios ios;

    }

    /**
     * version and force are both strings, so any version comparison must parse them first.
     */
    public class Android {

        @SerializedName("version")
        public String version;
        @SerializedName("force")
        public String force;

    }

    public class Margin {

        @SerializedName("all")
        public Integer all;
        @SerializedName("right")
        public Integer right;
        @SerializedName("left")
        public Integer left;
        @SerializedName("top")
        public Integer top;
        @SerializedName("bottom")
        public Integer bottom;

    }

    public class Event {

        @SerializedName("event")
        private String event;
        @SerializedName("params")
        private BrandModel.Params params;

    }

    /**
     * The chain runs google, then analytics, then events. Each Event pairs a name with a Params
     * object, which has no fields and so carries no values.
     */
    public class Google {

        @SerializedName("analytics")
        private BrandModel.Analytics analytics;

    }

    public class Analytics {

        @SerializedName("events")
        private List<BrandModel.Event> events = null;

    }
}
