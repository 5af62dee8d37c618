/*
 * Holds a parsed hobby list. HobbylistBean entries can also be built directly from an id and a
 * name, which TaskHobbyAdapter does when a hobby is picked.
 */
package com.brivavio.mainapp.bean.homepage;

import java.util.List;

/**
 * The hobby list: every hobby with its id and name.
 */
public class HobbyResultBean {
    private List<HobbylistBean> interestlist;

    public List<HobbylistBean> getInterestlist() {
        return interestlist;
    }

    public static class HobbylistBean {
        private String interestid;
        private String interest;

        /**
         * The no-argument form leaves both fields null until they are filled.
         */
        public HobbylistBean() {
        }

        public HobbylistBean(String interestid, String interest) {
            this.interestid = interestid;
            this.interest = interest;
        }

        public String getInterestid() {
            return interestid;
        }

        public String getInterest() {
            return interest;
        }

        @Override
        public String toString() {
            // Gives "id:name", for example "3:Music"; a null field prints as "null".
            return interestid + ":" + interest;
        }
    }
}
