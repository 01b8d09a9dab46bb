/*
 * Sends two independent requests, adding a leave message and uploading a file, each queued with
 * Retrofit's enqueue, and publishes each outcome on its own SingleLiveEvent. A response publishes
 * the parsed Result body, and a network failure publishes null, so observers must treat null as
 * failure. The sender's id and nick are read from UserDataSP and FamilySP at the moment of the
 * call, so those stores must already hold the current user and family. The two methods share no
 * state and can be called in any order.
 */
package net.wt.gate.androidlock.activity.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import java.io.File;

import net.wt.gate.androidlock.bean.UploadFileBean;
import net.wt.gate.androidlock.http.HttpList;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.SingleLiveEvent;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ADLeaveAddViewModel extends ViewModel {

    /**
     * Receives the outcome of postSendLeaveAMessage: the server's Result, or null when no body was
     * obtained.
     */
    private SingleLiveEvent<Result> sendLeaveAMessageResult = new SingleLiveEvent<>();
    /**
     * Receives the outcome of uploadFile, whose payload is an UploadFileBean; it is null on
     * failure.
     */
    private SingleLiveEvent<Result<UploadFileBean>> uploadFileResult = new SingleLiveEvent<>();

    public SingleLiveEvent<Result> getSendLeaveAMessageResult() {
        return sendLeaveAMessageResult;
    }

    public SingleLiveEvent<Result<UploadFileBean>> getUploadFileResult() {
        return uploadFileResult;
    }

    /**
     * Builds a flat JSON body from the parameters plus the stored sender, then posts it
     * asynchronously; nothing is returned, and the result arrives only through
     * sendLeaveAMessageResult.
     */
    public void postSendLeaveAMessage(String content, String deviceSn, long expire, String receiver, String reiverName, int remindTimes, int type, long duration){
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("content", content);
            bodyJson.put("deviceSn", deviceSn);
            bodyJson.put("expire", expire);
            bodyJson.put("receiver", receiver);
            // The server key is "receiverName", even though the parameter is named reiverName.
            bodyJson.put("receiverName", reiverName);
            bodyJson.put("remindTimes", remindTimes);
            // The sender fields are not parameters: they always describe whoever is stored as the
            // current user and family when this runs.
            bodyJson.put("sender", UserDataSP.INSTANCE.getUserId());
            bodyJson.put("senderName", FamilySP.get().getFamily().nick);
            bodyJson.put("type", type);
            bodyJson.put("duration", duration);
        }catch (JSONException e){
            e.printStackTrace();
        }
        HttpList httpList = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        httpList.sendLeaveAMessage(HttpRequestBody.createJson(bodyJson)).enqueue(new HttpCallback2<Result>() {
            @Override
            public void onResult(Call<Result> call, Response<Result> response) {
                // Retrofit leaves body() null for a non-2xx response, so observers can get null
                // here as well as from onNetworkFailure.
                sendLeaveAMessageResult.postValue(response.body());
            }

            @Override
            public void onNetworkFailure(Call<Result> call, Throwable t) {
                sendLeaveAMessageResult.postValue(null);
            }
        });
    }

    public void uploadFile(File file){
        HttpList httpList = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        // The whole file becomes the body of a single part, sent under the form field "file" with
        // the file's own name from getName().
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        Call<Result<UploadFileBean>> call = httpList.uploadFile(part);
        call.enqueue(new HttpCallback2<Result<UploadFileBean>>() {
            @Override
            public void onResult(Call<Result<UploadFileBean>> call, Response<Result<UploadFileBean>> response) {
                uploadFileResult.postValue(response.body());
            }

            @Override
            public void onNetworkFailure(Call<Result<UploadFileBean>> call, Throwable t) {
                uploadFileResult.postValue(null);
            }
        });
    }

}
