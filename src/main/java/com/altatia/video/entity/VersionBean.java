/*
 * Read-only record of one app version, exposing a master, sub and revision number triple, a
 * download url, an upgrade mode and a description through getters, while toString also prints six
 * fields that have no getter.
 */
package com.altatia.video.entity;

public class VersionBean extends BaseBean {

    private int device;
    private String channel_code;
    /**
     * Nothing here assigns these private fields, so each stays 0 or null unless reflection, such
     * as JSON deserialization, fills it.
     */
    private int master_v;
    private int sub_v;
    private int revision_v;
    private int bind_version;
    private int is_upgrade;
    private String url;
    private int advert_status;
    private int upgrade_mode;
    private int prompt;
    private String description;

    public String getDescription() {
        return description;
    }

    public int getMasterV() {
        return master_v;
    }

    public int getRevisionV() {
        return revision_v;
    }

    public int getSubV() {
        return sub_v;
    }

    public int getUpgradeMode() {
        return upgrade_mode;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // A null string prints as 'null' inside its quotes, for example url='null', so in logs an
        // absent url looks different from an empty one, url=''.
        return "VersionBean{" +
                "device=" + device +
                ", channel_code='" + channel_code + '\'' +
                ", master_v=" + master_v +
                ", sub_v=" + sub_v +
                ", revision_v=" + revision_v +
                ", bind_version=" + bind_version +
                ", is_upgrade=" + is_upgrade +
                ", url='" + url + '\'' +
                ", advert_status=" + advert_status +
                ", upgrade_mode=" + upgrade_mode +
                ", prompt=" + prompt +
                ", description='" + description + '\'' +
                '}';
    }
}
