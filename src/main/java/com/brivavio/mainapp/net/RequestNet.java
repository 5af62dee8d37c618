/*
 * Sends form or multipart POSTs to app.getBaseUrl() plus a relative path through one shared OkHttp
 * client. Both constructors build the body and call post immediately, so creating the object sends
 * the request. post enqueues the call and hops back to the main thread through MAIN before calling
 * the listener. A 2xx body goes to testSuccess; a non-2xx status, as "HTTP code", or a network
 * error message goes to onFail.
 */
package com.brivavio.mainapp.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.utils.HouLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request to the backend as soon as it is built; the reply reaches the listener on the
 * main thread. The activity may be null.
 */
public class RequestNet {

    /**
     * One client for all requests, so they share its connection pool and dispatcher threads.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public RequestNet(MyApplication app, Activity activity, List<RequestParams> params, String relativeUrl,
                      RequestListener listener, int type) {
        FormBody.Builder form = new FormBody.Builder();
        for (RequestParams param : params) {
            // Null values are sent as empty strings rather than dropped.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        post(app.getBaseUrl() + relativeUrl, form.build(), listener);
    }

    /**
     * Publishes an advert: the cover file with the advert's fields, as one multipart post.
     */
    public RequestNet(MyApplication app, Activity activity, File cover, String token, String relativeUrl,
                      String coverUrl, String type, String area, String industry, String sex, String flag,
                      String interest, String age, String packageId, String title, String content,
                      String videoLink, String extensionId, String hasVideo, String beginTime, String expireTime,
                      RequestListener listener) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The cover part is added only for an existing regular file; otherwise only the text
        // fields are sent.
        if (cover != null && cover.isFile()) {
            form.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/*"), cover));
        }
        // Laid out as key, value pairs that the loop reads two at a time, so the array must keep
        // an even length.
        String[] fields = {"token", token, "coverurl", coverUrl, "type", type, "area", area, "industry", industry,
                "sex", sex, "flag", flag, "interest", interest, "age", age, "package", packageId, "title", title,
                "content", content, "videolink", videoLink, "extensionid", extensionId, "hasvideo", hasVideo,
                "begintime", beginTime, "expiretime", expireTime};
        for (int i = 0; i < fields.length; i += 2) {
            form.addFormDataPart(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        post(app.getBaseUrl() + relativeUrl, form.build(), listener);
    }

    static void post(String url, RequestBody body, final RequestListener listener) {
        HouLog.d("RequestNet", url);
        CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        listener.onFail(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read here on the OkHttp thread because it cannot be read after
                // close; a 404 reply becomes "HTTP 404".
                final String text = ok ? response.body().string() : "HTTP " + response.code();
                response.close();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.testSuccess(text);
                        } else {
                            listener.onFail(text);
                        }
                    }
                });
            }
        });
    }
}
