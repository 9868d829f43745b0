/*
 * Holds what an order placement returns: order number, total and product name, plus details of a
 * next cart (branch ID, hub ID, name and an int availability flag) and two string lists. Each
 * field has a plain getter and setter with no checks or conversion.
 */
package store.logastech.logas.logas.model;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderSummaryModel {
    /**
     * Strings start empty and lists start as new empty lists, so getters return non-null values
     * until a setter stores null.
     */
    private String orderNumber="";
    private String orderTotal="";
    private String nextCartBranchID="";
    private String nextCartHubID="";
    private String productName="";
    private String anotherCartName="";
    private int cart_available=0;
    private List<String> warehouseProductImagesOne =new ArrayList<>();
    private List<String> warehouseProductImages=new ArrayList<>();

    public String getAnotherCartName() {
        return anotherCartName;
    }

    public int getCart_available() {
        return cart_available;
    }

    public String getNextCartBranchID() {
        return nextCartBranchID;
    }

    public String getNextCartHubID() {
        return nextCartHubID;
    }


    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Returns the stored list itself, so adding to it changes this model.
     */
    public List<String> getWarehouseProductImages() {
        return warehouseProductImages;
    }

    public List<String> getWarehouseProductImagesOne() {
        return warehouseProductImagesOne;
    }

    public void setAnotherCartName(String anotherCartName) {
        this.anotherCartName = anotherCartName;
    }

    public void setCart_available(int cart_available) {
        this.cart_available = cart_available;
    }

    public void setNextCartBranchID(String nextCartBranchID) {
        this.nextCartBranchID = nextCartBranchID;
    }

    public void setNextCartHubID(String nextCartHubID) {
        this.nextCartHubID = nextCartHubID;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits by the caller
     * show through the getter.
     */
    public void setWarehouseProductImages(List<String> warehouseProductImages) {
        this.warehouseProductImages = warehouseProductImages;
    }

    public void setWarehouseProductImagesOne(List<String> warehouseProductImagesOne) {
        this.warehouseProductImagesOne = warehouseProductImagesOne;
    }
}
