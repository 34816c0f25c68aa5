package com.altatia.video.entity;

/**
 * Pairs a banner string with a nested DramaBean; id has no getter, and toString embeds the drama's
 * own toString.
 */
public class DramaBannerBean extends BaseBean {

    private int id;
    private String banner;
    private DramaBean drama;

    public String getBanner() {
        return banner;
    }

    public DramaBean getDrama() {
        return drama;
    }

    @Override
    public String toString() {
        return "DramaBannerBean{" +
                "id=" + id +
                ", banner='" + banner + '\'' +
                ", drama=" + drama +
                '}';
    }
}
