/*
 * One training item as four mutable strings: id, theme, image and time, each with a getter and a
 * setter. The setters let code fill or edit an item in place, and TrainDataModel holds a page of
 * them.
 */
package com.brivavio.mainapp.bean.model;

/**
 * One training item.
 */
public class TrainCenterCommonModel {
    private String trainid;
    private String theme;
    private String image;
    private String time;

    public String getTrainid() {
        return trainid;
    }

    public void setTrainid(String trainid) {
        this.trainid = trainid;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
