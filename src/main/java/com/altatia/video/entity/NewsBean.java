package com.altatia.video.entity;

/**
 * Message record of ten fields; only content, img and msg_time have getters, and msg_time is an
 * int returned unchanged. With no setters or constructors, the fields keep Java defaults unless
 * filled by deserialization or reflection.
 */
public class NewsBean extends BaseBean {

    private int id;
    private int msg_id;
    private int msg_type;
    private int is_read;
    private int msg_time;
    private String img;
    private String title;
    private String content;
    private String msg_link;
    private String msg_params;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getMsgTime() {
        return msg_time;
    }

    /**
     * Prints all ten fields, including the seven without getters.
     */
    @Override
    public String toString() {
        return "NewsBean{" +
                "id=" + id +
                ", msg_id=" + msg_id +
                ", msg_type=" + msg_type +
                ", is_read=" + is_read +
                ", msg_time=" + msg_time +
                ", img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", msg_link='" + msg_link + '\'' +
                ", msg_params='" + msg_params + '\'' +
                '}';
    }
}
