/*
 * Asks the server for firmware update information about one device and hands the result to
 * observers through a one-shot event. The five device fields are sent as a JSON body over the
 * token-authenticated request interface. Observers receive the response body as it is, without any
 * code check, so they must inspect the Result themselves. A null value is posted both when the
 * body is missing and when the request fails at network level, so observers cannot tell the two
 * apart.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel;

import androidx.lifecycle.ViewModel;

import net.wt.gate.cateyelock.bean.FirmwareUpdateInfoBean;
import net.wt.gate.cateyelock.net.CatEyeHttpList;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.SingleLiveEvent;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CatEyeFirmwareInfoViewModel extends ViewModel {

    private SingleLiveEvent<Result<FirmwareUpdateInfoBean>> firmwareUpdateInfoResult = new SingleLiveEvent<>();

    public SingleLiveEvent<Result<FirmwareUpdateInfoBean>> getFirmwareUpdateInfoResult() {
        return firmwareUpdateInfoResult;
    }

    public void postFirmwareUpdateInfo(String deviceMac, String deviceModel, String deviceSn,
                                       String hardwareVersion, String softwareVersion) {

        JSONObject json = new JSONObject();
        // A JSONException is only printed, and the request is still sent with the fields put so
        // far.
        try {
            json.put("deviceMac", deviceMac);
            json.put("deviceModel", deviceModel);
            json.put("deviceSn", deviceSn);
            json.put("hardwareVersion", hardwareVersion);
            json.put("softwareVersion", softwareVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList.class)
                .getBDFirmwareUpdateInfo(HttpRequestBody.createJson(json))
                .enqueue(new HttpCallback2<Result<FirmwareUpdateInfoBean>>() {
                    @Override
                    public void onResult(Call<Result<FirmwareUpdateInfoBean>> call, Response<Result<FirmwareUpdateInfoBean>> response) {
                        // Any server code, including errors, is forwarded unchanged; interpreting
                        // it is left to the observer.
                        firmwareUpdateInfoResult.postValue(response.body());
                    }

                    @Override
                    public void onNetworkFailure(Call<Result<FirmwareUpdateInfoBean>> call, Throwable t) {
                        firmwareUpdateInfoResult.postValue(null);
                    }
                });
    }
}
