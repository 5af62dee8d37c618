/*
 * Runs the second step of editing an advert task: it collects a title, a cover image, an optional
 * video and a body of text mixed with images, keeps a server draft in step, and publishes.
 * initView reads the first step's choices from the intent, rebuilds any earlier body through
 * setString, showDraftContent, getNetImage and mHandler, and may save a draft on entry; runnable
 * saves again every 20000 ms until onPause. Publishing runs commit, passwordEditAlert,
 * checkSafePwd and uploadAliCoverImage, then Success and doFinishFromType chain the cover, the
 * optional video and uploadData, with uploadType telling which upload just finished.
 */
package com.brivavio.mainapp.activity.task;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.qlibrary.dialog.StytledDialog;
import com.example.qlibrary.dialog.interfaces.MyDialogListener;
import com.example.qlibrary.dialog.interfaces.MyItemDialogListener;
import com.example.qlibrary.utils.ColorUtil;
import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.bean.RequestBean;
import com.brivavio.mainapp.bean.model.CommonModel;
import com.brivavio.mainapp.bean.model.TaskVideoIdIDModel;
import com.brivavio.mainapp.bean.model.TrainContinueUpload;
import com.brivavio.mainapp.customview.HtmlEditText;
import com.brivavio.mainapp.customview.PayPwdEditText;
import com.brivavio.mainapp.customview.progressdialog.ProgressLoadingDialog;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.interfaces.UploadCompleteListener;
import com.brivavio.mainapp.interfaces.UploadProgressListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.AliYunUtil;
import com.brivavio.mainapp.utils.FileUtils;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.HouToast;
import com.brivavio.mainapp.utils.NetworkUtils;
import com.brivavio.mainapp.utils.VideoUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as both upload listeners for AliYunUtil. onProgress, Success and Fail arrive from the
 * uploader and are moved onto the main thread with runOnUiThread before any view or publish state
 * is touched. Clicks on the bound views come back through onClick, because each view registers
 * this activity as its click listener.
 */
public class EditAdvertActivityTwo extends BaseActivity implements UploadProgressListener, UploadCompleteListener {

    private TextView backBtn;
    private TextView submitBtn;
    private TextView draftBtn;
    private EditText advertTitleEdit;
    private RelativeLayout addCoverPictureBtn;
    private FrameLayout coverPictureShowLayout;
    private ImageView coverPictureShowView;
    private ImageView converPictureDeteleView;
    private RelativeLayout addVideoBtn;
    private FrameLayout videoCoverShowLayout;
    private ImageView videoCoverShowView;
    private ImageView videoCoverDeleteView;
    private HtmlEditText advertContentEdit;
    private LinearLayout hiddenKeyboardBtn;
    private ImageView addImageBtn;
    private RelativeLayout bottomLayout;
    /**
     * Bitmap for the content image being added. It is written on a background download thread, in
     * doFinishFromType or uploadEditImage, and read on the main thread by insertPictureToEdit once
     * message 1 arrives, so it must be assigned before that message is sent.
     */
    private Bitmap editBitmap;

    /**
     * Targeting values from the previous step. initView overwrites them with intent extras, and an
     * extra that was never put gives null rather than the empty default. saveDraft and uploadData
     * pass them on unchanged.
     */
    private String advertArea = "";
    private String advertIndustry = "";
    private String advertGender = "";
    private String advertLabel = "";
    private String advertHobby = "";
    private String advertAge = "";
    private String advertPackage = "";
    private String advertTitle = "";
    /**
     * Local path of the chosen cover, or the imagePath extra when a draft is reopened. An empty
     * value means there is no cover: the preview stays hidden and submit stays disabled. saveDraft
     * also sends this path as the draft cover.
     */
    private String coverImagePath = "";
    /**
     * Full cover address, built in doFinishFromType as the bucket_url string followed by the
     * uploaded path. coverAliPath keeps the bare path, and that bare path is what uploadData
     * sends.
     */
    private String coverImageUrl;
    /**
     * Local video path. An empty value means there is no video, so doFinishFromType skips the
     * video upload and uploadData sends hasVideo as 0.
     */
    private String videoPath = "";
    private String advertContent = "";
    private String safePassword = "";
    private String pwdEditText = "";
    private String startDate = "";
    private String endDate = "";
    private String imageAliPath;
    private String coverAliPath;
    private String editImagePath = "";
    private String editImageUrl = "";
    /**
     * Server id of this advert's draft. saveDraft sends it only when it is non-empty and replaces
     * it with the extensionid of each successful reply. The chunk upload, resume and cancel calls
     * all identify the advert by this id.
     */
    private String draftId = "";
    private String videoUrl;
    /**
     * Entry mode from the previous screen. A value of 0 saves a type 1 draft on entry and 1 saves
     * a type 2 draft. Any other value, null included, saves nothing on entry.
     */
    private String whereIn = "0";
    private String hasVideo = "0";

    /**
     * Request codes for the picker, camera and permission results. onActivityResult and
     * onRequestPermissionsResult tell each result apart by its code.
     */
    private static final int VIDEO_CODE = 333;
    private static final int COVER_IMAGE = 111;
    private static final int EDIT_CONTENT_IMAGE = 222;
    /**
     * Message code for mHandler, like DOWNLOAD_NET_IMAGE and the literal 1 used for a finished
     * content image. These three codes must stay distinct, or one flow's message would run
     * another's case.
     */
    private static final int UPLOAD_TEXT_FINISH_CODE = 33;
    private static final int CAMERA_CODE = 125;
    private static final int VIDEO_RECORDING_CODE = 444;
    private static final int DOWNLOAD_NET_IMAGE = 555;
    /**
     * Autosave interval in milliseconds. At 20000, a draft is saved every 20 seconds while
     * runnable is scheduled.
     */
    private int time = 20000;
    /**
     * Zero-based index of the next video chunk to send. It returns to 0 after the last chunk, on
     * any chunk failure, and when the server reports -1.
     */
    private int chunk = 0;
    /**
     * Total chunk count. getChunkFile computes it again from the file size before every chunk, so
     * this starting value is replaced before it is used.
     */
    private int chunks = 100;
    /**
     * Identifies the AliYunUtil upload in progress: 0 for the cover, 1 for the video and 2 for a
     * content image. It is set just before each upload starts and read when Success or onProgress
     * arrives, so both act on the upload started most recently.
     */
    private int uploadType;
    private String mExt = "mp4";
    /**
     * Chunk size in bytes: 1024 × 1024 = 1048576.
     */
    private int blockLength = 1024 * 1024;
    private File mediaFile = null;
    /**
     * Scratch folder for chunk files. initView creates it if it is missing, and onDestroy removes
     * it together with its files.
     */
    private File fileDir = new File("/mnt/sdcard/chunks");
    private ProgressLoadingDialog progressBarDialog;
    /**
     * Uploaded video path, set in doFinishFromType. It stays empty when no video was uploaded, and
     * uploadData sends it as the video field.
     */
    private String VideoAliPath = "";

