/*
 * Connects to the RongIM service and fetches contact data from the app server, handing the results
 * to listener fields. Which constructor is used decides what works: initRong reads token and
 * mContext, set only by the two token constructors, while the request methods read mMyApplication,
 * set only by the MyApplication constructor. Each request method reads the session token from the
 * "user_info" preferences, posts it through RequestNet, and the reply arrives in a matching
 * listener field's testSuccess or onFail. Friend-list and single-contact replies become Friend
 * objects passed to the GetFriendsInfoListener or GetContactInfoListener. With a null listener,
 * results are dropped and only errors are logged.
 */
package com.brivavio.mainapp.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.ToastUtil;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.message.Friend;
import com.brivavio.mainapp.bean.message.FriendListInfoResult;
import com.brivavio.mainapp.bean.message.GetRongTokenResultBean;
import com.brivavio.mainapp.bean.message.MemberInfoBean;
import com.brivavio.mainapp.interfaces.GetContactInfoListener;
import com.brivavio.mainapp.interfaces.GetFriendsInfoListener;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.manager.JyActivityManager;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.umeng.facebook.FacebookSdk;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>类的描述：融云通讯
 */
public class RongIMUtil {
    /**
     * Set only by the two token constructors; initRong uses it to load the token-error string.
     */
    private Context mContext;
    private Handler mHandler;
    private MyApplication mMyApplication;
    private GetFriendsInfoListener mGetFriendsInfoListener;
    private GetContactInfoListener mGetContactInfoListener;
    /**
     * Connect token for RongIM.connect, separate from the session token that the HTTP requests
     * read from preferences.
     */
    private String token;

    public RongIMUtil(Context mContext, String token, Handler handler) {
        this.mContext = mContext;
        this.token = token;
        mHandler = handler;
    }

    public RongIMUtil(Context mContext, String token) {
        this.mContext = mContext;
        this.token = token;
    }

    /**
     * Use this constructor for the request methods; mContext and token stay null here.
     */
    public RongIMUtil(MyApplication mMyApplication) {
        this.mMyApplication = mMyApplication;
    }

    /**
     * Connects with the token given at construction. Success is only logged, and a refused token
     * or a connect error is shown as a toast on whichever activity is current when the callback
     * runs.
     */
    public void initRong() {
        // 建立与服务器的链接
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                ToastUtil.showShort(mContext.getString(R.string.rongyun_token_incorrect), JyActivityManager.getInstance().getCurrentActivity());
            }

