package store.logastech.logas.logas.model.apimodel;

import java.util.ArrayList;

/**
 * The user's returns and exchanges. return_reason_id "1" marks an exchange; return_status may
 * hold HTML.
 */
public class UserReturnModel {

    public ArrayList<ReturnData> data;

    public class ReturnData {
        public String return_id;
        public String order_id;
        public String product;
        public String model;
        public String quantity;
        public String image;
        public String date_added;
        public String order_date;
        public String return_reason;
        public String return_reason_id;
        public String return_status;
        public String total;
    }
}
