/*
 * Holds a payment transaction result. With no annotations, a name-based mapper such as Gson
 * matches these upper-case fields only to keys spelled the same way; amounts and dates stay
 * strings.
 */
package store.logastech.logas.logas.model.apimodel;

public class PaymentStatusModel {
            public String BANKTXNID ;
            public String MID;
            public String ORDERID;
            public String REFUNDAMT;
            public String RESPCODE;
            public String RESPMSG;
            public String STATUS;
            public String TXNAMOUNT;
            public String TXNDATE;
            public String TXNID;
            public String TXNTYPE;
}
