/*
 * Gson target for a quantity discount that holds an integer quantity, with price and acprice kept
 * as strings.
 */
package store.logastech.logas.logas.model.BrandModel;

import com.google.gson.annotations.SerializedName;

public  class Discount {

    @SerializedName("acprice")
    private String acprice;
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("price")
    private String price;

}
