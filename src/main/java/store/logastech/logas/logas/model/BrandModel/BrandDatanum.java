/*
 * Gson target for one brand feed item, with each field filled from the JSON key in its
 * @SerializedName and left null when that key is absent. show, param and style reuse the nested
 * types of HomeFeedModel, and rows and columns are boxed, so they can be null too.
 */
package store.logastech.logas.logas.model.BrandModel;

import com.google.gson.annotations.SerializedName;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class BrandDatanum {
    @SerializedName("type")
    public String type;
    @SerializedName("target")
    public String target;
    @SerializedName("show")
    public HomeFeedModel.Show show;
    @SerializedName("layout")
    public String layout;
    @SerializedName("title")
    public String title;
    @SerializedName("rows")
    public Integer rows;
    @SerializedName("columns")
    public Integer columns;
    @SerializedName("orientation")
    public String orientation;
    @SerializedName("param")
    public HomeFeedModel.Param param;
    @SerializedName("style")
    public  HomeFeedModel.Style style;
    /**
     * products is read as a plain string, not as a list of product objects.
     */
    @SerializedName("products")
    public String products;
    @SerializedName("image")
    public String image;

}
