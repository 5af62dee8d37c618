/*
 * Shows task-model beans as list rows, and runs a countdown for beans whose customize value is
 * "1". getView inflates each row once, caches its views in a ViewHolder registered in lstHolders,
 * and then binds the bean. Customize-specific styling happens only when isNewTask is set; the
 * new-badge, title, reward and status badges apply to every row. A java.util.Timer from the
 * constructor posts updateRemainingTimeRunnable to mHandler each second, and that runnable calls
 * countDown on the registered holders. countDown keeps the remaining time in the bean, lowering it
 * and redrawing the holder's text.
 */
package com.brivavio.mainapp.adapter.task;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.TimeUtil;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.model.TaskModel;
import com.brivavio.mainapp.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class TaskCommonListAdapter extends BaseAdapter {
    private Context context;
    private List<TaskModel.TaskList> datas;
    /**
     * Set once by the constructor. When it is false, getView skips the customize switch, so the
     * bottom layout, custom icon, countdown view and validity text keep whatever the layout or a
     * recycled row left.
     */
    private boolean isNewTask = false;
    Timer tmr;
    /**
     * Built during field initialisation, so it posts to the Looper of the thread that constructs
     * the adapter. Constructing on a thread without a Looper throws.
     */
    private Handler mHandler = new Handler();
    /**
     * Gains one holder per inflated row and loses none here, so the countdown keeps updating
     * recycled holders too.
     */
    private List<ViewHolder> lstHolders;
    /**
     * Units taken off a bean per tick. It pairs with the 1000 ms period in startUpdateTimer.
     */
    private int timed = 1;

    /**
     * Runs once per tick on the Handler's thread. It visits every holder ever created, including
     * rows now off screen, and takes one second off each bean bound to a holder, once per tick
     * even when several holders are bound to it.
     */
    private Runnable updateRemainingTimeRunnable = new Runnable() {

        @Override

        public void run() {

            // Takes the same lock getView uses when it adds a holder, so the list stays fixed
            // during this loop.
            synchronized (lstHolders) {

                Set<Object> ticked = new HashSet<>();

                for (ViewHolder holder : lstHolders) {

                    synchronized (this) {

                        // The first holder seen for a bean takes timed off it. Later holders on
                        // the same bean get 0 and only redraw, so a bean at 50 shown twice ends
                        // the tick at 49.
                        holder.countDown(ticked.add(holder.data) ? timed : 0);

                    }

                }

            }

        }

    };

    /**
     * Starts the timer at once, so ticks begin after one second whether or not the list is
     * displayed.
     */
    public TaskCommonListAdapter(Context context, List<TaskModel.TaskList> datas, boolean isNewTask) {
        this.context = context;
        this.datas = datas;
        this.isNewTask = isNewTask;
        lstHolders = new ArrayList<ViewHolder>();
        tmr = new Timer();
        startUpdateTimer();
    }

    private void startUpdateTimer() {

        // Fixed-delay schedule of 1000 ms for both the first run and the period. The task only
        // posts, because it runs on the Timer's own thread.
        tmr.schedule(new TimerTask() {



            @Override

            public void run() {

                mHandler.post(updateRemainingTimeRunnable);

            }

        }, 1000, 1000);

    }



    /**
     * Lets the owner cancel the Timer. A runnable already posted still runs once after cancelling.
     */
    public Timer getTimer() {

        return tmr;

    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the slot, not the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_fragment_common_list, null);
            vh = new ViewHolder();
            vh.itemImage = (ImageView) convertView.findViewById(R.id.task_list_item_image);
            vh.itemTitle = (TextView) convertView.findViewById(R.id.task_list_item_title);
            vh.itemReward = (TextView) convertView.findViewById(R.id.task_list_item_reward);
            vh.finishImage = (ImageView) convertView.findViewById(R.id.task_list_item_finish_image);
            vh.reviewingImage = (ImageView) convertView.findViewById(R.id.task_list_item_reviewing_image);
            vh.iconNew = (ImageView) convertView.findViewById(R.id.task_title_icon_new);
            vh.expiredImage = (ImageView) convertView.findViewById(R.id.task_list_item_expired_image);
            vh.validity = (TextView) convertView.findViewById(R.id.task_list_item_validity);
            vh.listEye = (TextView) convertView.findViewById(R.id.task_list_item_eye);
            vh.listZan = (TextView) convertView.findViewById(R.id.task_list_item_zan);
            vh.imageBottmLayout = (LinearLayout) convertView.findViewById(R.id.task_list_item_image_bottom);
            vh.countDownTv = (TextView) convertView.findViewById(R.id.task_list_item_count_down);
            vh.customIv = (ImageView) convertView.findViewById(R.id.custom);
            convertView.setTag(vh);
            // Registers the holder under the lock the runnable holds while it walks the list.
            synchronized (lstHolders) {
                lstHolders.add(vh);
            }
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Binds the bean before the countDown(0) call below, which reads it.
        vh.setData(datas.get(position));
        Glide.with(context).load(datas.get(position).getThumimg()).
                placeholder(R.drawable.example)
                .transform(new GlideRoundTransform(context, 4))
                .into(vh.itemImage);
        if (isNewTask) {
            // A null customize throws from this String switch. Values other than "0" and "1"
            // change nothing here.
            switch (datas.get(position).getCustomize()) {
                case "0":
                    vh.imageBottmLayout.setVisibility(View.VISIBLE);
                    vh.listEye.setText(datas.get(position).getPackageread());
                    vh.listZan.setText(datas.get(position).getPackagepraise());
                    vh.customIv.setVisibility(View.GONE);
                    vh.validity.setText(context.getText(R.string.start_end_date)+datas.get(position).getValidity());
                    vh.countDownTv.setVisibility(View.GONE);
                    break;
                case "1":
                    vh.customIv.setVisibility(View.VISIBLE);
                    vh.imageBottmLayout.setVisibility(View.GONE);
                    vh.validity.setVisibility(View.GONE);
                    vh.countDownTv.setVisibility(View.VISIBLE);
                    // Passing 0 draws the current count without consuming any of it.
                    vh.countDown(0);
                    break;
            }
        }
        // Every branch sets the icon's visibility, so a recycled row never keeps the badge. Null
        // and any value other than "1" both show the bare title.
        if (datas.get(position).getNewinfo() == null) {
            vh.iconNew.setVisibility(View.GONE);
            vh.itemTitle.setText(datas.get(position).getTitle());
        } else {
            if ("1".equals(datas.get(position).getNewinfo())) {
                vh.iconNew.setVisibility(View.VISIBLE);
                // leading spaces leave room for the "new" icon
                vh.itemTitle.setText("      " + datas.get(position).getTitle());
            } else {
                vh.iconNew.setVisibility(View.GONE);
                vh.itemTitle.setText(datas.get(position).getTitle());
            }
        }
        vh.itemReward.setText(context.getText(R.string.task_list_item_reward1) +
                datas.get(position).getCatalyst() + context.getText(R.string.task_list_item_reward2));
        // Status badges apply only to customize "0". The else branch hides all of them, and
        // validity, for every other value.
        if ("0".equals(datas.get(position).getCustomize())) {
            switch (datas.get(position).getStatus()) {
                case "0":
                    vh.expiredImage.setVisibility(View.GONE);
                    vh.reviewingImage.setVisibility(View.GONE);
                    vh.finishImage.setVisibility(View.GONE);
                    vh.validity.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    vh.reviewingImage.setVisibility(View.VISIBLE);
                    vh.expiredImage.setVisibility(View.GONE);
                    vh.finishImage.setVisibility(View.GONE);
                    vh.validity.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    vh.finishImage.setImageResource(R.drawable.task_list_item_finish);
                    vh.finishImage.setVisibility(View.VISIBLE);
                    vh.reviewingImage.setVisibility(View.GONE);
                    vh.expiredImage.setVisibility(View.GONE);
                    vh.validity.setVisibility(View.GONE);
                    break;
                case "3":
                    vh.finishImage.setImageResource(R.drawable.task_list_item_gray_finish);
                    vh.finishImage.setVisibility(View.VISIBLE);
                    vh.reviewingImage.setVisibility(View.GONE);
                    vh.expiredImage.setVisibility(View.GONE);
                    vh.validity.setVisibility(View.GONE);
                    break;
                case "5":
                    vh.expiredImage.setVisibility(View.VISIBLE);
                    vh.reviewingImage.setVisibility(View.GONE);
                    vh.finishImage.setVisibility(View.GONE);
                    vh.validity.setVisibility(View.GONE);
                    break;
                // Unlisted statuses hide validity as well. In TaskCollectLvAdapter the default
                // case shows it.
                default:
                    vh.expiredImage.setVisibility(View.GONE);
                    vh.reviewingImage.setVisibility(View.GONE);
                    vh.finishImage.setVisibility(View.GONE);
                    vh.validity.setVisibility(View.GONE);
                    break;
            }
        } else {
            vh.expiredImage.setVisibility(View.GONE);
            vh.reviewingImage.setVisibility(View.GONE);
            vh.finishImage.setVisibility(View.GONE);
            vh.validity.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches one row's views with the bean most recently bound. The timer runnable reads the bean
     * through countDown.
     */
    class ViewHolder {
        ImageView itemImage;
        TextView itemTitle;  //标题
        TextView itemReward;
        ImageView finishImage;
        ImageView reviewingImage;
        TextView validity;
        ImageView iconNew;
        ImageView expiredImage;
        TextView listEye;
        TextView listZan;
        LinearLayout imageBottmLayout;
        TextView countDownTv;
        ImageView customIv;
        TaskModel.TaskList data;


        public void setData(TaskModel.TaskList data) {
            this.data = data;
        }

        /**
         * Acts only when customize is "1". It writes count minus timed back into the bean, but
         * formats the count it read. For example, count "120" with timed 1 stores "119" and
         * displays 120.
         */
        public void countDown(long timed) {
            if ("1".equals(data.getCustomize())) {
                String countDownTx = context.getResources().getString(R.string.task_count_down);
                String dayData = context.getResources().getString(R.string.task_day);
                String hourData = context.getResources().getString(R.string.task_hour);
                String minuteData = context.getResources().getString(R.string.task_minutes);
                String secondData = context.getResources().getString(R.string.task_seconds);

                // Long.parseLong throws NumberFormatException when the converted text is not a
                // whole number.
                long remaining = Long.parseLong(DebugUtils.convert(data.getCountdown(), "0"));


                // There is no floor at zero: a count of 0 becomes -1 on the next tick, and the
                // display stays at zeros.
                data.setCountdown(remaining - timed + "");
                if (remaining > 0) {
                    // The code reads index 3 as days, 2 as hours, 1 as minutes and 0 as seconds.
                    List<Integer> longList = TimeUtil.getFormatDiffTimeStringOne2(remaining);
                    String day, hour, minute, second;
                    Integer dayInt = longList.get(3);
                    Integer hourInt = longList.get(2);
                    Integer minuteInt = longList.get(1);
                    Integer secondInt = longList.get(0);
                    // Pads single digits with a leading zero, for example 7 becomes "07".
                    if (dayInt < 10) {
                        day = 0 + "" + dayInt;
                    } else {
                        day = dayInt + "";
                    }
                    if (hourInt < 10) {
                        hour = 0 + "" + hourInt;
                    } else {
                        hour = hourInt + "";
                    }
                    if (minuteInt < 10) {
                        minute = 0 + "" + minuteInt;
                    } else {
                        minute = minuteInt + "";
                    }
                    if (secondInt < 10) {
                        second = 0 + "" + secondInt;
                    } else {
                        second = secondInt + "";
                    }
                    countDownTv.setText(countDownTx + day + dayData + hour + hourData + minute + minuteData);
                } else {
                    // When the count is zero or below, each field shows "00".
                    countDownTv.setText(countDownTx + "00" + dayData + "00" + hourData + "00" + minuteData);
                }
            }

        }
    }


}
