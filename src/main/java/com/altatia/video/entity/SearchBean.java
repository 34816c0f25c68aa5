/*
 * Holds three int filter values, cateId, finish and dSort, set only through the constructors; the
 * no-arg constructor leaves all three at 0. For example, new SearchBean(3, 1, 2) gives getCateId
 * 3, getFinish 1 and getDSort 2.
 */
package com.altatia.video.entity;

public class SearchBean extends BaseBean {

    private int cateId;
    private int finish;
    private int dSort;

    public SearchBean() {
    }

    public SearchBean(int cateId, int finish, int dSort) {
        this.cateId = cateId;
        this.finish = finish;
        this.dSort = dSort;
    }

    public int getCateId() {
        return cateId;
    }

    public int getFinish() {
        return finish;
    }

    public int getDSort() {
        return dSort;
    }

    @Override
    public String toString() {
        return "SearchBean{" +
                "cateId=" + cateId +
                ", finish=" + finish +
                ", dSort=" + dSort +
                '}';
    }
}
