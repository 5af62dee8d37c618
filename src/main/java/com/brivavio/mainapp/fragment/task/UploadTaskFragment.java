/*
 * Shows the advertiser panel: an apply button, entries for publishing, drafts, records and FAQ,
 * and a member count. On setup it asks the task service for the user's advertiser state and sets
 * the header to one of three looks by that code: "0" not opened, "2" under review, "1" opened. The
 * code is kept in advertiserInfo and handed to the publish screen. Applying goes through a confirm
 * dialog and then a request. On success a self-closing dialog shows, the header switches to under
 * review at once, and the state is fetched again.
 */
package com.brivavio.mainapp.fragment.task;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.qlibrary.dialog.StytledDialog;
import com.example.qlibrary.dialog.interfaces.MyDialogListener;
import com.example.qlibrary.utils.ColorUtil;
import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.home.NewMemberExplainActivity;
import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.activity.task.TaskAdvertDraftsActivity;
import com.brivavio.mainapp.activity.task.TaskAdvertRecordActivity;
import com.brivavio.mainapp.activity.task.TaskFAQActivity;
import com.brivavio.mainapp.bean.model.AdvertiserInfoModel;
import com.brivavio.mainapp.fragment.BaseFragment;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.HouToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布广告的逻辑：
 * <p>
 * 页面布局：
 * 1、没有开通广告主
 * 2、审核中   1和2的样式一致
 * 3、开通广告主
 */

