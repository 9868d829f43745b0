/*
 * Gson binding for the home feed response. The root carries ticker items, an events block,
 * settings images, the layout sections, a status with message and a server entry. Each Listdata
 * section reads its MainData items through PersonDeSerializer, and a MainData may nest further
 * MainData under its own "data" key, so the items form a tree. Events groups update notices,
 * analytics, popups, dialogs, chat and loan switches, cart quantity and maintenance entries.
 * Styling, visibility and tap targets come from Style, Show, Param and Button, while product
 * blocks reuse BrandModel.Product.
 */
package store.logastech.logas.logas.model.HomeFeed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class HomeFeedModel {

    @SerializedName("ticker")
    private List<CartProductModel.Ticker> ticker;

    /**
     * Null when the response omits "events", and each block inside it can be null on its own as
     * well.
     */
    @SerializedName("events")
    public Events events;

    public List<CartProductModel.Ticker> getTicker() {
        return ticker;
    }

    public void setTicker(List<CartProductModel.Ticker> ticker) {
        this.ticker = ticker;
    }

    @SerializedName("settings")
    public Settings settings;
    /**
     * Null when the "listdata" key is missing; callers must check before iterating.
     */
    @SerializedName("listdata")
    public List<Listdata> listdata = null;
    @SerializedName("status")
    private Boolean status;
    @SerializedName("status_message")
    public String statusMessage;
    @SerializedName("server")
    private Server server;

    /**
     * Static, so it needs no enclosing HomeFeedModel. header is itself a Style, so a section can
     * carry a separate style for its header, nested as deep as the JSON goes. The boxed Integer
     * fields are null when absent.
     */
    public static class  Style {

        @SerializedName("image-width")
        public Integer imagewidth;
        @SerializedName("height")
        public Integer height;
        @SerializedName("image-height")
        public Integer imageheight;
        @SerializedName("margin")
        public Margin margin;
        @SerializedName("padding")
        public Padding padding;
        @SerializedName("text-color")
        public String textcolor;
        /**
         * Kept as a string, so whoever applies the size must parse it.
         */
        @SerializedName("text-size")
        public String textsize;
        @SerializedName("text-align")
        public String textalign;
        @SerializedName("vertical-align")
        public String verticalalign;
        @SerializedName("bg-color")
        public String bgcolor;
        @SerializedName("bg-image")
        public String bgimage;
        @SerializedName("border-radius")
        public BorderRadius borderradius;
        @SerializedName("header")
        public Style header;
        /**
         * Unlike the boxed fields around them, these are primitive booleans, so a missing key
         * leaves them false, never null.
         */
        @SerializedName("title")
        public boolean title;
        @SerializedName("subtitle")
        public boolean subtitle;
        @SerializedName("width")
        public Integer width;
    }

    /**
     * The object form of "video", used by MainData and Listdata. MainDatas and Popup take "video"
     * as a plain string instead, so the same key needs a different JSON shape per class, and a
     * mismatch is a parse error.
     */
    public class APiVideos{
        @SerializedName("path")
        public String path;
        @SerializedName("btn_text")
        public String btn_text;
    }

    public class StyleHeader {

        @SerializedName("margin")
        public Margin margin;
        @SerializedName("padding")
        public Padding padding;

    }

    /**
     * btnname maps from the "buttonname" key; params carries only a link.
     */
    public class Dialog {

        @SerializedName("type")
        public String type;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("image")
        public String image;
        @SerializedName("buttonname")
        public String btnname;
        @SerializedName("params")
        public Param params;
        @SerializedName("target")
        public String target;

    }

    public class Button {

        @SerializedName("title")
        public String title;
        @SerializedName("param")
        public Param param;
        @SerializedName("target")
        public String target;
        @SerializedName("style")
        public Style style;

    }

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

    /**
     * quantity is boxed, so it is null when the cart block has no "quantity" key.
     */
    public class Cart {

        @SerializedName("quantity")
        public Integer quantity;

    }

    /**
     * One item of a section. data lists child MainData of the same shape, so Gson reads nested
     * content recursively. The nested list has no adapter of its own: a shape error anywhere
     * inside it is caught only by the enclosing section's PersonDeSerializer, which then drops
     * that section's whole data list.
     */
    public class MainData {


        @SerializedName("id")
        public String id;
        @SerializedName("banner_id")
        public String banner_id;
        @SerializedName("header")
        public Boolean header;
        @SerializedName("data")
        public List<HomeFeedModel.MainData> data;
        @SerializedName("layout")
        public String layout;
        @SerializedName("show")
        public Show show;
        @SerializedName("style")
        public Style style;
        @SerializedName("icon")
        public String icon;
        @SerializedName("image")
        public String image;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("param")
        public Param param;
        @SerializedName("target")
        public String target;
        /**
         * Uses BrandModel.Product, so paging and price values arrive as strings.
         */
        @SerializedName("products")
        public BrandModel.Product products;
        @SerializedName("video")
        public APiVideos video;
    }

    /**
     * Has the same fields as MainData apart from id, banner_id and the nested data list, and takes
     * video as a plain string rather than an APiVideos object.
     */
    public class MainDatas {

        @SerializedName("header")
        public Boolean header;
        @SerializedName("layout")
        public String layout;
        @SerializedName("show")
        public Show show;
        @SerializedName("style")
        public Style style;
        @SerializedName("icon")
        public String icon;
        @SerializedName("image")
        public String image;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("param")
        public Param param;
        @SerializedName("target")
        public String target;
        @SerializedName("products")
        public BrandModel.Product products;
        @SerializedName("video")
        public String video;
    }

    public static class Param {

        @SerializedName("link")
        public String link;

    }

    /**
     * duration is a primitive int, so a popup without "duration" gets 0. The same class backs both
     * the popup list and the single animation entry in Events.
     */
    public class Popup {
        @SerializedName("duration")
        public int duration;
        @SerializedName("title")
        public String title;
        @SerializedName("image")
        public String image;
        @SerializedName("target")
        public String target;
        @SerializedName("param")
        public Param param;
        @SerializedName("show")
        public Show show;
        @SerializedName("video")
        public String video;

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
     * Images maps two image strings under "images".
     */
    public class Settings {

        @SerializedName("images")
        public Images images;

    }

    /**
     * Only customer_id is mapped; this class is the params type for Event and Analytic.
     */
    public class Params {

        @SerializedName("customer_id")
        public String customer_id;

    }

    public class Ios{
        @SerializedName("force")
        private String force;
        @SerializedName("version")
        private String version;
    }

    /**
     * Boxed flags, null when absent. subtitle is private, so Gson fills it by reflection and
     * callers read it through getSubtitle.
     */
    public static class Show {

        @SerializedName("header")
        public Boolean header;

        public Boolean getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Boolean subtitle) {
            this.subtitle = subtitle;
        }

        @SerializedName("subtitle")
        private Boolean subtitle;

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

        @SerializedName("amount")
        private Boolean amount;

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
        private Params params;

    }

    public class Google {

        @SerializedName("analytics")
        private Analytic analytics;

    }

    /**
     * Unlike BrandModel.Analytics, this form carries a params object beside its events list.
     */
    public class Analytic{
        @SerializedName("params")
        private Params params;
        @SerializedName("events")
        private List<Event> events = null;
    }

    /**
     * Adds image, title and message to the version and force strings found in BrandModel's form;
     * every field is a string.
     */
    public class Android {

        @SerializedName("version")
        public String version;
        @SerializedName("image")
        public String image;
        @SerializedName("title")
        public String title;
        @SerializedName("message")
        public String message;
        @SerializedName("force")
        public String force;

    }

    public class Update {

        @SerializedName("android")
        public Android android;
        @SerializedName("ios")
        public Ios ios;

    }

    public class Server {

        @SerializedName("url")
        private String url;
        @SerializedName("ip")
        private String ip;

    }

    public class Listdata {

        /**
         * Parsed through PersonDeSerializer. If this section's data has the wrong JSON shape, for
         * example an object where an array is expected, the field becomes null and the rest of the
         * response still parses, so callers must null-check it.
         */
        @SerializedName("data")
        @JsonAdapter(PersonDeSerializer.class)
        public List<MainData> data;
        @SerializedName("products")
        public BrandModel.Product products;
        @SerializedName("columns")
        public Integer columns;
        @SerializedName("rows")
        public Integer rows;
        @SerializedName("video")
        public APiVideos video;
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
        public Param param;
        @SerializedName("target")
        public String target;
        @SerializedName("type")
        public String type;
        @SerializedName("tabs")
        public List<String> tabs = null;
        @SerializedName("button")
        public Button button;

    }

    public class Chat {

        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("chat_url")
        public String chatUrl;

    }

    public class ApplyLoan {

        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("loan_url")
        public String loanUrl;

    }

    public class Events {

        @SerializedName("update")
        public Update update;
        @SerializedName("google")
        public Google google;
        /**
         * A list of popups, while animation below is a single Popup with the same fields.
         */
        @SerializedName("popup")
        public List<Popup> popup;
        @SerializedName("apply_loan")
        public ApplyLoan applyLoan;
        @SerializedName("chat")
        public Chat chat;
        @SerializedName("cart")
        public Cart cart;
        @SerializedName("animation")
        public Popup animation;
        @SerializedName("dialog")
        public List<Dialog> dialog = null;
        /**
         * Untyped, so Gson fills it with generic values (maps for objects, lists, strings, Double
         * for numbers, booleans), and readers must check instance types before casting.
         */
        @SerializedName("maintenance")
        public List<Object> maintenance = null;

    }

    public class Images {

        @SerializedName("logas_cash")
        public String logas_cash;
        @SerializedName("logas_rewards")
        public String logas_rewards;

    }
}
