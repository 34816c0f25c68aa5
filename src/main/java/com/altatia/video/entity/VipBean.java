/*
 * Adds a name and a day count to RechargeBean; toString prints just these two, not any inherited
 * fields.
 */
package com.altatia.video.entity;

public class VipBean extends RechargeBean {

    private String name;
    private int days;

    public int getDays() {
        return days;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "VipBean{" +
                "name='" + name + '\'' +
                ", days=" + days +
                '}';
    }
}
