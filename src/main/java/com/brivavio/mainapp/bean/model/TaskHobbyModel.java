/*
 * Wraps interestlist. Each HobbyBean pairs interestid with the interest text, both read-only and
 * null wherever the reply left a field out.
 */
package com.brivavio.mainapp.bean.model;

import java.util.List;

/**
 * The hobbies an advert can target.
 */
public class TaskHobbyModel {
    private List<HobbyBean> interestlist;

    public List<HobbyBean> getInterestlist() {
        return interestlist;
    }

    public static class HobbyBean {
        private String interestid;
        private String interest;

        public String getInterestid() {
            return interestid;
        }

        public String getInterest() {
            return interest;
        }
    }
}
