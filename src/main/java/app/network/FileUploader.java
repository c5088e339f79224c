/*
 * Sends one multipart POST per call through a single shared OkHttp client and reports back on the
 * main thread. OkHttp runs the request and the Gson parse on its own background thread. Each
 * outcome is posted to the main handler, so the callback gets one call per upload.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rallarel.aidiscern.beans.FlowerBean;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture (multipart "id" and "file") to a recognition URL that answers with a FlowerBean.
 * The callback runs on the main thread: onSuccess with payload.items when header.code is 0, else
 * onFailure with the server's or the connection's message.
 */
public final class FileUploader {

    public interface UploadCallback {
        void onSuccess(List<FlowerBean.PayloadBean.ItemsBean> itemsBeans);

        void onFailure(String message);
    }

    private static final FileUploader INSTANCE = new FileUploader();

    /**
     * One client serves all uploads, so calls share its connection pool and dispatcher threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FileUploader getInstance() {
        return INSTANCE;
    }

    public void uploadFile(String id, String url, File file, final UploadCallback callback) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                FlowerBean bean;
                try {
                    // Any runtime error while reading or parsing, a null body included, leaves
                    // bean null and ends in onFailure.
                    bean = new Gson().fromJson(response.body().charStream(), FlowerBean.class);
                } catch (RuntimeException e) {
                    bean = null;
                } finally {
                    // The response is closed before the checks below. code() and message() still
                    // work afterwards, since they come from the status line.
                    response.close();
                }
                if (bean == null || bean.getHeader() == null) {
                    // When there is no parseable header, the message is the HTTP status, for
                    // example "502 Bad Gateway".
                    fail(callback, response.code() + " " + response.message());
                } else if (bean.getHeader().getCode() != 0) {
                    // String.valueOf turns a missing server message into the text "null" rather
                    // than passing null on.
                    fail(callback, String.valueOf(bean.getHeader().getMessage()));
                } else {
                    // items is null when the payload is missing, so onSuccess must accept a null
                    // list.
                    final List<FlowerBean.PayloadBean.ItemsBean> items =
                            bean.getPayload() == null ? null : bean.getPayload().getItems();
                    mainHandler.post(() -> callback.onSuccess(items));
                }
            }
        });
    }

    private void fail(final UploadCallback callback, final String message) {
        mainHandler.post(() -> callback.onFailure(message));
    }
}
