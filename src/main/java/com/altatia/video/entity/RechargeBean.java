/*
 * Recharge option fields fall into two groups: id, sn, price, android_price and rebate have no
 * setters, while productPrice and currencyCode can be set after the object exists. price and
 * rebate have no getters either. GoldsBean extends this class.
 */
package com.altatia.video.entity;

public class RechargeBean extends BaseBean {

    private String android_price;
    private int id;
    private String price;
    private int rebate;
    private String sn;
    private String productPrice;
    /**
     * Starts as an empty string, unlike productPrice, which starts null.
     */
    private String currencyCode = "";

    public String getAndroidPrice() {
        return android_price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getId() {
        return id;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getSn() {
        return sn;
    }


    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * Omits productPrice and quotes rebate even though it is an int; for example, rebate 10 prints
     * as rebate='10'.
     */
    @Override
    public String toString() {
        return "RechargeBean{" +
                "id=" + id +
                ", sn='" + sn + '\'' +
                ", price='" + price + '\'' +
                ", android_price='" + android_price + '\'' +
                ", rebate='" + rebate + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                '}';
    }
}
