/*
 * Named group of TaskBean items; the list defaults to an empty ArrayList, but the two-argument
 * constructor stores the caller's list as given, null included, and getList returns that same
 * reference.
 */
package com.altatia.video.entity;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeBean extends BaseBean {

    public TaskTypeBean(){

    }
    public TaskTypeBean(String name, List<TaskBean> list) {
        this.name = name;
        this.list = list;
    }

    private String name;
    private List<TaskBean> list = new ArrayList<>();

    public List<TaskBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }


}
