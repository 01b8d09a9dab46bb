/*
 * Loads pages of leave messages for a device and supplies voice files, caching each file in the
 * voice download directory. Message pages go to a MutableLiveData that keeps the latest page for
 * late observers, while voice files go through a SingleLiveEvent. Each request runs asynchronously
 * through Retrofit, and a failed request publishes null. Each call to postLeaveMsgList replaces
 * the held value, so an observer that builds a growing list must append each page itself.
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

import net.wt.gate.androidlock.bean.ADDevicePasswordBean;
import net.wt.gate.androidlock.bean.LeaveMsgListBean;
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

public class ADLeaveListViewModel extends ViewModel {

    /**
     * Holds only the most recent page, or null; earlier pages are overwritten by later calls.
     */
    private MutableLiveData<Result<List<LeaveMsgListBean>>> leaveMsgResult = new MutableLiveData<>();
    private SingleLiveEvent<Result<List<ADDevicePasswordBean>>> devicePasswordListResult = new SingleLiveEvent<>();
    private SingleLiveEvent<File> voiceFile = new SingleLiveEvent<>();

    public MutableLiveData<Result<List<LeaveMsgListBean>>> getLeaveMsgResult() {
        return leaveMsgResult;
    }

    public SingleLiveEvent<Result<List<ADDevicePasswordBean>>> getDevicePasswordListResult() {
        return devicePasswordListResult;
    }

    public SingleLiveEvent<File> getVoiceFile() {
        return voiceFile;
    }

    /**
     * Pages are fixed at 10 entries.
     */
    public void postLeaveMsgList(String deviceSn, int page, String receiver, int timeStamp){
        // Sends the device serial, page number, receiver and timeStamp as one JSON body.
        HttpList httpList = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("deviceSn", deviceSn);
            bodyJson.put("page", page);
            bodyJson.put("pageSize", 10);
            bodyJson.put("receiver", receiver);
            // timeStamp is an int parameter and is sent as that int, unchanged.
            bodyJson.put("timeStamp", timeStamp);
        }catch (JSONException e){
            e.printStackTrace();
        }
        httpList.adLeaveMsgList(HttpRequestBody.createJson(bodyJson)).enqueue(new HttpCallback2<Result<List<LeaveMsgListBean>>>() {
            @Override
            public void onResult(Call<Result<List<LeaveMsgListBean>>> call, Response<Result<List<LeaveMsgListBean>>> response) {
                // The posted value may be null when Retrofit yields no body, as with a non-2xx
                // response, so the observer must null-check it.
                leaveMsgResult.postValue(response.body());
            }

            @Override
            public void onNetworkFailure(Call<Result<List<LeaveMsgListBean>>> call, Throwable t) {
                leaveMsgResult.postValue(null);
            }
        });
    }

    /**
     * Uses the same flow as the detail screen's voice loader: it serves an existing file by name,
     * otherwise downloads the file into the voice directory and posts the result or null.
     */
    public void postVoiceFile(String fileUrl){
        // An empty or null URL posts null at once through the else branch, with no request made.
        if (fileUrl != null && !TextUtils.isEmpty(fileUrl)) {
            String fileName = UrlUtil.getNameFromUrl(fileUrl);
            // A file already present under the derived name is trusted as complete, because failed
            // copies delete their output.
            File openLockVoiceFile = new File(FileDirectoryConstant.DOWNLOAD_VOICE_DIRECTORY, fileName);
            if (openLockVoiceFile.exists()) {
                voiceFile.postValue(openLockVoiceFile);
                return;
            }
            Call<ResponseBody> call = Http.getInstance().downloadFile(fileUrl);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Writes to the exact path checked above, so later calls for this URL are
                    // served from disk.
                    File outputFile = new File(FileDirectoryConstant.DOWNLOAD_VOICE_DIRECTORY, fileName);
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
                    try (InputStream inputStream = response.body().byteStream();
                         FileOutputStream outputStream = new FileOutputStream(outputFile);) {
                        // The copy moves at most 2048 bytes per read, flushing after each write,
                        // until read returns -1.
                        byte[] buffer = new byte[2048];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len);
                            outputStream.flush();
                        }
                        voiceFile.postValue(outputFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removing the half-written file keeps the exists() shortcut from
                        // returning broken audio later.
                        outputFile.delete();
                        voiceFile.postValue(null);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network-level failure gives observers the same null as any other failed
                    // branch.
                    voiceFile.postValue(null);
                }
            });
        }else
            voiceFile.postValue(null);
    }
}
