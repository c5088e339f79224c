/*
 * Wraps one shared OkHttp client for GET, form POST, JSON POST, multipart upload and file download
 * calls, against either a fixed base address or full URLs. Most request methods build the URL with
 * urlJoint, then build a Request through initRequest or buildJsonPostRequest, which add a "token"
 * header once one is set with setHeads. Each request is then enqueued, and the outcome goes to a
 * DataCallBack: onBefore, then the enqueue, then onAfter, and later requestSuccess, error or
 * requestFailure from OkHttp's callback thread. Response bodies are parsed as JSON result beans
 * before success is reported, and the last body read is kept in a static field. The client and its
 * per-host cookie jar are built by initOkHttpClient, but the client field is static and shared by
 * every instance.
 */
package com.dallevan.framework.okhttp;

import android.os.Environment;

import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.MapResultBean;
import com.dallevan.framework.util.Log;
import com.dallevan.framework.util.SSLSocketClient;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.thread.pool.SingleThreadPool;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLEncoder;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 基于okhttp3的封装
 */
public class OkHTTPManger {
    /**
     * Static, so every instance shares it; each constructor call replaces it through
     * initOkHttpClient with a client whose cookie jar reads that instance's cookieStore.
     */
    public static OkHttpClient okHttpClient;
    /**
     * Content type for the JSON bodies built by buildJsonPostRequest.
     */
    public static final MediaType JSON = MediaType
            .parse("application/json;charset=utf-8");
    /**
     * Content type for the plain string bodies built by buildStringPostRequest.
     */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType
            .parse("text/x-markdown;charset=utf-8");
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile OkHTTPManger instance;
    /**
     * Written by every async response handler with the raw body it just read, so it holds the body
     * of whichever response finished last, across all callers.
     */
    public static String responseGetAsynString;
    /**
     * Sent as the "token" header on every request built after it is set, as long as
     * StringUtil.isNotEmpty accepts it; with the empty default, no header is sent.
     */
    public String mOkHttpMangerHeadToken = "";
    /**
     * Cookies keyed by host name; the cookie jar in initOkHttpClient replaces a host's whole list
     * whenever a response from that host sets cookies.
     */
    public final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    public static OkHTTPManger getInstance() {
        if (instance == null) {
            synchronized (OkHTTPManger.class) {
                if (instance == null) {
                    instance = new OkHTTPManger();
                }
            }
        }
        return instance;
    }

    public OkHTTPManger() {
        // Builds the client here, so okHttpClient is ready before any request method runs.
        initOkHttpClient();
    }

    /**
     * Copies each entry into the form body; a null value is sent as an empty string rather than
     * being passed to the builder.
     */
    private void addMapParmsToFromBody(Map<String, String> parmsMap, FormBody.Builder builder) {
        for (Map.Entry<String, String> entry : parmsMap.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
    }

    /**
     * json方式请求
     */
    private Request buildJsonPostRequest(String doUrl, String json) {
        // The json string becomes the body as is; postAsynRequireJson serializes its parameter map
        // with Gson before calling this.
        RequestBody body = RequestBody.create(JSON, json);
        Request.Builder requestBuilder;
        if (StringUtil.isNotEmpty(mOkHttpMangerHeadToken, true)) {
            requestBuilder = new Request.Builder().addHeader("token", mOkHttpMangerHeadToken);
        } else {
            requestBuilder = new Request.Builder();
        }
        // The tag is the URL itself; response handlers compare call.request().tag() with their URL
        // before they handle a body.
        return requestBuilder.url(doUrl).tag(doUrl).post(body).build();
    }

    /**
     * Same as buildJsonPostRequest, but sends the string with the markdown content type.
     */
    private Request buildStringPostRequest(String doUrl, String string) {
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, string);
        Request.Builder requestBuilder;
        if (StringUtil.isNotEmpty(mOkHttpMangerHeadToken, true)) {
            requestBuilder = new Request.Builder().addHeader("token", mOkHttpMangerHeadToken);
        } else {
            requestBuilder = new Request.Builder();
        }
        return requestBuilder.url(doUrl).tag(doUrl).post(body).build();
    }

