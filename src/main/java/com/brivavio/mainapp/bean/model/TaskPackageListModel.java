/*
 * Wraps packagelist, and both the list and each PackageBean are read-only. The two toString
 * overrides print only ids and seed prices, leaving out the read, praise and index figures.
 */
package com.brivavio.mainapp.bean.model;

import java.util.List;

/**
 * The advert packages: reads, praises and index each package buys, and its price in seeds.
 */
public class TaskPackageListModel {
    private List<PackageBean> packagelist;

    public List<PackageBean> getPackagelist() {
        return packagelist;
    }

    @Override
    public String toString() {
        // Prints through each PackageBean's toString. Ids "1" and "2" priced "10" and "20" give
        // TaskPackageListModel{packagelist=[1:10, 2:20]}, and a null list prints packagelist=null.
        return "TaskPackageListModel{packagelist=" + packagelist + "}";
    }

    public static class PackageBean {
        private String packageid;
        private String read;
        private String praise;
        private String index;
        private String totalread;
        private String totalpraise;
        private String seedcount;

        public String getPackageid() {
            return packageid;
        }

        public String getRead() {
            return read;
        }

        public String getPraise() {
            return praise;
        }

        public String getIndex() {
            return index;
        }

        public String getTotalread() {
            return totalread;
        }

        public String getTotalpraise() {
            return totalpraise;
        }

        public String getSeedcount() {
            return seedcount;
        }

        @Override
        public String toString() {
            // Uses a short id:seedcount form, so package "3" costing "50" prints as "3:50".
            return packageid + ":" + seedcount;
        }
    }
}
