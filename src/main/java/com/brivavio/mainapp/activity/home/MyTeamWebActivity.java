/*
 * Shows a team page in a web view whose address is fetched from the server with the stored login
 * token. It exposes a JavaScript bridge named "action" that lets the page close the screen, go
 * back, copy text, open the help-desk chat or start a share. A share call stores the link, title,
 * description and thumbnail in the activity's fields. It then checks storage permissions on
 * Android 6.0 and up and opens a share board that reads those fields. When a platform reports
 * success, the share is posted to the server, and a successful reply fetches and loads the page
 * URL again through the same request used at start.
 */
package com.brivavio.mainapp.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.exception.DefineException;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.bean.vitality.ExerciseResultBean;
import com.brivavio.mainapp.customview.WinnerWebView;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.HouToast;
import com.brivavio.mainapp.utils.ResultUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的小组界面
 */
public class MyTeamWebActivity extends BaseActivity {

    private WinnerWebView mWebView;

    /**
     * Written by JsFunction.share and read later by showShareDialog and shareBoardlistener, so the
     * values from the most recent share call are the ones shared.
     */
    private String shareUrl;
    private String title;
    private String description;
    // 分享图标地址
    private String thumbImgUrl = "";
    CookieManager cookieManager;
    private TextView back;
    //判断权限是否全部同意
    private boolean isAllGranted = true;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_team_web;
    }

    @Override
    public void initView() {
        back = (TextView) findViewById(R.id.back);
        mWebView = (WinnerWebView) findViewById(R.id.webview);
        // Registers the bridge under the name "action", so page script calls for example
        // action.share(url, title, description, thumb); only methods marked @JavascriptInterface
        // are reachable from the page.
        mWebView.addJavascriptInterface(new JsFunction(MyTeamWebActivity.this), "action");
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport with overview mode scales a page laid out for a wider screen down to fit,
        // and SINGLE_COLUMN reflows content to the view width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //清除cookies
        CookieSyncManager.createInstance(this);
        cookieManager = android.webkit.CookieManager.getInstance();
        //清除cookie即可
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the cookie store is changed through CookieManager directly and
            // flush() persists the removal; older versions need CookieSyncManager.sync() instead,
            // which is why its instance is created first.
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Also drops persistent cookies, so the page starts without cookies left from earlier
        // sessions.
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the web view then accepts neither third-party nor first-party
            // cookies, so cookies the page sets are not kept; older versions keep the default
            // acceptance.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, false);
            CookieManager.getInstance().setAcceptCookie(false);
        }

        // The page address is not fixed: it is requested here and loaded only when
        // mRequestListener receives the reply.
        getLoadUrl();
        back.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not the main thread, so
     * methods that touch views or open the share board post that work with runOnUiThread.
     */
    public class JsFunction {
        private Context mContext;

        private String shareUrl;

        public JsFunction(Context context) {
            mContext = context;
        }

        /**
         * 关闭当前界面
         */
        @JavascriptInterface
        public void finishActivity() {
            if (mContext != null) {
                ((Activity) mContext).finish();
            }
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void share(String url, String title, String description, String thumbImgUrl) {
            // Stored on the activity rather than the bridge, because the share board and the
            // permission result callback run later and read these outer fields.
            MyTeamWebActivity.this.shareUrl = url;
            MyTeamWebActivity.this.title = title;
            MyTeamWebActivity.this.description = description;
            MyTeamWebActivity.this.thumbImgUrl = thumbImgUrl;
            // The board is built on the main thread, not the page's.
            Runnable showBoard = new Runnable() {
                @Override
                public void run() {
                    showShareDialog();
                }
            };
            //判断手机系统版本号
            //动态申请权限（动态查看和设置app权限）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查权限
                //传入要检查的权限
                if (checkPermissionAllGranted(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                })) {
                    runOnUiThread(showBoard);
                } else {
                    //如果没有权限则申请权限
                    //参数中依次传入Activity,判断权限的名称，requestCode请求码
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 123);
                }
            } else {
                // Below Android 6.0 permissions are granted at install time, so the board opens
                // without a runtime check.
                runOnUiThread(showBoard);
            }
        }

        /**
         * 跳转到客服聊天界面
         */
        @JavascriptInterface
        public void jumpCustomer() {
            CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
            csBuilder.nickName(getString(R.string.rongyun_nickname)).build();
            //检查是否登陆环信
            if (ChatClient.getInstance().isLoggedInBefore()) {
                // The visitor's phone, real name and nickname are read from the "user_info"
                // preferences, each defaulting to an empty string when absent.
                Intent intent = new IntentBuilder(MyTeamWebActivity.this)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .setVisitorInfo(ContentFactory.createVisitorInfo(null)
                                .phone(SPUtils.getStringValue(getApplicationContext(), "user_info", "huan_xin_cellphone", ""))
                                .name(SPUtils.getStringValue(getApplicationContext(), "user_info", "huan_xin_true_name", ""))
                                .nickName(SPUtils.getStringValue(getApplicationContext(), "user_info", "huan_xin_nickname", "")))
                        .setShowUserNick(true)
                        .setTitleName("客服").build();
                startActivity(intent);
            } else {
                // Without an earlier help-desk login the chat screen is not opened; only a message
                // is shown.
                showMsg(getString(R.string.huanxin_not_login));
            }
        }

        /**
         * webview回退
         */
        @JavascriptInterface
        public void webviewBack() {
            if (mWebView != null) {
                // A WebView may only be used on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.goBack();
                    }
                });
            }
        }

        /**
         * 复制内容
         */
        @JavascriptInterface
        public void copyText(String text) {
            ClipboardManager cm = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            // The text goes through DebugUtils.convert with an empty-string fallback and is placed
            // with the older setText clipboard call.
            cm.setText(DebugUtils.convert(text, ""));
        }
    }

    /**
     * 检查权限是否全部已经授权
     *
     * @param permissions 权限组
     * @return 是否全部授权
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Stops at the first permission that is not granted: for {WRITE, READ} with WRITE denied,
        // READ is never checked and false is returned.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限的结果调用的方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 123 is the one JsFunction.share passes when it requests storage access; other
        // request codes fall through the switch unhandled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // An empty result array means the request was interrupted before the user
                // answered, and it is treated like a denial.
                if (grantResults.length > 0) {

                    //依次遍历授权结果,如果全部同意了,就为true
                    isAllGranted = true;
                    // Example: results {GRANTED, DENIED} set isAllGranted to false at the second
                    // entry, so the denial toast is shown instead of the board.
                    for (int grant : grantResults) {
                        //判断是否同意了
                        if (grant != PackageManager.PERMISSION_GRANTED) {
                            isAllGranted = false;
                            break;
                        }
                    }
                    if (isAllGranted) {
                        // This callback runs on the main thread, so the board opens directly,
                        // using the fields stored by the share call that triggered the request.
                        showShareDialog();
                    } else {
                        //没有同意申请的权限,弹出提示用户
                        HouToast.showLongToast(mContext, mContext.getString(R.string.deny_tips));
                    }
                } else {
                    //没有同意申请的权限,弹出提示用户
                    HouToast.showLongToast(mContext, mContext.getString(R.string.deny_tips));
                }
                break;
        }
    }

    /**
     * 显示分享对话框层
     */
    private void showShareDialog() {
        // Builds the link from the fields last set by JsFunction.share; title and description go
        // through DebugUtils.convert with an empty fallback, while the URL and thumbnail address
        // are used as stored.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(DebugUtils.convert(title, ""));//标题
        web.setDescription(DebugUtils.convert(description, ""));//描述
        web.setThumb(new UMImage(this, thumbImgUrl));  //缩略图
        // Besides the four listed platforms, a copy-link button is added whose keyword
        // "umeng_sharebutton_custom" is what shareBoardlistener checks; board taps go to that
        // listener and share outcomes to umShareListener.
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.LINKEDIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .addButton("umeng_sharebutton_copyurl", "umeng_sharebutton_custom", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(shareBoardlistener)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * 分享监听器
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            HouLog.d("分享onStart 开始");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only a success reaches shareSuccess and the server; errors show a toast and cancels
            // are just logged.
            HouToast.showLongToast(MyTeamWebActivity.this, getInfo(R.string.share_success));
            HouLog.d("分享onResult 成功");
            shareSuccess();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            HouToast.showLongToast(MyTeamWebActivity.this, getInfo(R.string.share_fail));
            HouLog.d("分享onError 错误");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            HouLog.d("分享onCancel 取消");
        }
    };

    //定义分享时,点击窗口的监听器
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null platform means an added custom button was tapped rather than a social
            // platform, and the button's keyword tells which one.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                    // Copies the stored share URL as plain text, not the address currently shown
                    // in the web view.
                    ClipboardManager cm = (ClipboardManager) mContext
                            .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("text", shareUrl));
                    //分享内容复制成功提示
                    HouToast.showLongToast(mContext, mContext.getString(R.string.copy_link_tip));
                }
            } else {
                //层里面的分享功能
                //分享链接
                UMWeb web = new UMWeb(shareUrl);
                // This direct share sends only the link, title and description, without the
                // thumbnail or the DebugUtils.convert fallbacks used in showShareDialog; its
                // outcome still goes to umShareListener.
                web.setTitle(title);//标题
                web.setDescription(description);//描述
                new ShareAction(MyTeamWebActivity.this).setPlatform(share_media)//传入平台
                        .setCallback(umShareListener)//设置分享监听器
                        .withMedia(web)
                        .share();
            }
        }
    };


    private void getLoadUrl() {
        // judgeNet can throw DefineException, and then no request is sent and the exception's
        // message is shown. Otherwise the stored token is posted and the loading dialog stays up
        // until mRequestListener closes it.
        try {
            judgeNet();
            ArrayList<RequestParams> list = new ArrayList<>();
            RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            list.add(paramsToken);
            showLoadingDialog();
            new RequestNet(myApp, this, list, "api.php/home/myteam/getUrl", mRequestListener, 1);
        } catch (DefineException e) {
            dismissLoadingDialog();
            show(DebugUtils.convert(e.getMessage(), ""));
        }
    }

    RequestListener mRequestListener = new RequestListener() {
        // Replies arrive in testSuccess as raw JSON text; onSuccess is left empty.
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            dismissLoadingDialog();
            try {
                // The body is parsed into a Result wrapping ExerciseResultBean, whose url holds
                // the page address; any exception while parsing or reading it falls to the generic
                // request-failure message.
                Result<ExerciseResultBean> result = GsonUtil.processJson(jsonObject, ExerciseResultBean.class);
                if (ResultUtil.isSuccess(result)) {
                    if (result.getResult() != null) {
                        mWebView.loadUrl(DebugUtils.convert(result.getResult().getUrl(), ""));
                    } else {
                        // A success status with no result body is handled like a failure, showing
                        // the server's message or the default failure text.
                        showMsg(DebugUtils.convert(result.getMsg(), getInfo(R.string.request_fail)));
                    }
                } else {
                    showMsg(DebugUtils.convert(result.getMsg(), getInfo(R.string.request_fail)));
                }
            } catch (Exception e) {
                showMsg(getInfo(R.string.request_fail));
            }
        }

        @Override
        public void onFail(String errorMsf) {
            dismissLoadingDialog();
            showMsg(DebugUtils.convert(errorMsf, getInfo(R.string.request_fail)));
        }
    };

    private void shareSuccess() {
        // Posts the stored token to the share endpoint after a platform reports success; a
        // judgeNet failure shows its message, or the share-failure text when that message is
        // empty.
        try {
            judgeNet();
            ArrayList<RequestParams> list = new ArrayList<>();
            RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            list.add(paramsToken);
            showLoadingDialog();
            new RequestNet(myApp, this, list, "api.php/Home/Activityforce/share", mListener, 1);
        } catch (DefineException e) {
            dismissLoadingDialog();
            show(DebugUtils.convert(e.getMessage(), getInfo(R.string.share_fail)));
        }
    }

    RequestListener mListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            dismissLoadingDialog();
            try {
                // Only the status and message of this reply are used, so the payload is parsed as
                // a plain Object.
                Result<Object> result = GsonUtil.processJson(jsonObject, Object.class);
                if (ResultUtil.isSuccess(result)) {
                    showMsg(getInfo(R.string.share_success));
                    // Once the server records the share, the page URL is requested and loaded
                    // again, refreshing the web view.
                    getLoadUrl();
                } else {
                    showMsg(DebugUtils.convert(result.getMsg(), getInfo(R.string.share_fail)));
                }
            } catch (Exception e) {
                showMsg(getInfo(R.string.share_fail));
            }
        }

        @Override
        public void onFail(String errorMsf) {
            dismissLoadingDialog();
            showMsg(DebugUtils.convert(errorMsf, getInfo(R.string.share_fail)));
        }
    };
}
