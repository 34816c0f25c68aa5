/*
 * Holds one episode number as a String with a plain getter and setter.
 */
package com.altatia.video.entity;

public class DramaDTabBean extends BaseBean {

    public String getEpNum() {
        return epNum;
    }

    public void setEpNum(String epNum) {
        this.epNum = epNum;
    }

    private String epNum;
}
