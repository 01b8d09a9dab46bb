/*
 * Fetches one page of a device's door-open log and publishes the result asynchronously on a
 * SingleLiveEvent. The caller chooses both the page number and the page size, and both are passed
 * through unchanged in the JSON body. A network failure publishes null, and a response publishes
 * its parsed Result, which may itself be null.
 */
package net.wt.gate.androidlock.activity.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.List;

import net.wt.gate.androidlock.bean.ADDeviceOpenDoorLogBean;
import net.wt.gate.androidlock.http.HttpList;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.SingleLiveEvent;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ADOpenDoorLogViewModel extends ViewModel {

    private SingleLiveEvent<Result<List<ADDeviceOpenDoorLogBean>>> openDoorLogResult = new SingleLiveEvent<>();

    public SingleLiveEvent<Result<List<ADDeviceOpenDoorLogBean>>> getOpenDoorLogResult() {
        return openDoorLogResult;
    }

    /**
     * Sends deviceSn, page and pageSize as one JSON object; for example, page 2 with pageSize 20
     * is sent exactly as those numbers, and the server decides which entries they cover.
     */
    public void postOpenDoorLog(String deviceSn, int page, int pageSize){
        HttpList httpList = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("deviceSn", deviceSn);
            bodyJson.put("page", page);
            bodyJson.put("pageSize", pageSize);
        }catch (JSONException e){
            e.printStackTrace();
        }
        httpList.adDeviceOpenLog(HttpRequestBody.createJson(bodyJson)).enqueue(new HttpCallback2<Result<List<ADDeviceOpenDoorLogBean>>>() {
            @Override
            public void onResult(Call<Result<List<ADDeviceOpenDoorLogBean>>> call, Response<Result<List<ADDeviceOpenDoorLogBean>>> response) {
                // Each call replaces the published value, so a caller that pages through the log
                // must merge the pages itself.
                openDoorLogResult.postValue(response.body());
            }

            @Override
            public void onNetworkFailure(Call<Result<List<ADDeviceOpenDoorLogBean>>> call, Throwable t) {
                // A failed network call posts null, which observers must treat as failure.
                openDoorLogResult.postValue(null);
            }
        });
    }
}
