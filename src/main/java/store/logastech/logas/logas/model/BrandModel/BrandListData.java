/*
 * Gson target for a brand list section that holds layout and grid settings, tab titles and grouped
 * items.
 */
package store.logastech.logas.logas.model.BrandModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

public class BrandListData {
    @SerializedName("layout")
    public String layout;
    @SerializedName("style")
    public HomeFeedModel.Style style;
    @SerializedName("rows")
    public Integer rows;
    @SerializedName("columns")
    public Integer columns;
    @SerializedName("orientation")
    public String orientation;
    @SerializedName("type")
    public String type;
    @SerializedName("tabs")
    public List<String> tabs = new ArrayList<>();
    @SerializedName("data")
    public List<List<BrandDatanum>> data = new ArrayList<>();
    @SerializedName("title")
    public String title;
    @SerializedName("show")
    public HomeFeedModel.Show show;
}