    /**
     * Downloads on OkHttp's thread, then reports the saved file's path through
     * sendSuccessResultCallback, or the error through requestFailure.
     */
    private void downLoadFileAsyn(String dataURL, final String destFileDir, final DataCallBack dataCallBack) {
        // urlJoint with no parameters only adds the base address when dataURL is not a full http
        // URL.
        final String url = urlJoint(dataURL, null);
        Request request = initRequest(url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection failures and cancellations go straight to requestFailure with the
                // original request.
                dataCallBack.requestFailure(call.request(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // The local name is the last path segment of dataURL, not of the joined URL;
                // FileOutputStream overwrites any existing file of that name in destFileDir.
                File file = new File(destFileDir, getFileName(dataURL));
                try {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    // Copies the body in chunks of up to 2048 bytes until read returns -1 at the
                    // end of the stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    Log.e("文件下载异常：", e.getMessage());
                    e.printStackTrace();
                    dataCallBack.requestFailure(call.request(), e);
                    // Returning here skips the success callback; the finally block still closes
                    // both streams first.
                    return;
                } finally {
                    // Each stream is closed in its own try, so a failure closing one does not skip
                    // the other; close errors are only logged.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Log.e("文件流关闭异常：", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.e("文件流关闭异常：", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
                // Reached only after the whole body was copied, so requestSuccess gets the
                // absolute path of a complete file.
                sendSuccessResultCallback(file.getAbsolutePath(), dataCallBack);
            }
        });
    }

    private String getFileName(String dataURL) {
        String substring = dataURL;
        // Example: "files/2/report.pdf" gives "report.pdf"; a string with no slash is used whole,
        // and one ending in a slash gives an empty name.
        int lastindex = dataURL.lastIndexOf("/");
        if (lastindex >= 0) {
            substring = dataURL.substring(lastindex + 1, dataURL.length());
        }
        return substring;
    }

    /**
     * Builds a GET request, the builder's default method, tagged with its URL and carrying the
     * token header when one is set.
     */
    private Request initRequest(String doUrl) {
        Request.Builder builder;
        if (StringUtil.isNotEmpty(mOkHttpMangerHeadToken, true)) {
            builder = new Request.Builder().url(doUrl).tag(doUrl).addHeader("token", mOkHttpMangerHeadToken);
        } else {
            builder = new Request.Builder().url(doUrl).tag(doUrl);
        }
        return builder.build();
    }

    /**
     * POST variant of initRequest: same tag and token header, with the given body.
     */
    private Request initRequest(String doUrl, RequestBody body) {
        Request.Builder builder;
        if (StringUtil.isNotEmpty(mOkHttpMangerHeadToken, true)) {
            builder = new Request.Builder().url(doUrl).tag(doUrl).post(body).addHeader("token", mOkHttpMangerHeadToken);
        } else {
            builder = new Request.Builder().url(doUrl).tag(doUrl).post(body);
        }
        return builder.build();
    }

    private void sendSuccessResultCallback(final String absolutePath, final DataCallBack dataCallBack) {
        // Runs requestSuccess through a new SingleThreadPool rather than directly on OkHttp's
        // callback thread; a null dataCallBack is skipped silently.
        new SingleThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (dataCallBack != null) {
                    dataCallBack.requestSuccess(absolutePath);
                }
            }
        });
    }

    /**
     * Sends parmsMap as plain form-data parts and each files[i] as a file part named fileKeys[i],
     * so fileKeys needs at least as many entries as files, or indexing it throws
     * ArrayIndexOutOfBoundsException.
     */
    private void upLoadMultiFile(final String dateURL, File[] files, String[] fileKeys, Map<String, String> parmsMap,
                                 final DataCallBack dataCallBack) {
        if (parmsMap == null) {
            parmsMap = new HashMap<>();
        }
        final String url = urlJoint(dateURL, null);
        FormBody.Builder fromBodyBuilder = new FormBody.Builder();
        addMapParmsToFromBody(parmsMap, fromBodyBuilder);
        FormBody formBody = fromBodyBuilder.build();
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
        requestBodyBuilder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : parmsMap.entrySet()) {
            // Null parameter values become empty strings, as in addMapParmsToFromBody.
            requestBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        RequestBody fileBody = null;
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String fileName = file.getName();
                // The part's content type is guessed from the file name's extension, falling back
                // to application/octet-stream.
                fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
                // Example: key "avatar" and file "me.png" give the header form-data;
                // name="avatar"; filename="me.png".
                requestBodyBuilder.addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""), fileBody);
            }
        }
        RequestBody requestBody = requestBodyBuilder.build();
        Request request = initRequest(url,requestBody);
        final Call call = okHttpClient.newCall(request);
        try {
            // onBefore runs before the enqueue and onAfter right after it returns, both on the
            // calling thread, so onAfter fires before any response arrives.
            dataCallBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dataCallBack.requestFailure(call.request(), e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response is handled only if the tag matches this call's URL; otherwise
                    // no callback fires for it.
                    if (call.request().tag().equals(url)) {
                        final String result = readBody(this, call, response);
                        // A null result means the body read failed; readBody has already passed
                        // that error to onFailure and so to requestFailure.
                        if (result == null) {
                            return;
                        }
                        responseGetAsynString = result;
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                final CommonResultBean resultBean = gson.fromJson(result, CommonResultBean.class);
                                // A 2xx body whose code is "401" or "402" is reported through
                                // error as an expired token, not as success; any other code passes
                                // the raw body to requestSuccess.
                                if (resultBean.getCode().equals("401") || resultBean.getCode().equals("402")) {
                                    dataCallBack.error("token失效");
                                } else {
                                    dataCallBack.requestSuccess(result);
                                }
                            } else {
                                // For a non-2xx status, such as 500, the callback gets
                                // error("请求失败:500") and the body is not parsed.
                                dataCallBack.error("请求失败:" + response.code());
                            }
                        } catch (Exception e) {
                            // Reached when Gson can't parse the body, or when the parsed bean or
                            // its code is null so the equals call throws; the raw body goes to
                            // error.
                            e.printStackTrace();
                            Log.e("GET异步请求为String解析异常失败" + e.toString());
                            dataCallBack.error("解析异常失败:" + result);
                        }
                    }
                }
            });
            dataCallBack.onAfter();
        } catch (Exception e) {
            // Exceptions from onBefore, enqueue or onAfter are only logged here; dataCallBack gets
            // no error call, unlike in the GET and POST methods.
            Log.e("POST异步文件上传异常" + e.toString());
            e.printStackTrace();
        }
    }

    private void upLoadMultiFileSimple(final String url, String filePath, String fileName,
                                       final DataCallBack dataCallBack) {
        // filePath is resolved under the external storage directory, so "Download/a.jpg" names
        // that file inside it.
        File file = new File(Environment.getExternalStorageDirectory(), filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //创建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The form field name is fileName, and the filename sent in the part header is filePath.
        builder.addFormDataPart(fileName, filePath, fileBody);
        RequestBody requestBody = builder.build();
        final String realURL = urlJoint(url, null);
        Request request = initRequest(realURL,requestBody);
        //建立请求
        final Call call = okHttpClient.newCall(request);
        try {
            dataCallBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Passes the outer request, which is the same request this call was created
                    // from.
                    dataCallBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Handled as in the other async responses: tag check, "401"/"402" codes as a
                    // token error, and a non-2xx status as an error carrying the code.
                    if (call.request().tag().equals(realURL)) {
                        final String result = readBody(this, call, response);
                        if (result == null) {
                            return;
                        }
                        responseGetAsynString = result;
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                final CommonResultBean resultBean = gson.fromJson(result, CommonResultBean.class);
                                if (resultBean.getCode().equals("401") || resultBean.getCode().equals("402")) {
                                    dataCallBack.error("token失效");
                                } else {
                                    dataCallBack.requestSuccess(result);
                                }
                            } else {
                                dataCallBack.error("请求失败:" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("GET异步请求为String解析异常失败" + e.toString());
                            dataCallBack.error("解析异常失败:" + result);
                        }
                    }
                }
            });
            dataCallBack.onAfter();
        } catch (Exception e) {
            Log.e("POST异步文件上传异常" + e.toString());
            e.printStackTrace();
        }
    }

    public static String urlJoint(String dataURL, Map<String, String> parmsMap) {
        String baserurl;
        // A dataURL that is empty or does not contain "http" is treated as a path under the fixed
        // base address; a full URL is used unchanged.
        if (StringUtil.isEmpty(dataURL) || !dataURL.contains("http")) {
            baserurl= "https://service.example/card/client/";
        } else {
            baserurl = "";
        }
        StringBuffer buffer = new StringBuffer(baserurl+dataURL);
        if (parmsMap == null) {
            parmsMap = new HashMap<>();
        }
        boolean isFirst = true;
        // Parameters follow the map's iteration order, which for a HashMap is not insertion order.
        for (Map.Entry<String, String> parms : parmsMap.entrySet()) {
            String p = "&";
            if (isFirst) {
                // The first parameter gets "?" only if dataURL has none; every later parameter,
                // and every parameter when dataURL already has a "?", is joined with "&".
                if (!dataURL.contains("?")) {
                    p = "?";
                    isFirst = false;
                }
            }
            // Values are URL-encoded as UTF-8, but keys are not; a null value becomes a space,
            // which encodes to "+". Example: "user/info" with {id=7, q=a b} gives the base address
            // plus user/info?id=7&q=a+b, with the two parameters possibly in the other order.
            buffer.append(p).append(parms.getKey()).append("=").append(encodeParm(parms.getValue() == null ? " " : parms.getValue()));
        }
        return buffer.toString();
    }

    private static String encodeParm(String value) {
        try {
            // The Java platform always supports UTF-8, so the fallback that returns the raw value
            // is not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private String guessMimeType(String path) {
        // Looks the type up by the path's extension in the platform's file name map; unknown
        // extensions get the generic binary type.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * get异步请求,返回string,带参数
     */
    public String getAsynBackStringWithParms(final String dataURL, Map<String, String> parmsMap, final DataCallBack dataCallBack) {
        // A null map is replaced, so urlJoint just adds no query string.
        if (parmsMap == null) {
            parmsMap = new HashMap<>();
        }
        final String url = urlJoint(dataURL, parmsMap);
        Request request = initRequest(url);
        final Call call = okHttpClient.newCall(request);
        try {
            dataCallBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures and cancellations reach requestFailure, not error.
                    dataCallBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (call.request().tag().equals(url)) {
                        final String result = readBody(this, call, response);
                        if (result == null) {
                            return;
                        }
                        responseGetAsynString = result;
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                final CommonResultBean resultBean = gson.fromJson(result, CommonResultBean.class);
                                if (resultBean.getCode().equals("401") || resultBean.getCode().equals("402")) {
                                    dataCallBack.error("token失效");
                                } else {
                                    dataCallBack.requestSuccess(result);
                                }
                            } else {
                                dataCallBack.error("请求失败:" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("GET异步请求为String解析异常失败" + e.toString());

                            dataCallBack.error("解析异常失败:" + result);
                        }
                    }
                }
            });
            dataCallBack.onAfter();
        } catch (Exception e) {
            // If onBefore or enqueue throws, no response callback follows; the failure is logged
            // and reported through error.
            Log.e("GET异步请求解析为String异常" + e.toString());
            dataCallBack.error(("GET异步请求为String解析异常失败" + e.toString()));
            e.printStackTrace();
        }

        // The answer arrives later, through dataCallBack.
        return null;
    }

    public String getAsynBackStringWithoutParms(final String dataURL,  final DataCallBack dataCallBack) {
        // dataURL is used without urlJoint, so it must already be a full URL with any query
        // string; the tag check below compares against it.
        Request request = initRequest(dataURL);
        final Call call = okHttpClient.newCall(request);
        try {
            dataCallBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection failures go to requestFailure with the original request.
                    dataCallBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (call.request().tag().equals(dataURL)) {
                        final String result = readBody(this, call, response);
                        if (result == null) {
                            return;
                        }
                        responseGetAsynString = result;
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                final CommonResultBean resultBean = gson.fromJson(result, CommonResultBean.class);
                                if (resultBean.getCode().equals("401") || resultBean.getCode().equals("402")) {
                                    dataCallBack.error("token失效");
                                } else {
                                    dataCallBack.requestSuccess(result);
                                }
                            } else {
                                dataCallBack.error("请求失败:" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("GET异步请求为String解析异常失败" + e.toString());
                            dataCallBack.error("解析异常失败:" + result);
                        }
                    }
                }
            });
            dataCallBack.onAfter();
        } catch (Exception e) {
            Log.e("GET异步请求解析为String异常" + e.toString());
            dataCallBack.error(("GET异步请求解析为String异常" + e.toString()));
            e.printStackTrace();
        }
        // The answer arrives later, through dataCallBack.
        return null;
    }

    /**
     * get异步请求,返回的是map,带参数
     */
    public String getMapAsynBackStringWithParms(final String dataURL, Map<String, String> parmsMap,
                                                final DataCallBack dataCallBack) {
        if (parmsMap == null) {
            parmsMap = new HashMap<>();
        }

        final String url = urlJoint(dataURL, parmsMap);
        Request request = initRequest(url);
        final Call call = okHttpClient.newCall(request);
        try {
            dataCallBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dataCallBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (call.request().tag().equals(url)) {
                        final String result = readBody(this, call, response);
                        if (result == null) {
                            return;
                        }
                        responseGetAsynString = result;
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                // Parses the body as MapResultBean instead; status "0" means
                                // success, any other status gives error("请求失败"), and there is no
                                // 401/402 token check.
                                MapResultBean resultBean = gson.fromJson(result, MapResultBean.class);
                                if (resultBean.getStatus().equals("0")){
                                    dataCallBack.requestSuccess(result);
                                }else {
                                    dataCallBack.error("请求失败");
                                }
                            } else {
                                dataCallBack.error("请求失败:" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("GET异步请求为String解析异常失败" + e.toString());
                            dataCallBack.error("解析异常失败:" + result);
                        }
                    }
                }
            });
            dataCallBack.onAfter();
        } catch (Exception e) {
            Log.e("GET异步请求解析为String异常" + e.toString());
            dataCallBack.error(("GET异步请求为String解析异常失败" + e.toString()));
            e.printStackTrace();
        }

        // The answer arrives later, through dataCallBack.
        return null;
    }

    /**
     * get同步请求,返回给定字符列表
     */
    public Reader getSyncBackCharReader(String dataURL) {
        // Blocks the calling thread until the response headers arrive, so on Android it can't run
        // on the main thread. The reader is returned without closing the response, so the caller
        // must close it to release the connection; non-2xx bodies are returned the same way.
        Request request = initRequest(dataURL);
        final Call call = okHttpClient.newCall(request);
        try {
            return call.execute().body().charStream();
        } catch (IOException e) {
            Log.e("GET同步请求解析为Reader异常" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    public byte[] getSyncBackByteArray(String dataURL) {
        Request request = initRequest(dataURL);
        final Call call = okHttpClient.newCall(request);
        try {
            // bytes() reads the whole body into memory and closes it; null means the request or
            // the read failed.
            return call.execute().body().bytes();
        } catch (IOException e) {
            Log.e("GET同步请求解析为byte数组异常" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * get同步请求,返回给定字符序列
     */
    public String getSyncBackString(String dataURL) {
        Request request = initRequest(dataURL);
        final Call call = okHttpClient.newCall(request);
        try {
            // string() reads and decodes the whole body by its declared charset, UTF-8 if none is
            // given, then closes it.
            return call.execute().body().string();
        } catch (IOException e) {
            Log.e("GET同步请求解析为String异常" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    public InputStream getSyncBackByteStream(String dataURL) {
        Request request = initRequest(dataURL);
        final Call call = okHttpClient.newCall(request);
        try {
            // As with getSyncBackCharReader, the stream stays open until the caller closes it.
            return call.execute().body().byteStream();
        } catch (IOException e) {
            Log.e("GET同步请求解析为String异常" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole body. A read that fails goes to the callback's onFailure, as OkHttp would
     * not report it, and gives null.
     */
    private static String readBody(Callback callback, Call call, Response response) {
        try {
            return response.body().string();
        } catch (IOException e) {
            callback.onFailure(call, e);
            return null;
        }
    }

    public void initOkHttpClient() {
        // A default client is built first only so newBuilder can be called on it; the built client
        // replaces it below.
        okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // Connect, read and write each time out after 10 seconds; TLS uses the socket factory,
        // trust manager and hostname verifier from SSLSocketClient.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.trustManager)//配置
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())//配置
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Replaces the host's stored list, so cookies kept from earlier responses
                        // from that host are dropped when a new response sets cookies.
                        cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        // Hosts with no stored cookies get an empty list rather than null.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                });
        // Assigning the static field means another instance's constructor swaps the client for
        // every caller.
        okHttpClient = builder.build();
    }

    /**
     * post异步请求,返回给定字符序列
     */
    public String postAsynBackString(final String dataURL, Map<String, String> parmsMap,
                                     final DataCallBack dataCallBack) {
        if (parmsMap == null) {
            parmsMap = new HashMap<>();
        }
        FormBody.Builder fromBodyBuilder = new FormBody.Builder();
        addMapParmsToFromBody(parmsMap, fromBodyBuilder);
        RequestBody requestBody = fromBodyBuilder.build();

        // The parameters go in the form body, so urlJoint gets no map and the URL carries no query
        // string.
        final String url = urlJoint(dataURL, null);
        Request request = initRequest(url, requestBody);
        final Call call = okHttpClient.newCall(request);
        try {
            dataCallBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dataCallBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (call.request().tag().equals(url)) {
                        final String result = readBody(this, call, response);
                        if (result == null) {
                            return;
                        }
                        responseGetAsynString = result;
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                final CommonResultBean resultBean = gson.fromJson(result, CommonResultBean.class);
                                if (resultBean.getCode().equals("401") || resultBean.getCode().equals("402")) {
                                    dataCallBack.error("token失效");
                                } else {
                                    dataCallBack.requestSuccess(result);
                                }
                            } else {
                                dataCallBack.error("请求失败:" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("GET异步请求为String解析异常失败" + e.toString());
                            dataCallBack.error("解析异常失败:" + result);
                        }
                    }
                }
            });
            dataCallBack.onAfter();
        } catch (Exception e) {
            // Logged and reported through error when onBefore, enqueue or onAfter throws.
            Log.e("POST异步请求解析为String异常" + e.toString());
            dataCallBack.error(("GET异步请求为String解析异常失败" + e.toString()));
            e.printStackTrace();
        }

        // The answer arrives later, through dataCallBack.
        return null;
    }

    /**
     * post异步请求,参数以json方式提交
     */
    public String postAsynRequireJson(final String dataURL, Map<String, String> parmsMap,
                                      final DataCallBack dataCallBack) {
        if (parmsMap == null) {
            parmsMap = new HashMap<>();
        }
        Gson gson = new Gson();
        // Gson turns the map into one JSON object, so {a=1, b=x} becomes {"a":"1","b":"x"}.
        String json = gson.toJson(parmsMap);
        final String url = urlJoint(dataURL, null);
        Request request = buildJsonPostRequest(url, json);
        final Call call = okHttpClient.newCall(request);
        try {
            dataCallBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dataCallBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (call.request().tag().equals(url)) {
                        final String result = readBody(this, call, response);
                        if (result == null) {
                            return;
                        }
                        responseGetAsynString = result;
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                final CommonResultBean resultBean = gson.fromJson(result, CommonResultBean.class);
                                if (resultBean.getCode().equals("401") || resultBean.getCode().equals("402")) {
                                    dataCallBack.error("token失效");
                                } else {
                                    dataCallBack.requestSuccess(result);
                                }
                            } else {
                                dataCallBack.error("请求失败:" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("GET异步请求为String解析异常失败" + e.toString());
                            dataCallBack.error("解析异常失败:" + result);
                        }
                    }
                }
            });
            dataCallBack.onAfter();
        } catch (Exception e) {
            Log.e("POST异步请求解析为String异常" + e.toString());
            dataCallBack.error(("GET异步请求为String解析异常失败" + e.toString()));
            e.printStackTrace();
        }

        // The answer arrives later, through dataCallBack.
        return null;
    }

    public void setHeads(String authToken) {
        // Only requests built after this call carry the new token; calls already built keep the
        // header they were given.
        mOkHttpMangerHeadToken = authToken;
    }

}
