/*
 * Holds a parsed list of dream-bag deals whose entries add nothing to the catalyst-bag deal, so
 * the two kinds share fields and rows.
 */
package com.brivavio.mainapp.bean.finance;

import java.util.List;

public class DreamPackageResultBean {
    private List<DeallistBean> deallist;

    public List<DeallistBean> getDeallist() {
        return deallist;
    }

    /**
     * One dream-bag deal, with the fields of a catalyst-bag deal.
     */
    public static class DeallistBean extends CuiHuaJiResultBean.DeallistBean {
    }
}
