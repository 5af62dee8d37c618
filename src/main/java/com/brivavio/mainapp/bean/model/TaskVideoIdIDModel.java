/*
 * A one-field holder for extensionid, filled either by a JSON reader or by code through the
 * setter.
 */
package com.brivavio.mainapp.bean.model;

/**
 * The id of a saved or published advert. Read by Gson and by fastjson.
 */
public class TaskVideoIdIDModel {
    private String extensionid;

    /**
     * fastjson builds the object through a public no-arg constructor and then calls
     * setExtensionid. Gson can write the private field directly.
     */
    public TaskVideoIdIDModel() {
    }

    public String getExtensionid() {
        return extensionid;
    }

    public void setExtensionid(String extensionid) {
        this.extensionid = extensionid;
    }

    @Override
    public String toString() {
        return "TaskVideoIdIDModel{extensionid=" + extensionid + "}";
    }
}
