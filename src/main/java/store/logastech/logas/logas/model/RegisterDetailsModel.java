/*
 * Carries a registration form's values: setData fills all ten string fields in one call and the
 * getters read them back. There are no single setters, so changing one field means passing every
 * value again.
 */
package store.logastech.logas.logas.model;

public class RegisterDetailsModel {
    /**
     * Each field is null until setData is called.
     */
    private String name;
    private String business_name;
    private String email;
    private String pincode;
    private String state;
    private String gst_number;
    private String alternate_mobile;
    private String mobile_no;
    private String area;
    private String buyNowCheck;

    /**
     * Argument order differs from field order: state comes last, after area and buyNowCheck, so
     * callers must pass it tenth.
     */
    public void setData(String name, String business_name, String email, String pincode
            , String gst_number, String alternate_mobile, String mobile_no, String area, String buyNowCheck, String state) {
        this.name = name;
        this.business_name = business_name;
        this.email = email;
        this.pincode = pincode;
        this.gst_number = gst_number;
        this.alternate_mobile = alternate_mobile;
        this.mobile_no = mobile_no;
        this.area = area;
        this.buyNowCheck = buyNowCheck;
        this.state=state;
    }

    public String getAlternate_mobile() {
        return alternate_mobile;
    }

    public String getArea() {
        return area;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getBuyNowCheck() {
        return buyNowCheck;
    }

    public String getEmail() {
        return email;
    }

    public String getGst_number() {
        return gst_number;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getName() {
        return name;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }
}
