package app.data.model;

/**
 * The signed-in user's cached details: one row of users_table. id holds the customer id. Fields
 * whose column is named differently: shopName (userShopName), cityId (cityID), userType (the
 * server's user_status, userStatus column) and userStatus (the approval, userApprovalStatus
 * column).
 */
public class CartInfo {
    public Long id;
    public long customerId;
    public String userName;
    public String shopName;
    public String userPhone;
    public String cityName;
    public String cityId;
    public String userType;
    public String userStatus;
    public String isUserTester;
    public String isUserDeveloper;
}
