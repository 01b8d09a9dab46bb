/*
 * Requests the password list for one device by its serial number and publishes the response
 * asynchronously on a SingleLiveEvent. A Result holding a list of ADDevicePasswordBean entries
 * arrives on a response, and null arrives on a network failure. Observers therefore need to check
 * for null before reading the list.
 */
package net.wt.gate.androidlock.activity.detail.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.List;

import net.wt.gate.androidlock.bean.ADDevicePasswordBean;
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

public class ADLeaveReceiverViewModel extends ViewModel {

    private SingleLiveEvent<Result<List<ADDevicePasswordBean>>> devicePasswordListResult = new SingleLiveEvent<>();

    public SingleLiveEvent<Result<List<ADDevicePasswordBean>>> getDevicePasswordListResult() {
        return devicePasswordListResult;
    }

    /**
     * The only request field is deviceSn; the list itself comes back in the Result payload.
     */
    public void postDevicePasswordList(String deviceSn){
        HttpList httpList = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("deviceSn", deviceSn);
        }catch (JSONException e){
            e.printStackTrace();
        }
        httpList.adDevicePasswordList(HttpRequestBody.createJson(paramJson)).enqueue(new HttpCallback2<Result<List<ADDevicePasswordBean>>>() {
            @Override
            public void onResult(Call<Result<List<ADDevicePasswordBean>>> call, Response<Result<List<ADDevicePasswordBean>>> response) {
                // Retrofit leaves body() null when the server replies with a non-2xx status, so
                // observers can receive null here as well.
                devicePasswordListResult.postValue(response.body());
            }

            @Override
            public void onNetworkFailure(Call<Result<List<ADDevicePasswordBean>>> call, Throwable t) {
                devicePasswordListResult.postValue(null);
            }
        });
    }
}
