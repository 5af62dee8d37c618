/*
 * Opens the live room screen through start, which packs eight values into the intent under string
 * keys. onCreate reads back four of them: it shows the teacher, the room id and the push address
 * as text, and loads the cover image with Glide. The keys written in start and the keys read in
 * onCreate must stay identical.
 */
package com.brivavio.mainapp.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivavio.mainapp.R;

/**
 * The live room. Shows the live it is started for: teacher, cover, room and push address.
 */
public class LiveActivity extends AppCompatActivity {

    public static void start(Context context, boolean isAnchor, boolean isPush, String pushUrl,
                             String liveId, String teacher, String cover, String themeMd5,
                             String roomId) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("isAnchor", isAnchor);
        intent.putExtra("isPush", isPush);
        intent.putExtra("pushUrl", pushUrl);
        intent.putExtra("liveId", liveId);
        intent.putExtra("teacher", teacher);
        intent.putExtra("cover", cover);
        intent.putExtra("themeMd5", themeMd5);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // A missing extra yields null, which leaves the matching text view blank.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.live_teacher)).setText(intent.getStringExtra("teacher"));
        ((TextView) findViewById(R.id.live_room)).setText(intent.getStringExtra("roomId"));
        ((TextView) findViewById(R.id.live_push_url)).setText(intent.getStringExtra("pushUrl"));
        // Glide ties the image load to this activity, so the load stops when the activity is
        // destroyed.
        Glide.with(this).load(intent.getStringExtra("cover")).into((ImageView) findViewById(R.id.live_cover));
    }
}