            @Override
            public void onSuccess(String userid) {
                Log.d("RongLog", "--onSuccess" + userid);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // The error code's toString text is shown as it is, with no localized message.
                ToastUtil.showShort(e.toString(), JyActivityManager.getInstance().getCurrentActivity());
            }
        });
    }

    /**
     * Reads the session token through FacebookSdk's application context rather than
     * mMyApplication, then posts it to the gettoken endpoint with getRongTokenListener as the
     * callback.
     */
    private void getRongToken() {
        List<RequestParams> mList = new ArrayList<>();
        RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(FacebookSdk.getApplicationContext(), "user_info", "token", ""));
        mList.add(paramsToken);
        new RequestNet(mMyApplication, null, mList, "api.php/Home/Rong/gettoken", getRongTokenListener, 1);
    }

    private RequestListener getRongTokenListener = new RequestListener() {
        // The JSONObject callback is empty; this listener handles replies only in testSuccess,
        // which receives the raw string.
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                Result<GetRongTokenResultBean> mGetRongTokenResultBeanResult = GsonUtil.processJson(jsonObject,
                        GetRongTokenResultBean.class);
                // A toast with the server's error message appears if any of three checks fails:
                // the result is not successful, the parsed result is null, or its payload is null.
                if (!ResultUtil.isSuccess(mGetRongTokenResultBeanResult) || mGetRongTokenResultBeanResult == null
                        || mGetRongTokenResultBeanResult.getResult() == null) {
                    ToastUtil.showShort(ResultUtil.getErrorMsg(mGetRongTokenResultBeanResult), JyActivityManager.getInstance().getCurrentActivity());
                }
            } catch (Exception e) {
                // A parse exception shows the generic fetch-failed string instead.
                ToastUtil.showShort(mContext.getResources().getString(R.string.GET_DATE_FAIL),
                        JyActivityManager.getInstance().getCurrentActivity());
            }
        }

        @Override
        public void onFail(String errorMsf) {
            ToastUtil.showShort(errorMsf, JyActivityManager.getInstance().getCurrentActivity());
        }
    };

    /**
     * The reply is handled by getFriendListInfoListener, so call setmGetFriendsInfoListener first
     * to receive the list.
     */
    public void getFriendListInfo() {
        List<RequestParams> mList = new ArrayList<>();
        RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(mMyApplication.getApplicationContext(), "user_info", "token", ""));
        mList.add(paramsToken);
        new RequestNet(mMyApplication, null, mList, "api.php/Home/Rong/listfriends", getFriendListInfoListener, 1);
    }

    private RequestListener getFriendListInfoListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                Result<FriendListInfoResult> mFriendListInfoResultResult = GsonUtil.processJson(jsonObject,
                        FriendListInfoResult.class);
                // The list branch is taken only if all three checks pass; anything else falls
                // through to fail().
                if (ResultUtil.isSuccess(mFriendListInfoResultResult) && mFriendListInfoResultResult != null
                        && mFriendListInfoResultResult.getResult() != null) {
                    List<Friend> friendList = new ArrayList<>();
                    List<FriendListInfoResult.FriendBean> _friendList = mFriendListInfoResultResult.getResult().getAlldata();
                    // A null or empty alldata still reports success, with an empty list rather
                    // than a call to fail(). For example, two beans become two Friend objects in
                    // the same order.
                    if (_friendList != null && _friendList.size() > 0) {
                        for (int i = 0; i < _friendList.size(); i++) {
                            // Only the image value goes through DebugUtils.convert before
                            // Uri.parse; userid and username are passed as they arrive.
                            Friend friend = new Friend(_friendList.get(i).getUserid(), _friendList.get(i).getUsername(), Uri.parse(DebugUtils.convert(_friendList.get(i).getUserimg(), "")));
                            friendList.add(friend);
                        }
                    }
                    if (mGetFriendsInfoListener != null) {
                        mGetFriendsInfoListener.success(friendList);
                    }
                } else {
                    if (mGetFriendsInfoListener != null) {
                        mGetFriendsInfoListener.fail();
                    }
                    Log.e("RongIMUtil", "error + " + DebugUtils.convert(ResultUtil.getErrorMsg(mFriendListInfoResultResult), ""));
                }
            } catch (Exception e) {
                if (mGetFriendsInfoListener != null) {
                    mGetFriendsInfoListener.fail();
                }
                Log.e("RongIMUtil", "error + " + DebugUtils.convert(e.getMessage(), ""));

            }
        }

        @Override
        public void onFail(String errorMsf) {
            if (mGetFriendsInfoListener != null) {
                mGetFriendsInfoListener.fail();
            }
            Log.e("RongIMUtil", "error + " + DebugUtils.convert(errorMsf, ""));
        }
    };

    public GetFriendsInfoListener getmGetFriendsInfoListener() {
        return mGetFriendsInfoListener;
    }

    /**
     * The field is read when the reply arrives, not when the request is sent, so it must be set
     * before the response comes back.
     */
    public void setmGetFriendsInfoListener(GetFriendsInfoListener mGetFriendsInfoListener) {
        this.mGetFriendsInfoListener = mGetFriendsInfoListener;
    }

    public GetContactInfoListener getmGetContactInfoListener() {
        return mGetContactInfoListener;
    }

    /**
     * As with the friends listener, it is read at callback time by getFriendInfoListener.
     */
    public void setmGetContactInfoListener(GetContactInfoListener mGetContactInfoListener) {
        this.mGetContactInfoListener = mGetContactInfoListener;
    }

    /**
     * Posts only the session token to the getsearchuserinfo endpoint; the reply becomes one Friend
     * for the contact listener.
     */
    public void getFriendInfo() {
        List<RequestParams> mList = new ArrayList<>();
        RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(mMyApplication.getApplicationContext(), "user_info", "token", ""));
        mList.add(paramsToken);
        new RequestNet(mMyApplication, null, mList, "api.php/Home/Rong/getsearchuserinfo", getFriendInfoListener, 1);
    }

    private RequestListener getFriendInfoListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                Result<MemberInfoBean> mFriendInfoResultResult = GsonUtil.processJson(jsonObject,
                        MemberInfoBean.class);
                if (ResultUtil.isSuccess(mFriendInfoResultResult) && mFriendInfoResultResult != null
                        && mFriendInfoResultResult.getResult() != null) {
                    // Unlike the friend-list path, userid and username also go through
                    // DebugUtils.convert with an empty default, along with the image.
                    Friend friend = new Friend(DebugUtils.convert(mFriendInfoResultResult.getResult().getUserid(), ""), DebugUtils.convert(mFriendInfoResultResult.getResult().getUsername(), ""), Uri.parse(DebugUtils.convert(mFriendInfoResultResult.getResult().getUserimg(), "")));
                    if (mGetContactInfoListener != null) {
                        mGetContactInfoListener.getContactInfosuccess(friend);
                    }
                } else {
                    if (mGetContactInfoListener != null) {
                        mGetContactInfoListener.getContactInfofail();
                    }
                    Log.e("RongIMUtil", "error + " + DebugUtils.convert(ResultUtil.getErrorMsg(mFriendInfoResultResult), ""));
                }
            } catch (Exception e) {
                // As in the list path, an exception thrown inside getContactInfosuccess also lands
                // here and triggers getContactInfofail.
                if (mGetContactInfoListener != null) {
                    mGetContactInfoListener.getContactInfofail();
                }
                Log.e("RongIMUtil", "error + " + DebugUtils.convert(e.getMessage(), ""));

            }
        }

        @Override
        public void onFail(String errorMsf) {
            if (mGetContactInfoListener != null) {
                mGetContactInfoListener.getContactInfofail();
            }
            Log.e("RongIMUtil", "error + " + DebugUtils.convert(errorMsf, ""));
        }
    };
}
