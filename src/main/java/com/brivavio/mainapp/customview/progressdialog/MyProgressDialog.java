/*
 * The BaseProgressDialog unchanged; BaseFragment uses it as its loading dialog.
 */
package com.brivavio.mainapp.customview.progressdialog;

import android.content.Context;

public class MyProgressDialog extends BaseProgressDialog {
    public MyProgressDialog(Context context) {
        super(context);
    }
}
