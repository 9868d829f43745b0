/*
 * Gson data holder for one section of the checkout screen. Section fields such as type, layout,
 * columns, rows, title, style and show come from JSON. The section's entries arrive under "data"
 * as NewCheckoutData objects, and its ticker items under "ticker". The subtitle_2 to subtitle_10
 * slots and viewType carry no @SerializedName and can also be set in code after parsing.
 * NewCheckoutModel holds a list of these sections under "listdata".
 */
package store.logastech.logas.logas.model.NewCheckoutModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;
import store.logastech.logas.logas.model.apimodel.CartProductModel;

public class NewCheckoutList {

        @SerializedName("type")
        private String type;
        @SerializedName("layout")
        private String layout;
        /**
         * Columns and rows are boxed Integers, so an absent key leaves null. Unboxing null, for
         * example in "int c = list.getColumns();", throws NullPointerException.
         */
        @SerializedName("columns")
        private Integer columns;
        @SerializedName("rows")
        private Integer rows;
        @SerializedName("orientation")
        private String orientation;
        @SerializedName("coupon_id")
        private String coupon_id;
        /**
         * If the JSON has no "data" key the list stays null, not empty, so callers must check for
         * null before iterating or calling size().
         */
        @SerializedName("data")
        private List<NewCheckoutData> data = null;
        @SerializedName("show")
        private HomeFeedModel.Show show;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;
        /**
         * subtitle_2 has no annotation and no initializer, so it starts as null. Gson maps it only
         * by its field name under the default naming policy.
         */
        private String subtitle_2;
        /**
         * subtitle_3 to subtitle_10 start as the empty string. The implicit no-argument
         * constructor runs these initializers, so they stay "" when their keys are absent. An
         * explicit JSON null still replaces them with null, because Gson writes null into
         * non-primitive fields.
         */
        private String subtitle_3 ="";
        private String subtitle_4 = "";
        private String subtitle_5 = "";
        private String subtitle_6 = "";
        private String subtitle_7 = "";
        private String subtitle_8 = "";
        private String subtitle_9 = "";
        private String subtitle_10 = "";
        @SerializedName("style")
        private HomeFeedModel.Style style;
        @SerializedName("amount")
        private String amount;
        @SerializedName("target")
        private String target;
        @SerializedName("image")
        private String image;
        @SerializedName("param")
        private HomeFeedModel.Param param;
        /**
         * As with "data", a missing "ticker" key leaves null rather than an empty list.
         */
        @SerializedName("ticker")
        private List<CartProductModel.Ticker> ticker = null;
        /**
         * viewType has no annotation and is 0 until setViewType is called, so every section that
         * is never assigned a type shares view type 0.
         */
        private int viewType;

        public String getType() {
            return type;
        }

        public String getLayout() {
            return layout;
        }

        public Integer getColumns() {
            return columns;
        }

        public Integer getRows() {
            return rows;
        }

        public String getOrientation() {
            return orientation;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public List<NewCheckoutData> getData() {
            return data;
        }

        public HomeFeedModel.Show getShow() {
            return show;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getSubtitle_2() {
            return subtitle_2;
        }

        public HomeFeedModel.Style getStyle() {
            return style;
        }

        public String getAmount() {
            return amount;
        }

        public String getTarget() {
            return target;
        }

        public String getImage() {
            return image;
        }

        public HomeFeedModel.Param getParam() {
            return param;
        }

        public int getViewType() {
            return viewType;
        }

        /**
         * The setter returns the value it stores. That lets a caller assign and use the view type
         * in one expression, for example "return item.setViewType(2);", which returns 2.
         */
        public int setViewType(int viewType) {
            this.viewType = viewType;
            return viewType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setColumns(Integer columns) {
            this.columns = columns;
        }

        public void setRows(Integer rows) {
            this.rows = rows;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setData(List<NewCheckoutData> data) {
            this.data = data;
        }

        public void setShow(HomeFeedModel.Show show) {
            this.show = show;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setSubtitle_2(String subtitle_2) {
            this.subtitle_2 = subtitle_2;
        }

        public String getSubtitle_3() {
            return subtitle_3;
        }

        public String getSubtitle_4() {
            return subtitle_4;
        }

        public String getSubtitle_5() {
            return subtitle_5;
        }

        public String getSubtitle_6() {
            return subtitle_6;
        }

        public String getSubtitle_7() {
            return subtitle_7;
        }

        public String getSubtitle_8() {
            return subtitle_8;
        }

        public String getSubtitle_9() {
            return subtitle_9;
        }

        public String getSubtitle_10() {
            return subtitle_10;
        }

        public void setSubtitle_3(String subtitle_3) {
            this.subtitle_3 = subtitle_3;
        }

        public void setSubtitle_4(String subtitle_4) {
            this.subtitle_4 = subtitle_4;
        }

        public void setSubtitle_5(String subtitle_5) {
            this.subtitle_5 = subtitle_5;
        }

        public void setSubtitle_6(String subtitle_6) {
            this.subtitle_6 = subtitle_6;
        }

        public void setSubtitle_7(String subtitle_7) {
            this.subtitle_7 = subtitle_7;
        }

        public void setSubtitle_8(String subtitle_8) {
            this.subtitle_8 = subtitle_8;
        }

        public void setSubtitle_9(String subtitle_9) {
            this.subtitle_9 = subtitle_9;
        }

        public void setSubtitle_10(String subtitle_10) {
            this.subtitle_10 = subtitle_10;
        }


        public void setStyle(HomeFeedModel.Style style) {
            this.style = style;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setParam(HomeFeedModel.Param param) {
            this.param = param;
        }

        public List<CartProductModel.Ticker> getTicker() {
            return ticker;
        }

        public void setTicker(List<CartProductModel.Ticker> ticker) {
            this.ticker = ticker;
        }

}
