/*
 * Retrofit declaration that streams a file from a full URL without buffering the whole body.
 */
package net.wt.gate.common.libs.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

interface DownloadHttp {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String fileUrl);
}
