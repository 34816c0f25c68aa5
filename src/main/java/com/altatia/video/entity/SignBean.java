package com.altatia.video.entity;

/**
 * Holds id, gold, day, int status and boolean is_today; every field but id has a getter, none has
 * a setter, and toString prints all five.
 */
public class SignBean extends BaseBean {

    private int id;
    private int gold;
    private int day;
    private int status;
    private boolean is_today;

    public int getDay() {
        return day;
    }

    public int getGold() {
        return gold;
    }

    public int getStatus() {
        return status;
    }


    public boolean isToday() {
        return is_today;
    }

    @Override
    public String toString() {
        return "SignBean{" +
                "id=" + id +
                ", gold=" + gold +
                ", day=" + day +
                ", status=" + status +
                ", is_today=" + is_today +
                '}';
    }
}
