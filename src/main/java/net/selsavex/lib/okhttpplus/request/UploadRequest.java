/*
 * Uploads one file, together with optional form fields, as a multipart/form-data POST. Callers
 * configure it through fluent setters and then call start. start builds the multipart body with
 * the fields first and the file part last, wraps it through BodyWrapper with the listener, and
 * sends it asynchronously. It sends on a client derived from the shared one with per-upload
 * timeouts counted in minutes. The inherited enqueue and execute only throw, so start is the only
 * way to send.
 */
package net.selsavex.lib.okhttpplus.request;

import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.selsavex.lib.okhttpplus.body.BodyWrapper;
import net.selsavex.lib.okhttpplus.listener.UploadListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadRequest extends BaseRequest {

    /**
     * Only one file is held; its first element is the form field name and its second is the file
     * to send.
     */
    private Pair<String, File> mFile;
    /**
     * Applied with TimeUnit.MINUTES, so a timeout left unset means 30 minutes.
     */
    private static final int DEFAULT_TIME_OUT = 30;
    private int mReadTimeOut;
    private int mWriteTimeOut;
    private int mConnectTimeOut;
    private Map<String, String> mHeaders;

    public UploadRequest(OkHttpClient client) {
        this.mClient = client;
    }

    public UploadRequest file(Pair<String, File> file) {
        this.mFile = file;
        return this;
    }

    public UploadRequest url(String url) {
        this.url = url;
        return this;
    }

    public UploadRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public UploadRequest addParams(String key, String value) {
        if (params == null) params = new IdentityHashMap<>();
        params.put(key, value);
        return this;
    }

    public UploadRequest headers(Map<String, String> headers) {
        this.mHeaders = headers;
        return this;
    }

    public UploadRequest addHeader(String key, String value) {
        if (mHeaders == null) mHeaders = new IdentityHashMap<>();
        mHeaders.put(key, value);
        return this;
    }

    public UploadRequest tag(Object tag){
        this.tag = tag;
        return this;
    }

    /**
     * The value is read as minutes by start; 0 or a negative value falls back to the 30-minute
     * default.
     */
    public UploadRequest setConnectTimeOut(int connectTimeOut) {
        this.mConnectTimeOut = connectTimeOut;
        return this;
    }

    public UploadRequest setWriteTimeOut(int writeTimeOut) {
        this.mWriteTimeOut = writeTimeOut;
        return this;
    }

    public UploadRequest setReadTimeOut(int readTimeOut) {
        this.mReadTimeOut = readTimeOut;
        return this;
    }

    /**
     * The listener serves both as the progress target passed to BodyWrapper and as the OkHttp
     * Callback given to enqueue, so it receives the final success or failure as well.
     */
    public Call start(UploadListener listener) {
        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("URL不能为空");
        if (mClient == null)
            throw new IllegalArgumentException("没有设置Client");

        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Form fields are added before the file, so they come first in the multipart body.
        addParams(builder, params);
        // mFile is passed as a single varargs element, so a missing file arrives as a one-element
        // array holding null and is rejected with IllegalArgumentException.
        addFiles(builder, mFile);

        MultipartBody requestBody = builder.build();
        final Request.Builder requestBuilder = new Request.Builder();
        appendHeaders(requestBuilder, mHeaders);
        Request request = requestBuilder.url(url)
                .post(BodyWrapper.addProgressRequestListener(requestBody, listener)).build();

        // newBuilder derives a client from mClient with only the timeouts changed, so mClient
        // itself keeps its own settings. Example: setConnectTimeOut(2) with nothing else set gives
        // a 2-minute connect timeout and 30-minute write and read timeouts.
        final OkHttpClient.Builder clientBuilder = mClient.newBuilder();
        if (mConnectTimeOut > 0) {
            clientBuilder.connectTimeout(mConnectTimeOut, TimeUnit.MINUTES);
        } else {
            clientBuilder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.MINUTES);
        }
        if (mWriteTimeOut > 0) {
            clientBuilder.writeTimeout(mWriteTimeOut, TimeUnit.MINUTES);
        } else {
            clientBuilder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.MINUTES);
        }
        if (mReadTimeOut > 0) {
            clientBuilder.readTimeout(mReadTimeOut, TimeUnit.MINUTES);
        } else {
            clientBuilder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.MINUTES);
        }
        final OkHttpClient clientUpdate = clientBuilder.build();
        Call call = clientUpdate.newCall(request);
        call.enqueue(listener);
        return call;
    }

    private static void addParams(MultipartBody.Builder builder, Map<String, String> params) {
        if (params == null || params.isEmpty()) return;
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }
    }

    /**
     * @param files key--name  value--file
     */
    private static void addFiles(MultipartBody.Builder builder, Pair<String, File>... files) {
        if (files == null || (files.length == 1 && files[0] == null)) throw new IllegalArgumentException("File can not be null");
        for (int i = 0, size = files.length; i < size; i++) {
            final Pair<String, File> fileItem = files[i];
            String fkey = fileItem.first;
            File file = fileItem.second;
            // The part's file name and MIME type both come from the file's own name, not from the
            // form field name.
            String fileName = file.getName();
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
            builder.addFormDataPart(fkey, fileName, fileBody);
        }
    }

    /**
     * Looks the name up in the platform's file-name map. Example: "photo.png" usually maps to
     * image/png, while a name whose extension is unknown gets application/octet-stream.
     */
    private static String guessMimeType(String path) {
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    @Override
    Call enqueue(Callback callback) {
        // Blocks use of the inherited entry point, because an upload needs the UploadListener that
        // only start accepts.
        throw new IllegalStateException("请调用start开启");
    }

    @Override
    Response execute() throws IOException {
        throw new IllegalStateException("请调用start开启");
    }
}
