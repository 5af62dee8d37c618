/*
 * Reuses CuiHuaJiAdapter unchanged for dream-bag deals. This works because
 * DreamPackageResultBean.DeallistBean extends the catalyst-bag deal bean, so its list fits the
 * parent's wildcard list type.
 */
package com.brivavio.mainapp.adapter.homepage;

import android.content.Context;

import com.brivavio.mainapp.bean.finance.DreamPackageResultBean;

import java.util.List;

/**
 * The dream-bag deals, in the same rows as the catalyst-bag ones.
 */
public class DreamPackgetLvAdapter extends CuiHuaJiAdapter {

    public DreamPackgetLvAdapter(Context context, List<DreamPackageResultBean.DeallistBean> list) {
        super(context, list);
    }
}
