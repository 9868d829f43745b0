/*
 * Holds a grouped product response: status, ticker, tabs, the products of the current page, paging
 * counts, colours, descriptions, delivery info and images. Apart from images and image_arr, every
 * mapped field is private and reached through getters and setters that return and replace the
 * stored references as they are, without copying. Products reuse MultipleProductDetail.Products,
 * and image_list reuses ProductDetailModel.Images. Each Tab pairs a model name, a model id and a
 * link.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Type2Model {

    /**
     * status is a boxed Boolean, so it is null rather than false when the key is absent; a caller
     * that unboxes it must check for null first.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("ticker")
    private List<CartProductModel.Ticker> ticker;
    /**
     * tab and products start null rather than empty, unlike images and image_arr, so code that
     * iterates them must handle a response where the key is missing.
     */
    @SerializedName("tab")
    private List<Tab> tab = null;
    @SerializedName("products")
    private List<MultipleProductDetail.Products> products = null;
    /**
     * The paging counts are boxed Integers read as JSON numbers. Each is null when its key is
     * absent, so arithmetic or comparisons such as currentPage against totalPage need a null check
     * before unboxing.
     */
    @SerializedName("total_page")
    private Integer totalPage;
    @SerializedName("current_page")
    private Integer currentPage;
    @SerializedName("showing_products")
    private Integer showingProducts;
    @SerializedName("total_products")
    private Integer totalProducts;
    @SerializedName("next_page_url")
    private String nextPageUrl;
    @SerializedName("cart_size")
    private Integer cartSize;

    @SerializedName("default_color")
    private String default_color;

    @SerializedName("selected_color")
    private String selected_color;

    @SerializedName("description")
    private String description;

    @SerializedName("alldescription")
    private String alldescription;

    @SerializedName("parent_id")
    private String parentId;

    @SerializedName("title")
    private String title;

    @SerializedName("delivery_days")
    private String delivery_days;

    /**
     * This is a primitive, so it reads false when omitted; its accessor uses the is prefix.
     */
    @SerializedName("show_delivery_timline")
    private boolean show_delivery_timline;

    /**
     * images and image_arr are public and initialised empty, and they also have setters that
     * replace the whole list.
     */
    @SerializedName("images")
    public ArrayList<String> images = new ArrayList<>();

    @SerializedName("image_list")
    public ArrayList<ProductDetailModel.Images> image_arr = new ArrayList<>();

    @SerializedName("status_message")
    private String statusMessage;


    public String getDelivery_days() {
        return delivery_days;
    }

    public void setDelivery_days(String delivery_days) {
        this.delivery_days = delivery_days;
    }

    public boolean isShow_delivery_timline() {
        return show_delivery_timline;
    }

    public void setShow_delivery_timline(boolean show_delivery_timline) {
        this.show_delivery_timline = show_delivery_timline;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ProductDetailModel.Images> getImage_arr() {
        return image_arr;
    }

    public void setImage_arr(ArrayList<ProductDetailModel.Images> image_arr) {
        this.image_arr = image_arr;
    }


    public List<CartProductModel.Ticker> getTicker() {
        return ticker;
    }

    public void setTicker(List<CartProductModel.Ticker> ticker) {
        this.ticker = ticker;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAlldescription() {
        return alldescription;
    }

    public void setAlldescription(String alldescription) {
        this.alldescription = alldescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefault_color() {
        return default_color;
    }

    public void setDefault_color(String default_color) {
        this.default_color = default_color;
    }

    public String getSelected_color() {
        return selected_color;
    }

    public void setSelected_color(String selected_color) {
        this.selected_color = selected_color;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Tab> getTab() {
        return tab;
    }

    public void setTab(List<Tab> tab) {
        this.tab = tab;
    }

    /**
     * Returns the stored list itself, so adding to it or clearing it changes this model's
     * products.
     */
    public List<MultipleProductDetail.Products> getProducts() {
        return products;
    }

    public void setProducts(List<MultipleProductDetail.Products> products) {
        this.products = products;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getShowingProducts() {
        return showingProducts;
    }

    public void setShowingProducts(Integer showingProducts) {
        this.showingProducts = showingProducts;
    }

    public Integer getTotalProducts() {
        return totalProducts;
    }

    public void setTotalProducts(Integer totalProducts) {
        this.totalProducts = totalProducts;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public Integer getCartSize() {
        return cartSize;
    }

    public void setCartSize(Integer cartSize) {
        this.cartSize = cartSize;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * The JSON key model_id maps to the field modelId, while its accessors are named getModel_id
     * and setModel_id.
     */
    public class Tab {

        @SerializedName("model")
        private String model;
        @SerializedName("model_id")
        private String modelId;
        @SerializedName("link")
        private String link;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModel_id() {
            return modelId;
        }

        public void setModel_id(String modelId) {
            this.modelId = modelId;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

}
