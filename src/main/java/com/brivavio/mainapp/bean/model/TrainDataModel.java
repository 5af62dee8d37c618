/*
 * Holds a page of TrainCenterCommonModel items. setList stores the given list reference itself
 * rather than copying it.
 */
package com.brivavio.mainapp.bean.model;

import java.util.List;

/**
 * One page of training items.
 */
public class TrainDataModel {
    private List<TrainCenterCommonModel> list;

    public List<TrainCenterCommonModel> getList() {
        return list;
    }

    public void setList(List<TrainCenterCommonModel> list) {
        this.list = list;
    }
}
