/*
 * Holds the outcome of placing an order: greeting and status text, the order id and total, error
 * details, cashback display strings, and nested order_datas with a payment flag and code.
 */
package store.logastech.logas.logas.model.apimodel;

import com.google.gson.annotations.SerializedName;

public class PlaceOrderPayTMModel {
    public String heading_title;
    public String email;
    public String greetings;
    public String status_message;
    public String payment_code;
    public String name;
    public String order_id;
    public String total;
    //Error
    public boolean status;
    public String error_message;

    public String cashback_enable,cashback_heading,cashback_subheading,cashback_image;

    /**
     * order_datas starts as an empty object. A missing key therefore leaves payment false and
     * payment_code null, rather than leaving a null holder.
     */
    @SerializedName("order_datas")
    public OrderDatas order_datas=new OrderDatas();

    public class OrderDatas{
        public boolean payment;
        public String payment_code;
    }
}
