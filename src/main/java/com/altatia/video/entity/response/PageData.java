/*
 * Generic result page; only list has a getter, and the four paging counters do not.
 */
package com.altatia.video.entity.response;

import java.util.List;

public class PageData<T> {
    private int page;
    private int size;
    private int current_page;
    private int total_page;
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
