/*
 * Fills the preview from the title, content and videoPath extras, all read once in initView.
 * Nothing is fetched, so loadData has no work. The back view is the only click source.
 */
package com.brivavio.mainapp.activity.task;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

/**
 * Shows an advert as it will read: its title, its video (when there is one) and its body, whose
 * image tags become images.
 */
public class TaskPreviewActivity extends BaseActivity {

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_preview;
    }

    @Override
    public void initView() {
        findViewById(R.id.task_preview_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.task_preview_title)).setText(getIntent().getStringExtra("title"));
        // A missing content extra gives null, which the isEmpty check below turns into empty text.
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.task_preview_content))
                .setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content.replace("\n", "<br/>")));
        String videoPath = getIntent().getStringExtra("videoPath");
        // The video view keeps its layout visibility unless a path is given. It is shown and
        // handed the URI only then, and playback is not started here.
        if (!TextUtils.isEmpty(videoPath)) {
            VideoView video = (VideoView) findViewById(R.id.task_preview_video);
            video.setVisibility(View.VISIBLE);
            video.setVideoURI(Uri.parse(videoPath));
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.task_preview_back) {
            finish();
        }
    }
}
