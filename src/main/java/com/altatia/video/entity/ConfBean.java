package com.altatia.video.entity;

/**
 * Read-only configuration holder of nine fields, each with a getter and none with a setter, so
 * values stay at Java defaults unless filled by deserialization or reflection. site_status is a
 * String, while facebook_login and show_drama_vip_recharge are ints returned unchanged.
 */
public class ConfBean extends BaseBean {

    private String beian;
    private String cdndomain;
    private String official_domain;
    private String default_avatar;
    private String lang ;
    private String name;
    private String site_status;
    /**
     * Stored as an int, not a boolean; getFacebookLogin returns it as is, so any comparison, for
     * example with 0, happens in callers.
     */
    private int facebook_login;
    private int show_drama_vip_recharge;

    public String getBeian() {
        return beian;
    }

    public String getCdndomain() {
        return cdndomain;
    }

    public String getDefaultAvatar() {
        return default_avatar;
    }

    public int getFacebookLogin() {
        return facebook_login;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getOfficialDomain() {
        return official_domain;
    }

    public int getShowDramaVipRecharge() {
        return show_drama_vip_recharge;
    }

    public String getSiteStatus() {
        return site_status;
    }

    /**
     * Prints every field by its snake_case name, quoting the string fields.
     */
    @Override
    public String toString() {
        return "ConfBean{" +
                "beian='" + beian + '\'' +
                ", cdndomain='" + cdndomain + '\'' +
                ", official_domain='" + official_domain + '\'' +
                ", default_avatar='" + default_avatar + '\'' +
                ", lang='" + lang + '\'' +
                ", name='" + name + '\'' +
                ", site_status='" + site_status + '\'' +
                ", facebook_login=" + facebook_login +
                ", show_drama_vip_recharge=" + show_drama_vip_recharge +
                '}';
    }
}
