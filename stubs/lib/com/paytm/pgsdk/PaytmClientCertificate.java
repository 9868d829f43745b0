// Stand-in for the Paytm PG SDK (com.paytm.pgsdk), which no Maven registry serves.
// Client certificate handed to PaytmPGService.initialize; the app passes null.
package com.paytm.pgsdk;

public class PaytmClientCertificate {

    public final String password;
    public final String fileName;

    public PaytmClientCertificate(String password, String fileName) {
        this.password = password;
        this.fileName = fileName;
    }
}
