/*
 * Mutable payment record holding a package name, an order id and an order number, a product id, a
 * purchase type and token, and two amounts kept as Strings. regaimount and amount start as "0", so
 * their getters return "0" until a setter runs.
 */
package com.altatia.video.entity;

/**
 * 支付
 */
public class PayBean extends BaseBean {

    private String package_name;
    private String orderId;
    /**
     * Written only through setSucessRegaimount; no other setter touches it.
     */
    private String regaimount="0";
    private String amount ="0";

    private String productId;
    private int    purchaseType;
    private String purchaseToken;
    /**
     * Separate from orderId; each has its own getter and setter, and neither is derived from the
     * other.
     */
    private  String order_number;

    public void setPackageName(String package_name) {
        this.package_name = package_name;
    }

    public void setProductId( String productid) {
        this.productId = productid;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /**
     * Stores the int as given, with no check against any fixed set of values.
     */
    public void setPurchaseType(int i) {
        this.purchaseType = i;
    }

    public void setSucessRegaimount(String regaimount) {
        this.regaimount = regaimount;
    }


    public String getRegaimount() {
        return regaimount;
    }
    public void setOrderNumber(String order_number){
        this.order_number=order_number;
    }

    public String getOrderNumber() {
        return order_number;
    }

    public String getPackageName() {
        return package_name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
