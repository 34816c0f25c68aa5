package com.altatia.video.entity;

import app.util.CommonUtils;

/**
 * Mutable drama record whose fields are mostly exposed through plain getters and setters with no
 * validation. getDescription runs the stored text through CommonUtils.fromHtmlToText on every
 * call, while toString prints it raw. Some fields are read-only from outside (episode_cover,
 * episode_number, watch_number, watch_type, finished, gold), and collect_number has neither getter
 * nor setter. As a Serializable class without serialVersionUID, adding or renaming a field changes
 * its computed serial id.
 */
public class DramaBean extends BaseBean {

    private int id;
    private String sn;
    /**
     * Initialised non-null, so getName returns a string before any setName call; setName(null) can
     * still make it null.
     */
    private String name = "";
    /**
     * Kept exactly as stored; only getDescription converts it, and setDescription stores its
     * argument without conversion.
     */
    private String description;
    private String cover;
    private String banner;
    private String episode_cover;
    private int episode_number;
    private int watch_number;
    /**
     * Has no getter or setter and is read only by toString.
     */
    private int collect_number;
    private int agree_number;
    private int watch_type;
    private int finished;
    private int gold;
    private int is_have;  //已拥有
    private String url;
    private int v_time;
    private int binge_number;
    private int is_binge_watch;

    private int history_time;
    private int ep_position;  //集位置
    private int ep_num_total; //总集数
    private int ep_num;
    private boolean select;

    private int is_agree;  //是否点赞

    /**
     * Setters store values as given with no range checks; for example setEpPosition(5) after
     * setEpNumTotal(3) is accepted unchanged.
     */
    public void setBingeNumber(int binge_number) {
        this.binge_number = binge_number;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEpNum(int ep_num) {
        this.ep_num = ep_num;
    }

    public void setEpNumTotal(int ep_num_total) {
        this.ep_num_total = ep_num_total;
    }

    public void setEpPosition(int ep_position) {
        this.ep_position = ep_position;
    }

    public void setHistoryTime(int history_time) {
        this.history_time = history_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAgree(int is_agree) {
        this.is_agree = is_agree;
    }

    public void setIsBingeWatch(int is_binge_watch) {
        this.is_binge_watch = is_binge_watch;
    }

    public void setIsHave(int is_have) {
        this.is_have = is_have;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVTime(int v_time) {
        this.v_time = v_time;
    }

    public int getAgreeNumber() {
        return agree_number;
    }

    public String getBanner() {
        return banner;
    }

    public int getBingeNumber() {
        return binge_number;
    }

    public String getCover() {
        return cover;
    }
    /**
     * The conversion is repeated on each call and its result is not cached; the stored raw value
     * is never replaced.
     */
    public String getDescription() {
        return CommonUtils.fromHtmlToText(description);
    }

    public int getEpNum() {
        return ep_num;
    }

    public int getEpNumTotal() {
        return ep_num_total;
    }

    public int getEpPosition() {
        return ep_position;
    }

    public String getEpisodeCover() {
        return episode_cover;
    }

    public int getEpisodeNumber() {
        return episode_number;
    }

    public int getFinished() {
        return finished;
    }

    public int getGold() {
        return gold;
    }

    public int getHistoryTime() {
        return history_time;
    }

    public int getId() {
        return id;
    }

    public int getIsAgree() {
        return is_agree;
    }

    public int getIsBingeWatch() {
        return is_binge_watch;
    }

    public int getIsHave() {
        return is_have;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Leaves out episode_cover, agree_number, ep_position, ep_num_total and is_agree, and prints
     * description raw rather than through getDescription.
     */
    @Override
    public String toString() {
        return "DramaBean{" +
                "id=" + id +
                ", sn='" + sn + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", cover='" + cover + '\'' +
                ", banner='" + banner + '\'' +
                ", episode_number=" + episode_number +
                ", watch_number=" + watch_number +
                ", collect_number=" + collect_number +
                ", watch_type=" + watch_type +
                ", finished=" + finished +
                ", gold=" + gold +
                ", is_have=" + is_have +
                ", url='" + url + '\'' +
                ", binge_number=" + binge_number +
                ", is_binge_watch=" + is_binge_watch +
                ", ep_num=" + ep_num +
                ", history_time=" + history_time +
                ", v_time=" + v_time +
                ", select=" + select +
                '}';
    }

    public int getVTime() {
        return v_time;
    }

    public int getWatchNumber() {
        return watch_number;
    }

    public int getWatchType() {
        return watch_type;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Together with setBingeNumber, the only count field with a setter; watch_number,
     * collect_number and episode_number cannot be changed from outside.
     */
    public void setAgreeNumber(int agree_number) {
        this.agree_number = agree_number;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