public class UploadTaskFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Status label shown in place of the apply button once the user has applied or is an
     * advertiser.
     */
    private TextView hadBeAdvert;
    private LinearLayout releaseSpread;
    private LinearLayout drafts;
    private LinearLayout spreadRecord;
    private LinearLayout commonQuestion;
    private TextView currentMemberNum;
    private TextView beAdvert;
    private ImageView centerBg;

    /**
     * Last advertiser code from the server. It holds "0" until the first answer arrives and is
     * sent to the publish screen as the "info" extra.
     */
    private String advertiserInfo = "0";

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_upload_task, null);

        beAdvert = (TextView) view.findViewById(R.id.to_be_advert);
        hadBeAdvert = (TextView) view.findViewById(R.id.had_be_advert);
        releaseSpread = (LinearLayout) view.findViewById(R.id.task_release_spread);
        drafts = (LinearLayout) view.findViewById(R.id.task_drafts);
        spreadRecord = (LinearLayout) view.findViewById(R.id.task_spread_record);
        commonQuestion = (LinearLayout) view.findViewById(R.id.task_spread_common_question);
        currentMemberNum = (TextView) view.findViewById(R.id.task_current_member_number);
        centerBg = (ImageView) view.findViewById(R.id.task_spread_center_bg);

        beAdvert.setOnClickListener(this);
        hadBeAdvert.setOnClickListener(this);
        releaseSpread.setOnClickListener(this);
        drafts.setOnClickListener(this);
        spreadRecord.setOnClickListener(this);
        commonQuestion.setOnClickListener(this);

        return view;
    }

    @Override
    public void initData() {

        // Until this answer arrives, the header keeps the look its layout starts with.
        getAdvertiserInfo();
    }

    @Override
    public void onClick(View v) {
        // had_be_advert has a listener but no case here, so a tap on it falls to default and does
        // nothing.
        switch (v.getId()) {
            //成为广告主
            case R.id.to_be_advert:
                beAdvert();
                break;
            //发布
            case R.id.task_release_spread:

                Intent intent = new Intent(getActivity(), EditAdvertActivityOne.class);
                // A tap before the first state answer sends info "0", the field's starting value.
                intent.putExtra("whereIn", "0");
                intent.putExtra("info", advertiserInfo);
                startActivity(intent);

                break;
            //草稿箱
            case R.id.task_drafts:
                startActivity(new Intent(getActivity(), TaskAdvertDraftsActivity.class));
                break;
            //推广记录
            case R.id.task_spread_record:
                startActivity(new Intent(getActivity(), TaskAdvertRecordActivity.class));
                break;
            //常见问题
            case R.id.task_spread_common_question:
                startActivity(new Intent(getActivity(), TaskFAQActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Posts the application. It is reached only from the second callback of the confirm dialog in
     * beAdvert.
     */
    private void toBeAdvertiser() {
        // The loading dialog is dismissed in both onError and onNext; onCompleted leaves it alone.
        showLoadingDialog();
        Subscriber<List<String>> toBeAdvertiserSubscriber = new MySubscriber<List<String>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
                String s = e.getMessage();
                HouLog.d("成为广告主错误信息->" + s);
                // A message starting with "0" is shown without its first character, so "0xyz"
                // shows "xyz". Any other message, or null, shows the generic network text.
                if (s != null && s.startsWith("0")) {
                    HouToast.showLongToast(getActivity(), s.substring(1));
                } else {
                    HouToast.showLongToast(getActivity(), getInfo(R.string.net_exception));
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List<String> commonListModel) {
                dismissLoadingDialog();
                // The List<String> payload is not read; reaching onNext is what counts as success
                // here.
                dialogNew();

                //刷新广告主信息
                getAdvertiserInfo();

                // The header changes to under review right away, without waiting for the refreshed
                // state. If getAdvertiserInfo later answers with another known code, its switch
                // redraws the header.
                beAdvert.setVisibility(View.GONE);
                hadBeAdvert.setVisibility(View.VISIBLE);
                hadBeAdvert.setText(getInfo(R.string.task_applying));
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(mActivity.getApplicationContext(), "user_info", "token", ""));

        HouLog.d("成为广告主参数->" + params.toString());

        MyApplication.rxNetUtils.getTaskService().toBeAdvertiser(params)
                .map(new BaseModelFunc<List<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(toBeAdvertiserSubscriber);

    }


    /**
     * 申请成功dialog
     */
    private void dialogNew() {
        // Declared final so the delayed Runnable can close it.
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.notify_member_success_layout, null);
        TextView alertText = (TextView) view.findViewById(R.id.alert_text);
        alertText.setText(getInfo(R.string.congratulate_to_be_advertiser));
        dialog.setContentView(view);
        dialog.show();
        // The success dialog closes itself after 3500 ms. The isShowing check skips dismiss if the
        // user already closed it, and nothing is dismissed once the fragment has left its screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3500);
    }

    /**
     * 获取广告主信息
     */
    private void getAdvertiserInfo() {
        // Errors only get MySubscriber's own handling; the header keeps whatever look it had.
        Subscriber<AdvertiserInfoModel> getAdvertiserInfoSubscriber = new MySubscriber<AdvertiserInfoModel>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(AdvertiserInfoModel advertiserInfoModel) {

                // A null model leaves the whole panel untouched, including advertiserInfo.
                if (advertiserInfoModel != null) {
                    HouLog.d("广告主信息->" + advertiserInfoModel.toString());

                    // The count sits between two string resources: a membernum of 12 gives the
                    // first text, then 12, then the second.
                    currentMemberNum.setText(getInfo(R.string.current_member_number1) + advertiserInfoModel.getMembernum() + getInfo(R.string.current_member_number2));

                    // advertiserInfo takes any code, but codes other than "0", "1" and "2" fall to
                    // default and leave the header as it was.
                    advertiserInfo = advertiserInfoModel.getAdvertiser();

                    switch (advertiserInfoModel.getAdvertiser()) {
                        case "0": // 没有开通广告主

                            beAdvert.setVisibility(View.VISIBLE);
                            hadBeAdvert.setVisibility(View.GONE);
                            centerBg.setImageResource(R.drawable.task_spread_center_bg1);

                            // Both not opened and under review open the explanation screen with
                            // type "10"; only an opened advertiser uses "11".
                            centerBg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), NewMemberExplainActivity.class);
                                    intent.putExtra("type", "10");
                                    startActivity(intent);
                                }
                            });
                            break;
                        // Under review shares the first background with not opened but swaps the
                        // apply button for the status label.
                        case "2": // 开通广告主审核中
                            beAdvert.setVisibility(View.GONE);
                            hadBeAdvert.setVisibility(View.VISIBLE);
                            hadBeAdvert.setText(getInfo(R.string.task_applying));
                            centerBg.setImageResource(R.drawable.task_spread_center_bg1);

                            centerBg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), NewMemberExplainActivity.class);
                                    intent.putExtra("type", "10");
                                    startActivity(intent);
                                }
                            });
                            break;
                        case "1": // 开通广告主
                            beAdvert.setVisibility(View.GONE);
                            hadBeAdvert.setVisibility(View.VISIBLE);
                            hadBeAdvert.setText(getInfo(R.string.be_advert));
                            // Only an opened advertiser gets the second background.
                            centerBg.setImageResource(R.drawable.task_spread_center_bg2);

                            centerBg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), NewMemberExplainActivity.class);
                                    intent.putExtra("type", "11");
                                    startActivity(intent);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(mActivity.getApplicationContext(), "user_info", "token", ""));

        HouLog.d("广告主信息参数->" + params.toString());

        // Same io-to-main-thread path as the application request, with the same token lookup,
        // which sends an empty string when none is stored.
        MyApplication.rxNetUtils.getTaskService().getAdvertiserInfo(params)
                .map(new BaseModelFunc<AdvertiserInfoModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getAdvertiserInfoSubscriber);
    }


    /**
     * Asks for confirmation before applying. The first dialog callback does nothing; the second
     * closes the dialog and then calls toBeAdvertiser.
     */
    private void beAdvert() {
        StytledDialog.showIosAlert(true, ColorUtil.getColor(mActivity, R.color.c333), mActivity, getInfo(R.string.if_be_advert_title), getInfo(R.string.if_be_advert), getInfo(R.string.cancel), getInfo(R.string.confirm), "", false,
                true, new MyDialogListener() {
                    @Override
                    public void onFirst(DialogInterface dialog) {

                    }

                    @Override
                    public void onSecond(DialogInterface dialog) {
                        dialog.dismiss();
                        toBeAdvertiser();
                    }
                });
    }
}
