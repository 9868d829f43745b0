/*
 * Plain holder for one membership plan's title, product ID, amount and month, all kept as strings
 * with a getter and setter each; nothing is validated or converted.
 */
package store.logastech.logas.logas.model;

public class PrimeMembershipModel {
    /**
     * No initial values, so each field reads null until its setter runs, unlike the empty-string
     * defaults of the order summary model.
     */
    private String primeMembershipTitle;
    private String primeMembershipProductID;
    private String primeMembershipAmount;
    private String primeMembershipMonth;

    public String getPrimeMembershipAmount() {
        return primeMembershipAmount;
    }

    public String getPrimeMembershipMonth() {
        return primeMembershipMonth;
    }

    public String getPrimeMembershipProductID() {
        return primeMembershipProductID;
    }

    public String getPrimeMembershipTitle() {
        return primeMembershipTitle;
    }

    public void setPrimeMembershipAmount(String primeMembershipAmount) {
        this.primeMembershipAmount = primeMembershipAmount;
    }

    public void setPrimeMembershipMonth(String primeMembershipMonth) {
        this.primeMembershipMonth = primeMembershipMonth;
    }

    public void setPrimeMembershipProductID(String primeMembershipProductID) {
        this.primeMembershipProductID = primeMembershipProductID;
    }

    public void setPrimeMembershipTitle(String primeMembershipTitle) {
        this.primeMembershipTitle = primeMembershipTitle;
    }
}
