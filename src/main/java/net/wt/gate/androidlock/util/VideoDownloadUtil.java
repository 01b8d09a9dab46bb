/*
 * Downloads a URL into a directory with OkHttp and reports start, progress, success, failure or an
 * existing copy to an OnDownloadListener. download first makes sure the directory exists and
 * returns early if the prefixed final name is already there; otherwise it enqueues the request.
 * onDownloadExist, the directory failure and onStartDownload run on the caller's thread, while the
 * later callbacks run on an OkHttp worker thread. The body is streamed into a file named by the
 * URL's last segment and renamed to the ytzn_ name only after the whole body is written, so an
 * interrupted download is not taken for an existing copy.
 */
package net.wt.gate.androidlock.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoDownloadUtil {

    private OkHttpClient okHttpClient;
    private Call mCall;

    public VideoDownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * listener must be non-null, since every outcome calls it directly.
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {

        try {
            String saveDirFinal = isExistDir(saveDir);
            File f=new File(saveDirFinal, getNameFromUrlCompelete(url));
            if(f.exists()){
                listener.onDownloadExist(f.getPath());
                return;
            }

        } catch (IOException e) {
            // A directory error is reported here and the download does not start.
            listener.onDownloadFailed(e);
            return;
        }

        listener.onStartDownload();

        Request request = new Request.Builder().url(url).build();

       // Only the latest call is kept, so cancel stops just the most recent download; a cancelled
       // call ends in onFailure.
       mCall = okHttpClient.newCall(request);


        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // 储存下载文件的目录
                    String saveDirFinal = isExistDir(saveDir);
                    long total = response.body().contentLength();
                    File file = new File(saveDirFinal, getNameFromUrl(url));
                    // A leftover unprefixed file from an interrupted run is removed before
                    // writing.
                    if(file.exists()){
                    	file.delete();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // Reads in 2048-byte chunks, so progress is sent once per chunk and may repeat
                    // the same percentage.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // 512 of 2048 bytes gives 25. contentLength is -1 when the length is
                        // unknown, so no progress is reported then.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    File file2 = new File(saveDirFinal, getNameFromUrlCompelete(url));
                    // The prefixed name marks the file as complete for later existence checks here
                    // and in FileRecordUtil.
                    file.renameTo(file2);
                    // 下载完成
                    listener.onDownloadSuccess(file2.getAbsolutePath());
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Close errors are ignored so a failure on one stream does not stop the other
                    // from being closed.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }

            }
        });
    }

    /**
     * 判断下载目录是否存在
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(saveDir);
        // mkdirs returns false when the directory already exists, and createNewFile then leaves an
        // existing path alone, so the path is returned either way; an IOException here reaches the
        // caller's catch.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    /**
     * 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private String getNameFromUrlCompelete(String url) {
        return "ytzn_"+url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Does nothing before the first download.
     */
    public void cancel(){
       if(mCall != null){
           mCall.cancel();
       }
    }


    /**
     * onDownloadExist and onDownloadSuccess both receive the path of the ytzn_ file; progress runs
     * from 0 to 100 and is sent only when the server gives a length.
     */
    public interface OnDownloadListener {

        void onStartDownload();

        /**
         * 下载成功
         */
        void onDownloadSuccess(String filePath);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);

        void onDownloadExist(String path);
    }
}
