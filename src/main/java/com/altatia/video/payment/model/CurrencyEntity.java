/*
 * Plain data holder for one currency entry: its code, its display symbol and a price, all stored
 * as strings, with no parsing or checks applied by the getters and setters.
 */
package com.altatia.video.payment.model;

import com.altatia.video.entity.BaseBean;

public class CurrencyEntity extends BaseBean {
    private String CurrencyCode;
    private String currencySymbol;
    private String price;

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getPrice() {
        return price;
    }

    public void setCurrencyCode(String currencyCode) {
        this.CurrencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