    /**
     * Handler created on the thread that builds the activity, normally the main one. Background
     * download threads post their results here so the editor is only changed on that thread. Each
     * case continues one flow: starting a chunk upload, inserting a finished content image, or
     * inserting the next image of a restored draft.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_TEXT_FINISH_CODE:
                    // Starts the chunk upload from the current value of chunk. Only continueUpload
                    // sends this message, after the server reply has set chunk.
                    uploadChunck();
                    break;
                case 1:
                    // Sent once editBitmap is ready. The uploading dialog is closed and the image
                    // is inserted at the cursor.
                    dismissUploadingDialog();
                    insertPictureToEdit();
                    break;
                case DOWNLOAD_NET_IMAGE:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    String imageUrl = msg.getData().getString("imageUrl");
                    // An image is placed only when both the bitmap and its URL are present.
                    // Otherwise its tag stays as plain text, and the rest of the draft follows.
                    if (bitmap != null && !TextUtils.isEmpty(imageUrl)) {
                        insertShowImage(bitmap, imageUrl);
                    } else {
                        advertContentEdit.append("<img src=\"" + imageUrl + "\" />");
                        showDraftContent(wordAndImageList);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Autosave task. It schedules its own next run before saving, so when saveDraft throws, the
     * exception is caught here and the timer keeps going. Each run saves a type 2 draft without
     * leaving the screen, and a successful save shows the saved toast.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                mHandler.postDelayed(this, time);
                HouLog.d("---定时器执行一次--->" + MyApplication.isMainThread());
                saveDraft("2", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private String html = "第一张图片<img src=\"https://cdn.app.example/Uploads/taskposter/2017-10-14/59e1784763bb3.jpeg\" />w第二张图片<img src=\"https://cdn.app.example/Uploads/taskposter/2017-10-14/59e178610f013.jpeg\" />，第三章图片<img src=\"https://cdn.app.example/Uploads/taskposter/2017-10-14/59e17872d6104.jpg\" />结束";
    private ArrayList<String> wordAndImageList = new ArrayList<>();

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_advert_two;
    }

    @Override
    public void onBackPressed() {
        // No network closes both screens without saving. Otherwise a draft is saved, and the
        // screens close once that save succeeds; a failed save leaves both open.
        if (NetworkUtils.getNetworkType(this) == NetworkUtils.NONE) {
            super.onBackPressed();
            finish();
            // Closes the previous step's screen as well, through its static instance, so going
            // back leaves both steps at once.
            EditAdvertActivityOne.instance.finish();
        } else {
            saveDraft("2", true);
        }
    }

    @Override
    public void initView() {
        backBtn = (TextView) findViewById(R.id.task_edit_advert_two_cancel);
        submitBtn = (TextView) findViewById(R.id.task_advert_two_submit);
        draftBtn = (TextView) findViewById(R.id.task_advert_two_drafts);
        advertTitleEdit = (EditText) findViewById(R.id.task_advert_two_title);
        addCoverPictureBtn = (RelativeLayout) findViewById(R.id.task_upload_image_add_layout);
        coverPictureShowLayout = (FrameLayout) findViewById(R.id.task_upload_image_show_layout);
        coverPictureShowView = (ImageView) findViewById(R.id.task_upload_image_show);
        converPictureDeteleView = (ImageView) findViewById(R.id.task_upload_image_delete);
        addVideoBtn = (RelativeLayout) findViewById(R.id.task_upload_video_add_layout);
        videoCoverShowLayout = (FrameLayout) findViewById(R.id.task_upload_video_show_layout);
        videoCoverShowView = (ImageView) findViewById(R.id.task_upload_video_show);
        videoCoverDeleteView = (ImageView) findViewById(R.id.task_upload_video_delete);
        advertContentEdit = (HtmlEditText) findViewById(R.id.task_upload_content_edit);
        hiddenKeyboardBtn = (LinearLayout) findViewById(R.id.hidden_keyboard_btn);
        addImageBtn = (ImageView) findViewById(R.id.task_advert_two_select_image);
        bottomLayout = (RelativeLayout) findViewById(R.id.task_advert_two_bottom_layout);
        // submitBtn gets no listener here. The validation further down adds or removes it.
        backBtn.setOnClickListener(this);
        draftBtn.setOnClickListener(this);
        addCoverPictureBtn.setOnClickListener(this);
        converPictureDeteleView.setOnClickListener(this);
        addVideoBtn.setOnClickListener(this);
        videoCoverDeleteView.setOnClickListener(this);
        hiddenKeyboardBtn.setOnClickListener(this);
        addImageBtn.setOnClickListener(this);
        // The image toolbar in bottomLayout is shown only while the content editor has focus.
        advertContentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });
        // Each extra replaces its field even when it is absent, which gives null. The checks below
        // use TextUtils.isEmpty, which treats null as empty.
        Intent intent = getIntent();
        advertArea = intent.getStringExtra("area");
        advertIndustry = intent.getStringExtra("industry");
        advertGender = intent.getStringExtra("gender");
        advertLabel = intent.getStringExtra("label");
        advertHobby = intent.getStringExtra("hobby");
        advertAge = intent.getStringExtra("age");
        advertPackage = intent.getStringExtra("package");
        whereIn = intent.getStringExtra("whereIn");
        draftId = intent.getStringExtra("draftId");
        advertTitle = intent.getStringExtra("title");
        coverImagePath = intent.getStringExtra("imagePath");
        videoPath = intent.getStringExtra("videoPath");
        advertContent = intent.getStringExtra("content");
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        if (!TextUtils.isEmpty(advertTitle)) {
            advertTitleEdit.setText(advertTitle);
        }
        if (!TextUtils.isEmpty(coverImagePath)) {
            addCoverPictureBtn.setVisibility(View.GONE);
            coverPictureShowLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(coverImagePath).into(coverPictureShowView);
        }
        if (!TextUtils.isEmpty(videoPath)) {
            videoCoverShowLayout.setVisibility(View.VISIBLE);
            addVideoBtn.setVisibility(View.GONE);
            videoCoverShowView.setImageBitmap(VideoUtils.getVideoThumbnail(videoPath));
        }
        if (!TextUtils.isEmpty(advertContent)) {
            // Removes style blocks one at a time, from the first "<style>" through the end of the
            // first "</style>" (8 characters long). Example: in "a<style>x</style>b", index1 is 1
            // and index2 is 9, so substring(1, 17) is the whole block, and removing it leaves
            // "ab". replace drops every copy of that exact block at once.
            while (advertContent.contains("<style>") && advertContent.contains("</style>")) {
                int index1 = advertContent.indexOf("<style>");
                int index2 = advertContent.indexOf("</style>");
                String removed = advertContent.substring(index1, index2 + 8);
                advertContent = advertContent.replace(removed, "");
            }
            // Each paragraph end becomes a line break, and then every tag whose name does not
            // start with img is dropped, which leaves plain text with img tags. Example:
            // <p>Hi</p><img src="u" /> becomes Hi, a newline, then <img src="u" />.
            advertContent = advertContent.replaceAll("</p>", "\n");
            advertContent = advertContent.replaceAll("<(?!img).*?>", "");
            advertContent = advertContent.replaceAll("/style=\"(.*)\"/", "");
            advertContent = advertContent.replaceAll("<style[^>]*?>[\\\\s\\\\S]*?<\\\\/style>", "");
            advertContent = advertContent.replaceAll("<script[^>]*?>[\\\\s\\\\S]*?<\\\\/script>", "");
            advertContent = advertContent.replaceAll("<(?!img).*?>", "");
            setString(advertContent);
        }
        // The server must have a draft of this advert before the first timed save. Each reply also
        // sets draftId, so later saves send that id.
        if ("0".equals(whereIn)) {
            saveDraft("1", false);
        } else if ("1".equals(whereIn)) {
            saveDraft("2", false);
        }
        // Submit is enabled only when the trimmed title, the content text and coverImagePath are
        // all non-empty. Disabling it greys the text and removes its click listener. The same
        // check is repeated in both text watchers, in the cover delete click and after a cover is
        // picked, so a new condition has to be added in all five places.
        if (TextUtils.isEmpty(advertTitleEdit.getText().toString().trim()) || TextUtils.isEmpty(advertContentEdit.getText().toString()) || TextUtils.isEmpty(coverImagePath)) {
            submitBtn.setTextColor(getResources().getColor(R.color._888888));
            submitBtn.setOnClickListener(null);
        } else {
            submitBtn.setOnClickListener(this);
            submitBtn.setTextColor(getResources().getColor(R.color.black_333333));
        }
        advertTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(advertTitleEdit.getText().toString().trim()) || TextUtils.isEmpty(advertContentEdit.getText().toString()) || TextUtils.isEmpty(coverImagePath)) {
                    submitBtn.setTextColor(getResources().getColor(R.color._888888));
                    submitBtn.setOnClickListener(null);
                } else {
                    submitBtn.setOnClickListener(EditAdvertActivityTwo.this);
                    submitBtn.setTextColor(getResources().getColor(R.color.black_333333));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Also fires for each piece that showDraftContent appends, so the submit state follows the
        // restored content while it loads.
        advertContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(advertTitleEdit.getText().toString().trim()) || TextUtils.isEmpty(advertContentEdit.getText().toString()) || TextUtils.isEmpty(coverImagePath)) {
                    submitBtn.setTextColor(getResources().getColor(R.color._888888));
                    submitBtn.setOnClickListener(null);
                } else {
                    submitBtn.setOnClickListener(EditAdvertActivityTwo.this);
                    submitBtn.setTextColor(getResources().getColor(R.color.black_333333));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // getChunkFile writes chunk files into this folder, so the folder must exist before any
        // chunk upload.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Progress dialog for video chunks and for AliYunUtil video progress. It cannot be
        // cancelled, so only the success and failure callbacks close it.
        progressBarDialog = new ProgressLoadingDialog(EditAdvertActivityTwo.this);
        progressBarDialog.setLabel(getString(R.string.progress_bar_loading));
        progressBarDialog.setCancelable(false);
    }

    /**
     * Splits draft HTML into the ordered pieces that showDraftContent inserts. The loading dialog
     * shown here stays up until the last piece is in. Example: for "A<img src="u1" />B", imglist
     * is ["u1"] and wordAndImageList becomes ["A", "☆u1", "B"]. The star prefix is how
     * showDraftContent tells an image piece from text.
     */
    private void setString(String content) {
        showLoadingDialog();
        imglist = getImgStr(content);
        HouLog.d("EditAdvertActivityTwo", imglist.toString());
        ArrayList<String> wordAndImageLabelList = new ArrayList<>();
        int i = 0;
        int j = 0;
        String textBefore = null;
        String strtemp = content;
        // i stays 0, so textBefore is the text before the next tag. strtemp is then cut to just
        // after that tag's closing ">", whether the tag ends with "/>" or ">". A tag never
        // closed is cut just after its "<", so the split still advances.
        while (strtemp.indexOf("<img src=") != -1) {
            int index1 = strtemp.indexOf("<img src=");
            int index2 = strtemp.indexOf(">", index1);
            textBefore = strtemp.substring(i, index1);
            strtemp = strtemp.substring(Math.max(index2, index1) + 1, strtemp.length());
            wordAndImageList.add(textBefore);
            wordAndImageLabelList.add(textBefore);
            // Pairs the j-th src from getImgStr with the j-th tag found here. Once imglist is used
            // up, each remaining tag adds only the text before it.
            if (j <= imglist.size() - 1) {
                //转换为网络图片
                wordAndImageList.add("☆" + imglist.get(j));
                //拼接标签
                wordAndImageLabelList.add("<img src=\"" + imglist.get(j) + "\" />");
                j++;
            }
            continue;
        }
        // The tail after the last tag is always added, even when it is empty. Reaching this final
        // piece is how showDraftContent knows the draft is complete.
        wordAndImageList.add(strtemp);
        HouLog.d("EditAdvertActivityTwo", "strlist" + wordAndImageList.toString());
        HouLog.d("EditAdvertActivityTwo", "strlist  " + wordAndImageList.size());
        HouLog.d("EditAdvertActivityTwo", "wordAndImageLabelList  " + wordAndImageLabelList.toString());
        showDraftContent(wordAndImageList);
    }

