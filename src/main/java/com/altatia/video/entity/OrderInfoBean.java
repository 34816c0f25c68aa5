package com.altatia.video.entity;

/**
 * Order record whose price is a String; only order_number and price have getters, and the other
 * four fields are visible only through toString.
 */
public class OrderInfoBean extends BaseBean {

    private String order_number;
    private int number;
    private int give_number;
    private String price;
    private int pay_type;
    private int device;

    public String getOrderNumber() {
        return order_number;
    }

    public String getPrice() {
        return price;
    }

    /**
     * price is printed without quotes, unlike order_number.
     */
    @Override
    public String toString() {
        return "OrderInfoBean{" +
                "order_number='" + order_number + '\'' +
                ", number=" + number +
                ", give_number=" + give_number +
                ", price=" + price +
                ", pay_type=" + pay_type +
                ", device=" + device +
                '}';
    }
}
