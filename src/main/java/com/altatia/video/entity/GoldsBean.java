package com.altatia.video.entity;

/**
 * RechargeBean with number and give_number added; its toString prints only these two and none of
 * the inherited fields.
 */
public class GoldsBean extends RechargeBean {

    private int number;
    private int give_number;

    public int getGiveNumber() {
        return give_number;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "GoldsBean{" +
                "number=" + number +
                ", give_number=" + give_number +
                '}';
    }
}