    /**
     * Position in wordAndImageList where showDraftContent resumes after an image download. It is
     * moved past each image piece before that piece's download starts.
     */
    private int currentIndex = 0;
    /**
     * Set once the last piece in the list has been appended as text. After that, both
     * showDraftContent and insertShowImage close the loading dialog.
     */
    private boolean isFinish = false;

    /**
     * Inserts pieces from currentIndex onward until it reaches an image piece. It then starts that
     * image's download and returns; mHandler later calls this method again to carry on. Example
     * with ["A", "☆u1", "B"]: the first call appends A, sets currentIndex to 2 and fetches u1.
     * After the image is in, the next call appends B, which is the last index, so isFinish is set
     * and the dialog closes.
     */
    private void showDraftContent(ArrayList<String> stringList) {
        for (int index = currentIndex; index < stringList.size(); index++) {
            String targetString = stringList.get(index);
            if (targetString.contains("☆")) {
                getNetImage(targetString.replace("☆", ""));
                currentIndex = index + 1;
                break;
            }
            advertContentEdit.append(targetString);
            // Moves the cursor to the end so that insertShowImage sees the cursor at the text's
            // length and appends the next image there, which keeps the pieces in order.
            advertContentEdit.setSelection(advertContentEdit.getText().length());
            if (index == stringList.size() - 1) {
                isFinish = true;
            }
            if (isFinish) {
                //最后一张图片插入成功
                dismissLoadingDialog();
            }
        }
    }


