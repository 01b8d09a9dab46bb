package net.wt.gate.common.libs.http;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Callbacks for one Retrofit download, from ready through progress to finish or failure.
 */
public interface DownloadListener {
    /**
     * 下载完成
     * @param file
     */
    void onDownloadFinish(Call<ResponseBody> call, File file);

    /**
     * 下载失败
     * @param t
     */
    void onFailure(Call<ResponseBody> call, Throwable t);

    /**
     * 下载回调
     * @param contentLength
     * @param currentLength
     */
    void onProgress(Call<ResponseBody> call,long currentLength, long contentLength);

    /**
     * 下载开始
     * @param url
     */
    void onReady(String url); //准备中
}
