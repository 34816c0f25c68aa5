/*
 * User record of ten data fields read through getters, plus an isTourist flag, the only field with
 * a setter. toString prints all eleven fields. As a Serializable class without serialVersionUID,
 * adding or renaming a field changes its computed serial id, and older serialized copies then fail
 * to load.
 */
package com.altatia.video.entity;

/**
 * 用户
 */
public class UserBean extends BaseBean {

    /**
     * Stored as an int, not a boolean; getDramaAutoPay returns it as is.
     */
    private int drama_auto_pay;
    private String id_number;
    private String authorization;
    private String nickname;
    private String avatar;
    private int sex;
    private int gold;
    private String motto;
    /**
     * An int returned unchanged by getVipTime; no conversion or comparison happens here.
     */
    private int vip_time;
    private int login_type;

    /**
     * Unlike the snake_case fields, this one has a setter, so code can mark a user as a tourist
     * after the other fields are filled.
     */
    private boolean isTourist;

    public String getAuthorization() {
        return authorization;
    }

    public String getAvatar() {
        return avatar;
    }
    public int getDramaAutoPay(){
        return drama_auto_pay;
    }

    public int getGold() {
        return gold;
    }

    public String getIdNumber() {
        return id_number;
    }



    public int getLoginType(){
        return login_type;
    }
    public String getMotto() {
        return motto;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getVipTime() {
        return vip_time;
    }

    public boolean isTourist() {
        return isTourist;
    }

    public void setTourist(boolean tourist) {
        isTourist = tourist;
    }


    @Override
    public String toString() {
        return "UserBean{" +
                "id_number='" + id_number + '\'' +
                ", authorization='" + authorization + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", gold=" + gold +
                ", motto='" + motto + '\'' +
                ", vip_time=" + vip_time +
                ", drama_auto_pay=" + drama_auto_pay +
                ", login_type=" + login_type +
                ", isTourist=" + isTourist +
                '}';
    }
}
