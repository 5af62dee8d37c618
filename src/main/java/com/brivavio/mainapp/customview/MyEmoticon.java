/*
 * Supplies a chat emoticon tab: an icon plus a paged grid of ten cells. Tapping a cell builds an
 * image message from the thumbnail and full-image paths at that index and sends it through the IM
 * SDK. The target id and conversation type are read from ConversationActivity.instance, so that
 * activity must already exist. Send results are only logged.
 */
package com.brivavio.mainapp.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.message.ConversationActivity;
import com.brivavio.mainapp.adapter.MyAutoMaticPageAdapter;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class MyEmoticon implements IEmoticonTab {
    private AutoMaticPageGridView automatic;
    private List<Integer> myData;
    private MyAutoMaticPageAdapter adapter;
    /**
     * Both path lists are static and are replaced with new empty lists each time obtainTabPager
     * runs. The adapter receives those same list objects.
     */
    public static List<String> imagePath;
    public static List<String> thumbnaiPath;


    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.add_picture);
    }

    @Override
    public View obtainTabPager(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.emotion_add_picture, null);
        automatic = (AutoMaticPageGridView) view.findViewById(R.id.automatic);
        myData = new ArrayList<Integer>();
        imagePath = new ArrayList<>();
        thumbnaiPath = new ArrayList<>();
        // Ten integers, 0 to 9, form the grid's data, one per cell.
        for (int i = 0; i < 10; i++) {
            myData.add(i);
        }
        adapter = new MyAutoMaticPageAdapter(ConversationActivity.instance, myData, imagePath, thumbnaiPath);
        automatic.setAdapter(adapter);
        automatic.setOnItemClickListener(new AutoMaticPageGridView.OnItemClickCallBack() {
            @Override
            public void OnItemClicked(int position, Object object) {
                Toast.makeText(ConversationActivity.instance, position + "--", Toast.LENGTH_SHORT).show();
                Message message = Message.obtain(ConversationActivity.instance.targetId, ConversationActivity.instance.conversationType,
                        ImageMessage.obtain(Uri.parse("file://" + thumbnaiPath.get(position)),
                                Uri.parse("file://" + imagePath.get(position))));
                // Only errors and success are logged, and the attach and progress callbacks do
                // nothing.
                RongIM.getInstance().sendImageMessage(message, "[图片]", "[图片]", new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e("MyEmoticon", "errorCode + " + errorCode);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.e("MyEmoticon", "onSuccess !");
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
            }
        });
        return view;
    }

    /**
     * Selecting this tab triggers no extra work.
     */
    @Override
    public void onTableSelected(int i) {

    }
}
