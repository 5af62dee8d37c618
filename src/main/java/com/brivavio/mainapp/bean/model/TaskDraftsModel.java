/*
 * Wraps the draft list. Each DraftsBean is a shorter form of TaskDraftDetailsModel, keeping only
 * the id, title and the two times.
 */
package com.brivavio.mainapp.bean.model;

import java.util.List;

/**
 * 草稿箱列表
 */
public class TaskDraftsModel {

    private List<DraftsBean> list;

    public List<DraftsBean> getList() {
        return list;
    }

    public static class DraftsBean {
        /**
         * extensionid has the same name and type as the id field in TaskDraftDetailsModel and
         * TaskVideoIdIDModel.
         */
        private String extensionid;
        private String title;
        private String begintime;
        private String expiretime;

        public String getExtensionid() {
            return extensionid;
        }

        public String getTitle() {
            return title;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getExpiretime() {
            return expiretime;
        }
    }
}
