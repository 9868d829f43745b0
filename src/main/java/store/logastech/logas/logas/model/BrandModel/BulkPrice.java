/*
 * Gson target for one bulk-price tier, whose price, minimum quantity, acprice and title all arrive
 * as strings into private fields.
 */
package store.logastech.logas.logas.model.BrandModel;

import com.google.gson.annotations.SerializedName;

public  class BulkPrice {

    @SerializedName("price")
    private String price;
    @SerializedName("min_qty")
    private String minQty;
    @SerializedName("acprice")
    private String acprice;
    @SerializedName("title")
    private String title;

}
