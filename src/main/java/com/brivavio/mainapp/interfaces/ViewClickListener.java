/*
 * Single callback that receives the view that was clicked.
 */
package com.brivavio.mainapp.interfaces;

import android.view.View;

/**
 * 点击回调（确认弹窗的确认按钮）
 */
public interface ViewClickListener {
    void click(View view);
}
