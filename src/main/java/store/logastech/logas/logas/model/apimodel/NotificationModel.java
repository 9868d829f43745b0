/*
 * Plain holder for one notification's id, customer id, message, type and sent date, all as
 * strings.
 */
package store.logastech.logas.logas.model.apimodel;

public class NotificationModel {

    public String id ;
    public String customer_id ;
    public String Message ;
    public String type;
    public String Date_Sent;

}
