/*
 * Wraps a PopupWindow around a layout inflated from an XmlResourceParser, and also builds two
 * standalone confirm dialogs from dialog_cancle_confirm. The two-argument constructor calls
 * initViewNoalpha: full display width, wrap-content height, no dimming. The width and height
 * constructors call initViews: 80% of the display width unless a width is given, and the host
 * activity is dimmed to alpha 0.5 until the popup is dismissed. A width or height of 0 means the
 * default is used. The dialogs do not depend on the popup: showCancleConfirmDialog takes its own
 * context, while cancelConfirmDialog needs mContext from an Activity constructor and reports
 * confirm clicks to viewClickListener.
 */
package com.brivavio.mainapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.qlibrary.utils.DebugUtils;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.interfaces.ViewClickListener;
import com.brivavio.mainapp.manager.JyActivityManager;

/**
 * <p>类的描述：PopupWindow 弹窗封装
 */
public class UserPopupWindow extends PopupWindow {
    private Context mContext;
    private View mView;
    private View.OnClickListener mOnClickListener;
    /**
     * Used only to get the default display, whose width sizes the popup.
     */
    private WindowManager mindowManager;
    private Window dialogWindow;
    /**
     * 0 means no explicit size was given; the init methods then use a width derived from the
     * display, or WRAP_CONTENT for height.
     */
    private int width;
    private int height;
    private ViewClickListener viewClickListener;

    /**
     * Leaves mContext null, so only showCancleConfirmDialog, which takes its own context, can be
     * used.
     */
    public UserPopupWindow() {

    }

    /**
     * Stores the context without a content view; this is enough for cancelConfirmDialog.
     */
    public UserPopupWindow(Activity context) {
        mContext = context;
    }

    public UserPopupWindow(Activity context, XmlResourceParser resource) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(resource, null);
        dialogWindow = context.getWindow();
        mindowManager = context.getWindowManager();
        // width and height are still 0 at this point, so this path always gives full display width
        // and wrap-content height.
        initViewNoalpha();
    }

    public UserPopupWindow(Activity context, XmlResourceParser resource, int width) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(resource, null);
        this.width = width;
        dialogWindow = context.getWindow();
        mindowManager = context.getWindowManager();
        initViews();
    }

    public UserPopupWindow(Activity context, XmlResourceParser resource, int width, int height) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(resource, null);
        this.width = width;
        this.height = height;
        dialogWindow = context.getWindow();
        mindowManager = context.getWindowManager();
        initViews();
    }


    /**
     * Must run after mView, dialogWindow and mindowManager are set, because it reads all three.
     */
    public void initViewNoalpha() {
        setContentView(mView);
        Display d = mindowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT); // 设置高
        // For example, with width 0 on a 1080-pixel-wide display the popup is 1080 wide.
        if (width != 0) {
            this.setWidth(width);
        } else {
            this.setWidth(d.getWidth()); // 设置宽
        }

        if (height != 0) {
            setHeight(height);
        }
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background is set so outside touches can dismiss the popup; older platform
        // versions need it for that.
        this.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Same sizing as initViewNoalpha, but the default width is 80% of the display and the host
     * activity is dimmed.
     */
    private void initViews() {
        setContentView(mView);
        Display d = mindowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        UserPopupWindow.this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT); // 设置高
        if (width != 0) {
            UserPopupWindow.this.setWidth(width);
        } else {
            // For example, a 1080-pixel display gives (int)(1080 * 0.8) = 864.
            UserPopupWindow.this.setWidth((int) (d.getWidth() * 0.8)); // 设置宽
        }

        if (height != 0) {
            setHeight(height);
        }
        setFocusable(true);
        setOutsideTouchable(true);
        WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow()
                .getAttributes();
        // Dimming happens here at construction time, not when the popup is shown.
        layoutParams.alpha = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(layoutParams);

        // PopupWindow keeps one dismiss listener, so a later setOnDismissListener call replaces
        // this one and the alpha is no longer reset to 1.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });
    }

    public View getView() {
        return mView;
    }

    // 添加点击事件
    public void setOnClickListener(View view, View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        view.setOnClickListener(mOnClickListener);
    }

    // 设置窗口显示位置
    public void showUserPopupWindow(View parent) {
        // The parent view only supplies the window; the popup is centered with zero offsets.
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }


    /**
     * 退出登录
     */
    public void showCancleConfirmDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // This overwrites the mView field, so getView() returns the dialog's layout from now on
        // instead of the popup content.
        mView = View.inflate(context, R.layout.dialog_cancle_confirm, null);

        dialog.setContentView(mView);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        int screenHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
        int height = (int) (screenHeight * 0.9);
        // The dialog is 80% of the screen width, for example 864 on a 1080-pixel screen; its
        // height wraps the content.
        wl.width = (int) (width * 0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A non-Activity context has no activity window token for a dialog, so the window type is
        // switched to TYPE_TOAST.
        if ((context instanceof Activity) == false) {
            wl.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // Applies the changed width, height and type to the dialog's window.
        dialog.onWindowAttributesChanged(wl);
        TextView cancle = (TextView) mView.findViewById(R.id.cancle);
        TextView confirm = (TextView) mView.findViewById(R.id.confirm);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                JyActivityManager.getInstance().closeActivityBesideMainAc();
            }
        });

        dialog.show();
    }

    /**
     * Resizes right away; the stored field only affects the init methods, which have already run
     * at construction.
     */
    public void setWindowWidth(int width) {
        this.width = width;
        setWidth(width);
    }

    public void setWindowHeight(int height) {
        this.height = height;
        setHeight(height);
    }

    /**
     * Needs mContext, so only the Activity constructors can use it. Each text goes through
     * DebugUtils.convert, with the cancel or confirm string resource, or "", as the fallback.
     */
    public void cancelConfirmDialog(String cancleStr, String confirmStr, String msgStr) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // This local view shadows the field, so unlike showCancleConfirmDialog it leaves getView()
        // unchanged.
        View mView = View.inflate(mContext, R.layout.dialog_cancle_confirm, null);

        dialog.setContentView(mView);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        int screenHeight = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
        int height = (int) (screenHeight * 0.9);
        wl.width = (int) (width * 0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if ((mContext instanceof Activity) == false) {
            wl.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        dialog.onWindowAttributesChanged(wl);
        TextView mTextView = (TextView) mView.findViewById(R.id.message);
        TextView cancle = (TextView) mView.findViewById(R.id.cancle);
        TextView confirm = (TextView) mView.findViewById(R.id.confirm);

        cancle.setText(DebugUtils.convert(cancleStr, mContext.getString(R.string.cancel)));
        confirm.setText(DebugUtils.convert(confirmStr, mContext.getString(R.string.confirm)));
        mTextView.setText(DebugUtils.convert(msgStr, ""));

        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; viewClickListener is not told.
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it can be set even after the dialog is
                // shown; it receives the confirm TextView.
                dialog.dismiss();
                if (viewClickListener != null) {
                    viewClickListener.click(view);
                }
            }
        });
        dialog.show();
    }

    /**
     * Only the confirm button in cancelConfirmDialog reads this listener.
     */
    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }
}
