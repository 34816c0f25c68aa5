package com.altatia.video.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups a list of DramaBean and a list of DramaBannerBean under an id, category id, name and int
 * view_type. Both lists start as empty ArrayLists, and getDramaList returns the list itself, so
 * callers adding to it change this object.
 */
public class DramaListBean extends BaseBean {

    private int id;
    private int category_id;
    private String name;
    private List<DramaBean> drama_list = new ArrayList<>();
    /**
     * The only field with a setter; setDramaBannerList replaces the reference without copying, and
     * a null argument makes getDramaBannerList return null.
     */
    private List<DramaBannerBean> dramaBannerList = new ArrayList<>();
    private int view_type;

    public int getCategoryId() {
        return category_id;
    }

    public List<DramaBannerBean> getDramaBannerList() {
        return dramaBannerList;
    }

    public List<DramaBean> getDramaList() {
        return drama_list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getViewType(){
        return view_type;
    }

    public void setDramaBannerList(List<DramaBannerBean> dramaBannerList) {
        this.dramaBannerList = dramaBannerList;
    }

    /**
     * Leaves out dramaBannerList and view_type.
     */
    @Override
    public String toString() {
        return "DramaListBean{" +
                "id=" + id +
                ", category_id=" + category_id +
                ", name='" + name + '\'' +
                ", drama_list=" + drama_list +

                '}';
    }
}
