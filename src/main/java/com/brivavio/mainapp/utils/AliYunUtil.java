/*
 * Uploads one file to the backend's storage in two requests on a worker thread: a form post to
 * storage/token swaps the saved session token for an upload token, then a multipart post to
 * storage/upload sends token, dir, suffix and the file. Both replies pass through call, which
 * unwraps the type and result envelope. ProgressBody streams the file and reports bytes written,
 * and the outcome reaches the complete listener as a key or a message. Set both listeners before
 * getToken, since the worker reads them.
 */
package com.brivavio.mainapp.utils;

import android.content.Context;

import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.bean.RequestBean;
import com.brivavio.mainapp.interfaces.UploadCompleteListener;
import com.brivavio.mainapp.interfaces.UploadProgressListener;
import com.example.qlibrary.utils.SPUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads one local file to the media storage under remoteDir: it first gets an upload token for
 * the signed-in user, then sends the file. The listeners hear back on a background thread; Success
 * gets the stored object's key (for example "task/3f2a….jpg").
 */
public class AliYunUtil {

    /**
     * One client for all uploads: 10 seconds to connect and 120 to write, so large files have time
     * to stream.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).build();
    private final Context context;
    private final String localPath;
    private final String remoteDir;
    private final String suffix;
    private UploadCompleteListener completeListener;
    private UploadProgressListener progressListener;

    public AliYunUtil(Context context, String localPath, String remoteDir, String suffix) {
        // The application context is kept so a pending upload does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.localPath = localPath;
        this.remoteDir = remoteDir;
        this.suffix = suffix;
    }

    public void setUploadCompleteListener(UploadCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setUploadProgressListener(UploadProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Gets the upload token and then uploads the file, off the main thread.
     */
    public void getToken() {
        // Android forbids network calls on the main thread, so each call starts a new thread; two
        // calls run two independent uploads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String base = MyApplication.getInstance().getBaseUrl() + "storage/";
                    RequestBody form = new FormBody.Builder()
                            .add("token", SPUtils.getStringValue(context, "user_info", "token", "")).build();
                    // The result text must be a JSON object with a token field; otherwise a
                    // JSONException ends in Fail.
                    String uploadToken = new JSONObject(call(new Request.Builder().url(base + "token").post(form).build()))
                            .getString("token");
                    File file = new File(localPath);
                    // The file is checked only after the token request, so a missing path still
                    // costs that request and then fails with "no file" and the path.
                    if (!file.isFile()) {
                        throw new IOException("no file " + localPath);
                    }
                    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("token", uploadToken)
                            .addFormDataPart("dir", remoteDir)
                            .addFormDataPart("suffix", suffix)
                            .addFormDataPart("file", file.getName(), new ProgressBody(file))
                            .build();
                    String key = new JSONObject(call(new Request.Builder().url(base + "upload").post(body).build()))
                            .getString("key");
                    // Success and Fail run on the worker thread; a listener that touches views
                    // must post to the main thread.
                    if (completeListener != null) {
                        completeListener.Success(key);
                    }
                } catch (Exception e) {
                    HouLog.d("AliYunUtil", "upload failed: " + e);
                    if (completeListener != null) {
                        completeListener.Fail(String.valueOf(e.getMessage()));
                    }
                }
            }
        }).start();
    }

    /**
     * Runs a storage request and returns the JSON text of its result; a "0" reply throws with its
     * message.
     */
    private static String call(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            RequestBean rb = new RequestBean(response.body().string());
            // Any type but "1", null included, throws; a null message gives an IOException without
            // one.
            if (!"1".equals(rb.getType())) {
                throw new IOException(rb.getMsg());
            }
            return rb.getResult();
        }
    }

    /**
     * The file's bytes, telling the progress listener as they are written.
     */
    private class ProgressBody extends RequestBody {
        private final File file;

        ProgressBody(File file) {
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Reads and writes 64 KB at a time and reports after each chunk: a 204800 byte file
            // reports 65536, 131072, 196608, then 204800.
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    done += n;
                    if (progressListener != null) {
                        progressListener.onProgress(done, file.length());
                    }
                }
            }
        }
    }
}
