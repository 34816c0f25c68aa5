/*
 * Holds one detail record of nine fields; only change_number, created_at, remark and
 * transaction_type have getters. With no constructor or setters, the fields keep Java defaults (0
 * or null) unless filled by deserialization or reflection.
 */
package com.altatia.video.entity;

public class CDetailBean extends BaseBean{

    private int id;
    private int scene;
    private int number;
    private int change_number;
    private int transaction_type;
    private String tz;
    private String language;
    private String remark;
    private int created_at;

    public int getChangeNumber() {
        return change_number;
    }

    public int  getCreatedAt() {
        return created_at;
    }

    public String getRemark() {
        return remark;
    }

    public int getTransactionType() {
        return transaction_type;
    }

    /**
     * Prints all nine fields, including those without getters, and quotes the string fields.
     */
    @Override
    public String toString() {
        return "CDetailBean{" +
                "id=" + id +
                ", scene=" + scene +
                ", number=" + number +
                ", change_number=" + change_number +
                ", transaction_type=" + transaction_type +
                ", tz='" + tz + '\'' +
                ", language='" + language + '\'' +
                ", remark='" + remark + '\'' +
                ", created_at=" + created_at +
                '}';
    }
}
