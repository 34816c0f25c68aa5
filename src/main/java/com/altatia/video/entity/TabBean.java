/*
 * Holds one category tab. The constructor sets only id and name, so getCategoryId returns 0 for
 * tabs built through it.
 */
package com.altatia.video.entity;

/**
 * 分类标签（rs/v1/drama/category 的条目）
 */
public class TabBean extends BaseBean {

    private int id;
    private int category_id;
    private String name;

    public TabBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return category_id;
    }

    public String getName() {
        return name;
    }
}
