/*
 * Wraps the prop mall's list. Each PropBean holds one prop's id, name, price, picture and note as
 * mutable strings, and its tackle_id is the same field that PropCountBean uses for holdings.
 */
package com.brivavio.mainapp.bean.prop;

import java.util.List;

/**
 * The props on sale in the prop mall.
 */
public class PropModel {
    private List<PropBean> list;

    public List<PropBean> getList() {
        return list;
    }

    public void setList(List<PropBean> list) {
        // Stores the caller's list as it is, not a copy, so later edits to that list show here
        // too.
        this.list = list;
    }

    public static class PropBean {
        private String tackle_id;
        private String tackle_name;
        /**
         * The price is text, so parse it before comparing it with a balance: as strings, "100"
         * sorts before "99".
         */
        private String tackle_price;
        private String tackle_picture;
        private String tackle_note;

        public String getTackle_id() {
            return tackle_id;
        }

        public void setTackle_id(String tackle_id) {
            this.tackle_id = tackle_id;
        }

        public String getTackle_name() {
            return tackle_name;
        }

        public void setTackle_name(String tackle_name) {
            this.tackle_name = tackle_name;
        }

        public String getTackle_price() {
            return tackle_price;
        }

        public void setTackle_price(String tackle_price) {
            this.tackle_price = tackle_price;
        }

        public String getTackle_picture() {
            return tackle_picture;
        }

        public void setTackle_picture(String tackle_picture) {
            this.tackle_picture = tackle_picture;
        }

        public String getTackle_note() {
            return tackle_note;
        }

        public void setTackle_note(String tackle_note) {
            this.tackle_note = tackle_note;
        }
    }
}
