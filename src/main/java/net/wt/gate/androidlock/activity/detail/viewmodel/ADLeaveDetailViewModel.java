/*
 * Fetches the door-open log tied to one leave message, deletes a leave message, and supplies a
 * playable voice file. Each operation publishes its result asynchronously on its own LiveData
 * field, and null means failure. The log and delete results sit in MutableLiveData, which keeps
 * the last value and hands it to observers that attach later. The voice file goes through a
 * SingleLiveEvent. postVoiceFile first looks in the voice download directory and downloads only
 * when no file of that name exists there, so a saved file is reused across calls.
 */
package net.wt.gate.androidlock.activity.detail.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.wt.gate.androidlock.bean.SpecifiedIdLeaveMessageLogBean;
import net.wt.gate.androidlock.http.HttpList;
import net.wt.gate.common.constant.FileDirectoryConstant;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.wt.gate.common.utils.UrlUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ADLeaveDetailViewModel extends ViewModel {

    /**
     * Holds the latest log result, or null after a failed request; MutableLiveData replays this
     * value to any new observer.
     */
    private MutableLiveData<Result<List<SpecifiedIdLeaveMessageLogBean>>> leaveMessageOpenDoorLogResult = new MutableLiveData<>();
    /**
     * Holds the latest delete outcome; because the value is kept, re-attaching an observer
     * delivers the last outcome again.
     */
    private MutableLiveData<Result> deleteLeaveMessageResult = new MutableLiveData<>();
    private SingleLiveEvent<File> voiceFile = new SingleLiveEvent<>();

    public MutableLiveData<Result<List<SpecifiedIdLeaveMessageLogBean>>> getLeaveMessageOpenDoorLogResult() {
        return leaveMessageOpenDoorLogResult;
    }

    public MutableLiveData<Result> getDeleteLeaveMessageResult() {
        return deleteLeaveMessageResult;
    }

    public SingleLiveEvent<File> getVoiceFile() {
        return voiceFile;
    }

    /**
     * Sends the id under the key "remindId"; postDeleteLeaveMessage sends the same kind of id
     * under "id".
     */
    public void postOpenDoorLog(int remindId){
        HttpList httpList = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("remindId", remindId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        httpList.specifiedIdLeaveMessageLog(HttpRequestBody.createJson(bodyJson)).enqueue(new HttpCallback2<Result<List<SpecifiedIdLeaveMessageLogBean>>>() {
            @Override
            public void onResult(Call<Result<List<SpecifiedIdLeaveMessageLogBean>>> call, Response<Result<List<SpecifiedIdLeaveMessageLogBean>>> response) {
                leaveMessageOpenDoorLogResult.postValue(response.body());
            }

            @Override
            public void onNetworkFailure(Call<Result<List<SpecifiedIdLeaveMessageLogBean>>> call, Throwable t) {
                leaveMessageOpenDoorLogResult.postValue(null);
            }
        });
    }

    public void postDeleteLeaveMessage(String deviceSn, int remindId){
        HttpList httpList = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("deviceSn", deviceSn);
            // The server expects the message id under "id", not under "remindId".
            bodyJson.put("id", remindId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        httpList.deleteLeaveAMessage(HttpRequestBody.createJson(bodyJson)).enqueue(new HttpCallback2<Result>() {
            @Override
            public void onResult(Call<Result> call, Response<Result> response) {
                deleteLeaveMessageResult.postValue(response.body());
            }

            @Override
            public void onNetworkFailure(Call<Result> call, Throwable t) {
                deleteLeaveMessageResult.postValue(null);
            }
        });
    }

    /**
     * Resolves fileUrl to a local file: it posts a cached file at once if one exists, otherwise it
     * downloads the file and saves it. Every path ends in exactly one post, either the file or
     * null.
     */
    public void postVoiceFile(String fileUrl){
        // Both null and "" skip all file and network work and post null through the else branch.
        if (fileUrl != null && !TextUtils.isEmpty(fileUrl)){
            String fileName = UrlUtil.getNameFromUrl(fileUrl);
            // The cache is keyed only by the name that UrlUtil.getNameFromUrl derives, so two URLs
            // yielding the same name share one local file.
            File openLockVoiceFile = new File(FileDirectoryConstant.DOWNLOAD_VOICE_DIRECTORY, fileName);
            if (openLockVoiceFile.exists()) {
                voiceFile.postValue(openLockVoiceFile);
                return;
            }
            Call<ResponseBody> call = Http.getInstance().downloadFile(fileUrl);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // This is the same path that was checked before the download, so the next call
                    // for this URL hits the exists() check.
                    File outputFile = new File(FileDirectoryConstant.DOWNLOAD_VOICE_DIRECTORY, fileName);
                    // The directory is created on first use; if mkdirs fails, the write could not
                    // succeed, so null is posted instead.
                    if (!outputFile.getParentFile().isDirectory())
                        if (!outputFile.getParentFile().mkdirs()) {
                            voiceFile.postValue(null);
                            return;
                        }
                    // an unsuccessful response carries no body
                    if (response.body() == null) {
                        voiceFile.postValue(null);
                        return;
                    }
                    // Try-with-resources closes both the response stream and the file stream, even
                    // when the copy throws.
                    try (InputStream inputStream = response.body().byteStream();
                         FileOutputStream outputStream = new FileOutputStream(outputFile);) {
                        // Each read returns at most 2048 bytes, so a 5,000-byte file needs at
                        // least three reads: 2048, 2048 and 904.
                        byte[] buffer = new byte[2048];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                            outputStream.flush();
                        }
                        // The file is posted only after the whole stream has been copied.
                        voiceFile.postValue(outputFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The partial file is removed so that a later call's exists() check does
                        // not hand out a truncated recording.
                        outputFile.delete();
                        voiceFile.postValue(null);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure yields null, just like the other failure branches.
                    voiceFile.postValue(null);
                }
            });
        }else
            voiceFile.postValue(null);
    }
}
