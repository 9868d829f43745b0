/*
 * Gson data holder for a brand-wise search response. The top level carries a status flag, a
 * message and the result sections under "listdata". Each section, a Listdatum, describes its
 * layout, grid size, title and orientation and holds its items under "data". Each item, a
 * SearchList, carries a title, image, id, navigation target and param, plus shared style and show
 * settings from HomeFeedModel. Data flows one way, from JSON into these objects, and is then read
 * through getters.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class BrandWiseSearchModel {

    /**
     * status is a boxed Boolean, so a missing key gives null, and unboxing it in a condition
     * throws NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("status_message")
    private String statusMessage;
    /**
     * A response without "listdata" leaves null here, not an empty list.
     */
    @SerializedName("listdata")
    private List<Listdatum> listdata = null;

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<Listdatum> getListdata() {
        return listdata;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setListdata(List<Listdatum> listdata) {
        this.listdata = listdata;
    }


    /**
     * Listdatum is a non-static inner class, so code that builds one directly needs an enclosing
     * instance, as in "response.new Listdatum()". Each section's items come from its "data" array.
     */
    public class Listdatum {

        @SerializedName("type")
        private String type;
        @SerializedName("layout")
        private String layout;
        /**
         * columns and rows are boxed Integers and become null when absent, so they must be
         * null-checked before they are unboxed for grid sizing.
         */
        @SerializedName("columns")
        private Integer columns;
        @SerializedName("rows")
        private Integer rows;
        @SerializedName("title")
        private String title;
        @SerializedName("show")
        private HomeFeedModel.Show show;
        @SerializedName("description")
        private String description;
        @SerializedName("orientation")
        private String orientation;
        @SerializedName("style")
        private HomeFeedModel.Style style;
        /**
         * Each section's item list stays null when the section has no "data" key.
         */
        @SerializedName("data")
        private List<SearchList> data = null;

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

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getOrientation() {
            return orientation;
        }

        public List<SearchList> getData() {
            return data;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setData(List<SearchList> data) {
            this.data = data;
        }


    }

    /**
     * SearchList is also a non-static inner class, so building one in code needs an enclosing
     * BrandWiseSearchModel instance. It holds one search result, and its target and param are read
     * back together through the getters below.
     */
    public class SearchList {

        @SerializedName("title")
        private String title;
        @SerializedName("image")
        private String image;
        @SerializedName("param")
        private HomeFeedModel.Param param;
        @SerializedName("target")
        private String target;
        @SerializedName("subtitle")
        private String subtitle;
        /**
         * The id is kept as a string, so numeric ids arrive as text and must be parsed if a number
         * is needed.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("style")
        private HomeFeedModel.Style style;
        @SerializedName("show")
        private HomeFeedModel.Show show;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public HomeFeedModel.Param getParam() {
            return param;
        }

        public String getTarget() {
            return target;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getId() {
            return id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setParam(HomeFeedModel.Param param) {
            this.param = param;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public HomeFeedModel.Style getStyle() {
            return style;
        }

        public HomeFeedModel.Show getShow() {
            return show;
        }

        public void setStyle(HomeFeedModel.Style style) {
            this.style = style;
        }

        public void setShow(HomeFeedModel.Show show) {
            this.show = show;
        }
    }
}