    /**
     * Inserts a downloaded draft image and then resumes showDraftContent. The ImageSpan covers the
     * whole tag text, so getText().toString() still returns the <img src="url" /> tag, and that
     * tag is what saveDraft, the preview and uploadData send as content.
     */
    private void insertShowImage(Bitmap bitmap, String url) {
        if (bitmap != null) {
            ImageSpan imageSpan = new ImageSpan(this, bitmap);
            String tempUrl = "<img src=" + "\"" + url + "\"" + " />";
            SpannableString spannableString = new SpannableString(tempUrl);
            spannableString.setSpan(imageSpan, 0, tempUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = advertContentEdit.getSelectionStart();
            Editable edit_text = advertContentEdit.getEditableText();
            // When the cursor is missing or at the end, the image is appended. Otherwise the image
            // goes between two newlines at the cursor. index2 is read again after the first
            // newline, and the closing newline goes at index2 plus the tag length, just past the
            // image.
            if (index < 0 || index >= edit_text.length()) {
                edit_text.append(spannableString);
            } else {
                edit_text.insert(index, "\n");
                int index2 = advertContentEdit.getSelectionStart();
                edit_text.insert(index2, spannableString);
                edit_text.insert(spannableString.length() + index2, "\n");
            }
            // Continues the draft after this image, from the index set before the download.
            if (currentIndex <= wordAndImageList.size()) {
                showDraftContent(wordAndImageList);
            }
            if (isFinish) {
                //最后一张图片插入成功
                dismissLoadingDialog();
            }

        } else {
            HouLog.d("editBitmap为null");
        }
    }

    /**
     * Downloads one draft image on a background thread and posts it to mHandler, because the
     * editor may only be changed on the main thread. On a non-200 response, a reply that is no
     * image or an IOException, a null bitmap is posted, so the rest of the draft still follows.
     */
    private void getNetImage(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    }
                    connection.disconnect();
                    if (bitmap != null) {
                        // Scales both axes by screen width over image width, so the image fills
                        // the screen width and keeps its aspect ratio. Example: a 540×300 image on
                        // a 1080-pixel-wide screen gives a proportion of 2.0 and becomes 1080×600.
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        float proportion = (float) screenWidth / bitmap.getWidth();
                        Matrix matrix = new Matrix();
                        matrix.postScale(proportion, proportion); //长和宽放大缩小的比例
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Message msg = mHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", url);
                msg.obj = bitmap;
                msg.setData(bundle);
                msg.what = DOWNLOAD_NET_IMAGE;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * src values taken from the draft content in setString, in the order they appear.
     */
    List<String> imglist = new ArrayList<>();

    /**
     * Returns each quoted src value of an img or IMG tag, in order. Example: for <img src="u1"
     * />text<IMG SRC='u2'>, the result is ["u1", "u2"]. A tag whose src has no quotes adds
     * nothing, so the list can be shorter than the number of tags.
     */
    public List getImgStr(String htmlStr) {
        Pattern p_image;
        Matcher m_image;
        List<String> pics = new ArrayList<>();
        // Group 2 holds a tag's attributes, which end at the first "/>", "></img>" or ">" after
        // the tag name, because (.*?) is lazy.
        String regEx_img = "<(img|IMG)(.*?)(/>|></img>|>)";
        p_image = Pattern.compile(regEx_img);
        m_image = p_image.matcher(htmlStr);
        boolean result_img = m_image.find();
        if (result_img) {
            while (result_img) {
                // 得到<img />数据
                String str_img = m_image.group(2);
                // 匹配<img>中的src数据
                Pattern p_src = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
                Matcher m_src = p_src.matcher(str_img);
                if (m_src.find()) {
                    String str_src = m_src.group(3);
                    pics.add(str_src);
                }
                result_img = m_image.find();
            }
        }
        return pics;
    }

    /**
     * Permissions are requested first. The first autosave runs 20000 ms later, and runnable then
     * schedules each one after it.
     */
    @Override
    public void loadData() {
        checkPermission();
        mHandler.postDelayed(runnable, time);
    }

    @Override
    protected void onPause() {
        // Removes the pending autosave. Only loadData, runnable itself and the publish failure
        // paths post it again.
        super.onPause();
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_edit_advert_two_cancel:
                // Without a network the screens close without saving. Otherwise saveDraft closes
                // both screens only after a successful save.
                if (NetworkUtils.getNetworkType(this) == NetworkUtils.NONE) {
                    finish();
                    EditAdvertActivityOne.instance.finish();
                } else {
                    saveDraft("2", true);
                }
                break;
            case R.id.task_advert_two_submit:
                commit();
                break;
            // Opens a preview with the current title, the video path and the content text,
            // including its img tags.
            case R.id.task_advert_two_drafts:
                Intent intent = new Intent(this, TaskPreviewActivity.class);
                intent.putExtra("title", advertTitleEdit.getText().toString().trim());
                intent.putExtra("videoPath", videoPath);
                intent.putExtra("content", advertContentEdit.getText().toString());
                startActivity(intent);
                break;
            // Clearing the cover always disables submit, because the check that follows sees an
            // empty coverImagePath.
            case R.id.task_upload_image_delete:
                addCoverPictureBtn.setVisibility(View.VISIBLE);
                coverPictureShowLayout.setVisibility(View.GONE);
                coverImagePath = "";
                if (TextUtils.isEmpty(advertTitleEdit.getText().toString().trim()) || TextUtils.isEmpty(advertContentEdit.getText().toString()) || TextUtils.isEmpty(coverImagePath)) {
                    submitBtn.setTextColor(getResources().getColor(R.color._888888));
                    submitBtn.setOnClickListener(null);
                } else {
                    submitBtn.setOnClickListener(EditAdvertActivityTwo.this);
                    submitBtn.setTextColor(getResources().getColor(R.color.black_333333));
                }
                break;
            case R.id.task_upload_image_add_layout:
                chosePicture(COVER_IMAGE);
                break;
            // The video is optional, so submit is not checked again here. The next draft save
            // sends an empty videolink.
            case R.id.task_upload_video_delete:
                addVideoBtn.setVisibility(View.VISIBLE);
                videoCoverShowLayout.setVisibility(View.GONE);
                videoPath = "";
                break;
            case R.id.task_upload_video_add_layout:
                showSelectDialog();
                break;
            case R.id.task_advert_two_select_image:
                chosePicture(EDIT_CONTENT_IMAGE);
                break;
            case R.id.hidden_keyboard_btn:
                controlKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before uploading on a network other than Wi-Fi. Confirming starts the
     * publish uploads. Cancelling only closes the dialog, which leaves submit and the autosave as
     * they were.
     */
    private void showNetTypeAlert() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.notify_member_alert_layout, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.notify_alert_cancel);
        TextView confirmBtn = (TextView) view.findViewById(R.id.notify_alert_confirm);
        TextView content = (TextView) view.findViewById(R.id.notify_alert_content);
        cancelBtn.setText("否");
        confirmBtn.setText("是");
        content.setText("当前处于移动网络，是否继续上传？");
        dialog.setContentView(view);
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                uploadAliCoverImage();
            }
        });
    }

    /**
     * Last step of publishing, reached from doFinishFromType once the cover, and the video if
     * there is one, are uploaded. It reads the title and content from the editors again, then
     * hands every field, along with the uploaded paths coverAliPath and VideoAliPath, to
     * RequestNet. mListener handles the reply.
     */
    private void uploadData() {
        showUploadingDialog();
        advertTitle = advertTitleEdit.getText().toString().trim();
        advertContent = advertContentEdit.getText().toString();
        if (TextUtils.isEmpty(videoPath)) {
            hasVideo = "0";
        } else {
            hasVideo = "1";
        }
        File imageFile = new File(coverImagePath);
        HouLog.d("提交参数：" + "coverImageUrl " + coverImageUrl + " advertArea " + advertArea + " advertIndustry " + advertIndustry + " advertGender " +
                advertGender + " advertLabel " + advertLabel + " advertHobby " + advertHobby + " advertAge " + advertAge +
                " advertPackage " + advertPackage + " advertTitle " + advertTitle + " advertContent " + advertContent + " videoPath " + VideoAliPath
                + " draftId " + draftId + " hasVideo " + hasVideo + " startDate " + startDate + " endDate " + endDate);
        // The last argument, mListener, receives the reply. Its failure paths restart the autosave
        // and re-enable submit, which uploadAliCoverImage had stopped.
        new RequestNet((MyApplication) getApplication(), this, imageFile,
                SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""),
                "api.php/home/task/extensionpublishaliyun", coverAliPath, "0", advertArea,
                advertIndustry, advertGender, advertLabel,
                advertHobby, advertAge, advertPackage, advertTitle, advertContent, VideoAliPath, draftId, hasVideo, startDate, endDate, mListener);
    }


    /**
     * Handles the publish reply in testSuccess and onFail. Type 1 closes both screens after the
     * success toast. Type 0 shows the server message with a leading 0 removed: "0abc" is shown as
     * "abc". The autosave and submit are then restored so the user can try again.
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            HouLog.d("上传数据返回json->" + jsonObject);
            dismissUploadingDialog();
            RequestBean rb = new RequestBean(jsonObject);
            if (rb.getType().equals("1")) {
                HouLog.d("上传数据返回result->", rb.getResult());
                HouToast.showLongToast(EditAdvertActivityTwo.this, getInfo(R.string.task_upload_tip_success));
                finish();
                EditAdvertActivityOne.instance.finish();
                // Reads extensionid from the success result into draftId, after finish has been
                // called.
                TaskVideoIdIDModel id = JSON.parseObject(rb.getResult(), TaskVideoIdIDModel.class);
                draftId = id.getExtensionid();
            } else if (rb.getType().equals("0")) {
                HouLog.d("图片上传失败：" + rb.getMsg());
                HouToast.showLongToast(EditAdvertActivityTwo.this, rb.getMsg().replaceFirst("^0", ""));
                mHandler.postDelayed(runnable, time);
                submitBtn.setOnClickListener(EditAdvertActivityTwo.this);
            } else if (rb.getType().equals("3")) {
            }
        }

        @Override
        public void onFail(String errorMsf) {
            // A failed request restores submit and the autosave, just as a type 0 reply does.
            dismissUploadingDialog();
            submitBtn.setOnClickListener(EditAdvertActivityTwo.this);
            mHandler.postDelayed(runnable, time);
            HouToast.showLongToast(EditAdvertActivityTwo.this, getInfo(R.string.upload_fail_and_again));
        }
    };

    /**
     * Writes chunk number chunk of the video into its own file and returns that file. chunks is
     * the size divided by 1048576, rounded up. Example: 2621440 bytes is 2 full blocks with a
     * remainder, so 3 chunks; exactly 2097152 bytes gives 2 chunks.
     */
    private File getChunkFile() {
        mediaFile = new File(videoPath);
        if (mediaFile.length() % (blockLength) == 0) {
            chunks = (int) (mediaFile.length() / (blockLength));
        } else {
            chunks = (int) (mediaFile.length() / (blockLength)) + 1;
        }
        // Reads the block at byte offset chunk × 1048576. Videos picked or recorded here are
        // capped at 500 MiB, so that product stays within int range.
        byte[] mBlock = FileUtils.getBlock(chunk * (blockLength), mediaFile, blockLength);
        File fileChunck = new File(fileDir.getAbsoluteFile() + "/chunk" + chunk + ".mp4");
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            if (!fileChunck.exists()) {
                fileChunck.createNewFile();
            }
            // FileOutputStream replaces an existing file of the same name, so a chunk written
            // again after a resume overwrites the old copy. A write error is only logged, and the
            // file is still returned.
            fos = new FileOutputStream(fileChunck);
            bos = new BufferedOutputStream(fos);
            bos.write(mBlock);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileChunck;
    }

    /**
     * Sends one chunk. It is first reached through mHandler's UPLOAD_TEXT_FINISH_CODE message,
     * which only continueUpload sends, and after that from myCallBack for each following chunk.
     * The uploading dialog gives way to the progress bar, which counts chunks out of chunks.
     */
    private void uploadChunck() {
        File file = getChunkFile();
        dismissUploadingDialog();
        progressBarDialog.show();
        progressBarDialog.setMaxProgress(chunks);
        progressBarDialog.setProgress(chunk);
        if (file != null) {
            mExt = "mp4";
            long fileSize = FileUtils.getFileSize(file);
            HouLog.d("视频上传参数:" + draftId + " " + mExt + " " + chunks + " " + chunk + " " + file.getName() + " 文件大小:" + FileUtils.formatFileSize(fileSize));
            // The request carries the total chunk count, the draft id and the chunk file, but not
            // the chunk index itself.
            OkHttpUtils.post()
                    .addFile("video", "chunck.mp4", file)
                    .url(MyApplication.getInstance().getBaseUrl() + "api.php/home/task/uploadvideo")
                    .addParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""))
                    .addParams("extensionid", draftId)
                    .addParams("ext", mExt)
                    .addParams("chunknum", String.valueOf(chunks))
                    .build()
                    .execute(new myCallBack());
        } else {
            HouLog.d("chunkFile is null !!!");
        }
    }

    /**
     * Sends the chunks one after another: each success moves chunk forward and sends the next. Any
     * failure resets chunk to 0 and shows showTipAlert, where the user can cancel or resume.
     */
    class myCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            progressBarDialog.dismiss();
            HouLog.d("onError " + e.toString());
            chunk = 0;
            showTipAlert();
        }

        @Override
        public void onResponse(String response, int id) {
            HouLog.d("onResponse  " + response.toString());
            RequestBean rb = new RequestBean(response);
            if (rb.getType().equals("1")) {
                HouLog.d("chunk" + chunk + "上传成功");
                chunk++;
                progressBarDialog.setProgress(chunk);
                // Example with chunks at 3: the successes for chunks 0, 1 and 2 bring chunk to 3,
                // which is no longer below 3, so the upload ends and both screens close.
                if (chunk < chunks) {
                    uploadChunck();
                } else {
                    progressBarDialog.dismiss();
                    chunk = 0;
                    HouToast.showLongToast(EditAdvertActivityTwo.this, getInfo(R.string.task_upload_tip_success));
                    finish();
                    EditAdvertActivityOne.instance.finish();
                }
            } else {
                progressBarDialog.dismiss();
                HouLog.d(rb.getMsg());
                chunk = 0;
                showTipAlert();
            }
        }
    }

    @Override
    public void onProgress(final long currentSize, final long totalSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uploadType == 1) {
                    progressBarDialog.show();
                    progressBarDialog.setMaxProgress((int) totalSize);
                    progressBarDialog.setProgress((int) currentSize);
                }
            }
        });
    }

    @Override
    public void Success(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doFinishFromType(url);
            }
        });
    }

    @Override
    public void Fail(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissUploadingDialog();
                progressBarDialog.dismiss();
                submitBtn.setOnClickListener(EditAdvertActivityTwo.this);
                mHandler.postDelayed(runnable, time);
                HouToast.showLongToast(mContext, getInfo(R.string.upload_fail_and_again));
            }
        });
    }

    /**
     * Asks what to do after a chunk failure. The first button deletes the server record through
     * cancelUpload, and the second resumes through continueUpload.
     */
    private void showTipAlert() {
        StytledDialog.showIosAlert(this,
                getInfo(R.string.upload_train_alert_title),
                getInfo(R.string.upload_train_alert_content),
                getInfo(R.string.cancel),
                getInfo(R.string.yes), "", false, false, new MyDialogListener() {
                    @Override
                    public void onFirst(DialogInterface dialog) {
                        cancelUpload();
                    }

                    @Override
                    public void onSecond(DialogInterface dialog) {
                        continueUpload();
                    }
                });
    }

    /**
     * Asks the server to delete the draft record identified by draftId. On an error the choice
     * dialog is shown again, so the user has to choose once more.
     */
    private void cancelUpload() {
        showLoadingDialog();
        Subscriber subscriber = new MySubscriber<List<String>>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
                showTipAlert();
            }

            public void onNext(List<String> commonListModel) {
                dismissLoadingDialog();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("extensionid", String.valueOf(draftId));
        HouLog.d("删除草稿记录参数->" + params.toString());
        myApp.rxNetUtils.getTaskService().deleteDraftRecord(params)
                .map(new BaseModelFunc<List<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks the server where to resume the chunk upload for draftId. An error shows the choice
     * dialog again.
     */
    private void continueUpload() {
        showLoadingDialog();
        Subscriber subscriber = new MySubscriber<TrainContinueUpload>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
                showTipAlert();
            }

            public void onNext(TrainContinueUpload baseModel) {
                dismissLoadingDialog();
                // The server's chunk number becomes the next index to send. Example: "2" resumes
                // at byte offset 2 × 1048576.
                chunk = Integer.parseInt(baseModel.getChunk());
                // -1 means there is nothing left to send, so the screens close just as after the
                // last chunk.
                if (chunk == -1) {
                    progressBarDialog.dismiss();
                    chunk = 0;
                    HouToast.showLongToast(EditAdvertActivityTwo.this, getInfo(R.string.task_upload_tip_success));
                    finish();
                    EditAdvertActivityOne.instance.finish();
                } else {
                    mHandler.sendEmptyMessage(UPLOAD_TEXT_FINISH_CODE);
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("extensionid", draftId);
        HouLog.d("续传参数：", params.toString());
        myApp.rxNetUtils.getTaskService().continueUpload(params)
                .map(new BaseModelFunc<TrainContinueUpload>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Reads the editors into advertTitle and advertContent, then posts every field as a draft of
     * the given type. With isExitSave set, both screens close only once the save succeeds. Type
     * "0" keeps a successful save silent and uses the upload failure text on error; any other type
     * shows the saved toast on success and the draft failure text on error.
     */
    private void saveDraft(final String type, final boolean isExitSave) {
        advertTitle = advertTitleEdit.getText().toString().trim();
        advertContent = advertContentEdit.getText().toString();
        Subscriber subscriber = new MySubscriber<TaskVideoIdIDModel>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if ("0".equals(type)) {
                    HouToast.showLongToast(EditAdvertActivityTwo.this, getInfo(R.string.upload_fail_and_again));
                } else {
                    HouToast.showLongToast(EditAdvertActivityTwo.this, getInfo(R.string.task_save_draft_fail_tip));
                }
            }

            @Override
            public void onNext(TaskVideoIdIDModel taskVideoIdIDModel) {
                if (taskVideoIdIDModel != null) {
                    HouLog.d("保存草稿->" + taskVideoIdIDModel.toString());
                    draftId = taskVideoIdIDModel.getExtensionid();
                    if (!"0".equals(type)) {
                        if (isExitSave) {
                            finish();
                            EditAdvertActivityOne.instance.finish();
                        }
                        HouToast.showLongToast(EditAdvertActivityTwo.this, getInfo(R.string.task_save_draft_tip));
                    }
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("type", type);
        params.put("area", advertArea);
        params.put("industry", advertIndustry);
        params.put("sex", advertGender);
        params.put("flag", advertLabel);
        params.put("interest", advertHobby);
        params.put("age", advertAge);
        params.put("package", advertPackage);
        params.put("title", advertTitle);
        params.put("content", advertContent);
        // cover and videolink carry local paths here, not uploaded addresses.
        params.put("cover", coverImagePath);
        params.put("videolink", videoPath);
        params.put("begintime", startDate);
        params.put("expiretime", endDate);
        // Without a draftId, no extensionid is sent. Each reply's id replaces draftId, so every
        // later save sends the id returned by the most recent success.
        if (!TextUtils.isEmpty(draftId)) {
            params.put("extensionid", draftId);
        }
        HouLog.d("草稿参数->" + params.toString());
        myApp.rxNetUtils.getTaskService().saveDrafts(params)
                .map(new BaseModelFunc<TaskVideoIdIDModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Toggles the soft keyboard: it is shown when hidden and hidden when shown.
     */
    private void controlKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Only one image can be picked. The request code tells onActivityResult whether it is the
     * cover or a content image.
     */
    private void chosePicture(int imageType) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(1)
                .forResult(imageType);
    }

    private void choseVideo() {
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .countable(false)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .forResult(VIDEO_CODE);
    }


    /**
     * Offers two ways out: the first item closes both screens without saving, and the second saves
     * a type 2 draft and closes them once that save succeeds.
     */
    private void showExitDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getInfo(R.string.task_advert_exit1));
        list.add(getInfo(R.string.task_advert_exit2));
        StytledDialog.showBottomItemDialog(this, list, getInfo(R.string.upload_select_cancel), true, true, new MyItemDialogListener() {
            @Override
            public void onItemClick(String text, int position) {
                if (position == 0) {
                    finish();
                    EditAdvertActivityOne.instance.finish();
                }
                if (1 == position) {
                    saveDraft("2", true);
                }
            }
        });
    }

    private void showSelectDialog() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getInfo(R.string.upload_select_video_from_xxx));
        list.add(getInfo(R.string.upload_select_video_recording));
        StytledDialog.showBottomItemDialog(EditAdvertActivityTwo.this, list, getInfo(R.string.upload_select_cancel), true, true, new MyItemDialogListener() {
            @Override
            public void onItemClick(String text, int position) {
                if (position == 0) {
                    choseVideo();
                }
                // Records a new video with the system camera. The result comes back under
                // VIDEO_RECORDING_CODE.
                if (1 == position) {
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivityForResult(intent, VIDEO_RECORDING_CODE);
                }
            }
        });
    }

    /**
     * Inserts editBitmap at the cursor after a content image upload, using the same newline and
     * append rules as insertShowImage. Unlike that method, it does not continue a draft restore. A
     * null editBitmap is only logged.
     */
    private void insertPictureToEdit() {
        if (editBitmap != null) {
            ImageSpan imageSpan = new ImageSpan(this, editBitmap);
            String tempUrl = "<img src=" + "\"" + editImageUrl + "\"" + " />";
            SpannableString spannableString = new SpannableString(tempUrl);
            spannableString.setSpan(imageSpan, 0, tempUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = advertContentEdit.getSelectionStart();
            Editable edit_text = advertContentEdit.getEditableText();
            if (index < 0 || index >= edit_text.length()) {
                edit_text.append(spannableString);
            } else {
                edit_text.insert(index, "\n");
                int index2 = advertContentEdit.getSelectionStart();
                edit_text.insert(index2, spannableString);
                edit_text.insert(spannableString.length() + index2, "\n");
            }
        } else {
            HouLog.d("editBitmap为null");
        }
    }

    /**
     * Uploads a content image through the task service, downloads the returned address, scales it
     * to the screen width, and sends message 1 so insertPictureToEdit puts it in the editor.
     */
    private void uploadEditImage(String imagePath) {
        showUploadingDialog();
        Subscriber subscriber = new MySubscriber<CommonModel>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissUploadingDialog();
                Toast.makeText(EditAdvertActivityTwo.this, "添加失败，请重新添加", Toast.LENGTH_LONG).show();
                HouLog.d("TAG", "上传图片onError：" + e.toString());
            }

            @Override
            public void onNext(final CommonModel imageUrl) {
                if (imageUrl != null) {
                    editImageUrl = imageUrl.getUri();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl.getUri()).openConnection();
                                conn.setConnectTimeout(5000);//连接超时
                                conn.setRequestMethod("GET");//请求方式
                                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream inputStream = conn.getInputStream();
                                    editBitmap = BitmapFactory.decodeStream(inputStream);
                                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                                    float proportion = (float) screenWidth / editBitmap.getWidth();
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(proportion, proportion); //长和宽放大缩小的比例
                                    editBitmap = Bitmap.createBitmap(editBitmap, 0, 0, editBitmap.getWidth(), editBitmap.getHeight(), matrix, true);
                                    mHandler.sendEmptyMessage(1);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                Toast.makeText(EditAdvertActivityTwo.this, "添加成功", Toast.LENGTH_LONG).show();
            }
        };
        HouLog.d("TAG", "上传图片参数: " + "图片路径->" + imagePath);
        File imageFile = new File(imagePath);
        // The image goes in a multipart part named file with type image/jpeg, and the token goes
        // as a plain-text part.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        RequestBody token = RequestBody.create(
                MediaType.parse("text/plain"),
                SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        myApp.rxNetUtils.getTaskService().uploadAdvertContentImage(token, body)
                .map(new BaseModelFunc<CommonModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void checkPermission() {
        HouLog.d("当前手机版本：" + Build.VERSION.SDK_INT);
        // Runtime permission requests start at API 23. Below that, permissions are granted at
        // install, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

        } else {
            boolean isAllGranted = checkPermissionAllGranted(
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
            );
            if (!isAllGranted) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        CAMERA_CODE
                );
            }
        }
    }

    /**
     * Returns false at the first permission not granted. An empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    private boolean isAllGranted = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_CODE:
                // Empty results are handled the same way as a denial and show the same toast.
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            isAllGranted = false;
                            break;
                        }
                    }
                    if (!isAllGranted) {
                        Toast.makeText(getApplicationContext(), getString(R.string.camera_deny), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.camera_deny), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, leaves every path unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case COVER_IMAGE:
                    List<Uri> uris = Matisse.obtainResult(data);
                    // Only one item can be picked, so the first uri is the only one. A non-empty
                    // path shows the cover and checks submit again.
                    coverImagePath = VideoUtils.getPath(this, uris.get(0));

                    HouLog.d("封面图路径->" + coverImagePath);
                    if (!TextUtils.isEmpty(coverImagePath)) {
                        addCoverPictureBtn.setVisibility(View.GONE);
                        coverPictureShowLayout.setVisibility(View.VISIBLE);
                        Glide.with(this).load(coverImagePath).into(coverPictureShowView);
                        if (TextUtils.isEmpty(advertTitleEdit.getText().toString().trim()) || TextUtils.isEmpty(advertContentEdit.getText().toString()) || TextUtils.isEmpty(coverImagePath)) {
                            submitBtn.setTextColor(getResources().getColor(R.color._888888));
                            submitBtn.setOnClickListener(null);
                        } else {
                            submitBtn.setOnClickListener(EditAdvertActivityTwo.this);
                            submitBtn.setTextColor(getResources().getColor(R.color.black_333333));
                        }
                    }
                    break;
                case VIDEO_CODE:
                    List<Uri> mUris = Matisse.obtainResult(data);
                    videoPath = VideoUtils.getPath(mContext, mUris.get(0));
                    if (!TextUtils.isEmpty(videoPath)) {
                        long size = FileUtils.getFileSize(new File(videoPath));
                        HouLog.d("TAG", "视频大小: " + FileUtils.formatFileSize(size) + " 视频path:" + videoPath);
                        // The limit is 500 × 1024 × 1024 = 524288000 bytes. A larger file is
                        // rejected by clearing videoPath and showing the size tip.
                        if (size > 500 * 1024 * 1024) {
                            HouToast.showLongToast(this, getInfo(R.string.video_size_tip));
                            videoPath = "";
                        } else {
                            videoCoverShowLayout.setVisibility(View.VISIBLE);
                            addVideoBtn.setVisibility(View.GONE);
                            videoCoverShowView.setImageBitmap(VideoUtils.getVideoThumbnail(videoPath));
                        }
                    }
                    break;
                case EDIT_CONTENT_IMAGE:
                    List<Uri> mList = Matisse.obtainResult(data);
                    // A picked content image is uploaded through AliYunUtil first. It reaches the
                    // editor only once that upload succeeds and the image has been downloaded
                    // again.
                    editImagePath = VideoUtils.getPath(this, mList.get(0));
                    HouLog.d("图文混排图路径->" + editImagePath);
                    if (!TextUtils.isEmpty(editImagePath)) {
                        uploadAliEditImage();
                    }
                    break;
                case VIDEO_RECORDING_CODE:
                    // The camera returns the video's uri in data, and FileUtils turns it into a
                    // file path.
                    Uri uri = data.getData();
                    videoPath = FileUtils.getFileAbsolutePath(this, uri);
                    if (!TextUtils.isEmpty(videoPath)) {
                        long size = FileUtils.getFileSize(new File(videoPath));
                        HouLog.d("TAG", "视频大小: " + FileUtils.formatFileSize(size) + " 录像path:" + videoPath);
                        if (size > 500 * 1024 * 1024) {
                            HouToast.showLongToast(this, getInfo(R.string.video_size_tip));
                            videoPath = "";
                        } else {
                            videoCoverShowLayout.setVisibility(View.VISIBLE);
                            addVideoBtn.setVisibility(View.GONE);
                            videoCoverShowView.setImageBitmap(VideoUtils.getVideoThumbnail(videoPath));
                        }
                    }
                    break;
            }
        }

    }

    /**
     * 弹窗输入支付密码
     */
    private void passwordEditAlert() {
        // Password dialog for publishing. Confirm goes on only with exactly 6 characters; any
        // other length shows a tip and keeps the dialog open.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_password_alert, null);
        final PayPwdEditText editText = (PayPwdEditText) view.findViewById(R.id.password_editText);
        editText.initStyle(R.drawable.pwd_shape, 6, 0.5f, R.color.gray_b6b6b6, R.color.black_333333, 30);
        editText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
            }
        });
        TextView cancelBtn = (TextView) view.findViewById(R.id.notify_alert_cancel);
        TextView confirmBtn = (TextView) view.findViewById(R.id.notify_alert_confirm);
        dialog.setContentView(view);
        dialog.show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safePassword = editText.getPwdText().toString();
                HouLog.d("支付密码长度->" + safePassword.length());
                if (6 == safePassword.length()) {
                    dialog.dismiss();
                    checkSafePwd();
                } else {
                    HouToast.showLongToast(EditAdvertActivityTwo.this, getInfo(R.string.edit_safe_password_tip));
                }
            }
        });
    }

    /**
     * Verifies the password with the server before anything is uploaded. On Wi-Fi the upload
     * starts straight away; on any other network showNetTypeAlert asks first.
     */
    private void checkSafePwd() {
        showLoadingDialog();
        Subscriber subscriber = new MySubscriber<List<String>>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoadingDialog();
                String msg = throwable.getMessage();
                HouLog.d("检查密码错误信息->" + msg);
                // A message starting with 0 is a server message, shown without that first
                // character; "0abc" is shown as "abc". Any other message, or an empty one, shows
                // the generic network text.
                if (!TextUtils.isEmpty(msg) && "0".equals(msg.substring(0, 1))) {
                    HouToast.showLongToast(EditAdvertActivityTwo.this, msg.substring(1));
                } else {
                    HouToast.showLongToast(EditAdvertActivityTwo.this, getInfo(R.string.net_exception));
                }
            }

            @Override
            public void onNext(List<String> strings) {
                dismissLoadingDialog();
                // On Wi-Fi it uploads at once. Any other type first asks for confirmation in
                // showNetTypeAlert.
                if (NetworkUtils.getNetworkType(EditAdvertActivityTwo.this) == NetworkUtils.WIFI) {
                    uploadAliCoverImage();
                } else {
                    showNetTypeAlert();
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("password", safePassword);
        HouLog.d("检查密码参数->" + params.keySet());
        myApp.rxNetUtils.getTaskService().checkSafePwd(params)
                .map(new BaseModelFunc<List<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        // Deletes the chunk folder with its files, so chunk files last only as long as this
        // activity.
        super.onDestroy();
        FileUtils.deleteDirWihtFile(fileDir);
    }

    /**
     * Asks for confirmation before publishing. Only the second button continues, to
     * passwordEditAlert.
     */
    private void commit() {
        StytledDialog.showIosAlert(true, ColorUtil.getColor(this, R.color.c333), this, getInfo(R.string.if_commit_title), getInfo(R.string.if_commit), getInfo(R.string.cancel), getInfo(R.string.confirm), "", false, true, new MyDialogListener() {
            @Override
            public void onFirst(DialogInterface dialog) {

            }

            @Override
            public void onSecond(DialogInterface dialog) {
                dialog.dismiss();
                passwordEditAlert();
            }
        });
    }

    /**
     * uploadType is set to 1 before the upload starts, so Success sends the result to the video
     * case and onProgress shows the progress bar.
     */
    private void uploadAliVideo() {
        uploadType = 1;
        AliYunUtil util = new AliYunUtil(EditAdvertActivityTwo.this, videoPath, "task/", ".mp4");
        util.setUploadCompleteListener(EditAdvertActivityTwo.this);
        util.setUploadProgressListener(EditAdvertActivityTwo.this);
        util.getToken();
    }

    /**
     * First upload of publishing. Submit loses its listener and the autosave stops, so no second
     * publish or draft save runs at the same time. The failure paths put both back.
     */
    private void uploadAliCoverImage() {
        showUploadingDialog();
        submitBtn.setOnClickListener(null);
        mHandler.removeCallbacks(runnable);
        uploadType = 0;
        AliYunUtil util = new AliYunUtil(EditAdvertActivityTwo.this, coverImagePath, "task/", ".jpg");
        util.setUploadCompleteListener(EditAdvertActivityTwo.this);
        util.setUploadProgressListener(EditAdvertActivityTwo.this);
        util.getToken();
    }

    /**
     * uploadType 2 makes Success download the uploaded image and insert it into the content.
     */
    private void uploadAliEditImage() {
        uploadType = 2;
        showUploadingDialog();
        AliYunUtil util = new AliYunUtil(this, editImagePath, "task/", ".jpg");
        util.setUploadCompleteListener(this);
        util.setUploadProgressListener(this);
        util.getToken();
    }

    /**
     * Moves publishing on after each upload. For the cover, uploadData runs at once when there is
     * no video; otherwise the video is uploaded first. For the video, uploadData follows. For a
     * content image, its address is downloaded again, scaled to the screen width and inserted
     * through message 1.
     */
    private void doFinishFromType(final String path) {
        dismissUploadingDialog();
        switch (uploadType) {
            case 0:
                coverAliPath = path;
                coverImageUrl = getString(R.string.bucket_url) + path;
                HouLog.d("封面图阿里url:" + coverImageUrl);
                if (TextUtils.isEmpty(videoPath)) {
                    uploadData();
                } else {
                    uploadAliVideo();
                }
                break;
            case 1:
                VideoAliPath = path;
                videoUrl = getString(R.string.bucket_url) + path;
                HouLog.d("视频阿里url:" + videoUrl);
                uploadData();
                break;
            case 2:
                imageAliPath = path;
                editImageUrl = getString(R.string.bucket_url) + imageAliPath;
                HouLog.d("图文阿里url:" + editImageUrl);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HttpURLConnection conn = (HttpURLConnection) new URL(editImageUrl).openConnection();
                            conn.setConnectTimeout(5000);//连接超时
                            conn.setRequestMethod("GET");//请求方式
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream inputStream = conn.getInputStream();
                                editBitmap = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                // A reply that is no image leaves editBitmap null, which
                                // insertPictureToEdit skips.
                                if (editBitmap != null) {
                                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                                    float proportion = (float) screenWidth / editBitmap.getWidth();
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(proportion, proportion); //长和宽放大缩小的比例
                                    editBitmap = Bitmap.createBitmap(editBitmap, 0, 0, editBitmap.getWidth(), editBitmap.getHeight(), matrix, true);
                                }
                                mHandler.sendEmptyMessage(1);
                            }
                            conn.disconnect();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Sends the uploaded video path for draftId with an empty ext. On success only this screen
     * closes, not the previous step.
     */
    private void uploadVideoUrl() {
        showUploadingDialog();
        Subscriber subscriber = new MySubscriber<Object>(this) {
            @Override
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                super.onError(e);
                dismissUploadingDialog();
            }

            @Override
            public void onNext(Object string) {
                HouLog.d("视频地址上传成功");
                dismissUploadingDialog();
                HouToast.showLongToast(mContext, getInfo(R.string.task_upload_tip_success));
                finish();
            }

        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("path", VideoAliPath);
        params.put("extensionid", draftId);
        params.put("ext", "");
        HouLog.d("上传视频url->" + params.toString());
        myApp.rxNetUtils.getTaskService().uploadVideoUrl(params)
                .map(new BaseModelFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends coverImageUrl to the task service. The reply is only logged.
     */
    private void uploadImageUrl() {
        Subscriber subscriber = new MySubscriber<TaskVideoIdIDModel>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(TaskVideoIdIDModel taskVideoIdIDModel) {
                HouLog.d("图片地址上传成功");
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("cover", coverImageUrl);
        HouLog.d("上传图片url->" + params.toString());
        myApp.rxNetUtils.getTaskService().uploadImageUrl(params)
                .map(new BaseModelFunc<TaskVideoIdIDModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
