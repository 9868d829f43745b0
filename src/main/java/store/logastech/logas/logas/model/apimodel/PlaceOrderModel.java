/*
 * Holds an order id, a payment method and a checksum, all set together by the single constructor;
 * the class declares no no-argument constructor.
 */
package store.logastech.logas.logas.model.apimodel;

public class PlaceOrderModel {
    public String order_id;
    public String method;
    public String checksum;


    public PlaceOrderModel(String order_id, String method,String checksum) {
        this.order_id = order_id;
        this.method = method;
        this.checksum=checksum;

    }
}
