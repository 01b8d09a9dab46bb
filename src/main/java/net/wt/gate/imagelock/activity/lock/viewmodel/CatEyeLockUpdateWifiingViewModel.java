/*
 * Runs the multi-step cat-eye Wi-Fi setup for one device serial. pairWifi stores the serial and
 * asks the server for device info, and the reply code chooses first-time setup or Wi-Fi rebinding.
 * The chosen mode is kept in mSetWifiType while a bind token is fetched and the stored Wi-Fi name,
 * password and token are sent through LockClient. The chain then ends by binding the device to the
 * current home or by reporting the new Wi-Fi name. Each step starts only from the previous step's
 * success callback and posts a SetWiFiProgress value. Any failure posts a message to failTips and
 * ends the chain.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel;

import androidx.lifecycle.ViewModel;

import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.wt.gate.imagelock.bean.DeviceInfoBean;
import net.wt.gate.imagelock.bean.SetWifiKeyBean;
import net.wt.gate.imagelock.data.CatEyeDeviceDataSP;
import net.wt.gate.imagelock.net.HttpCodeConstant;
import net.wt.gate.imagelock.net.HttpList;
import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CatEyeLockUpdateWifiingViewModel extends ViewModel {
    private HttpList mHttpList = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
    private SingleLiveEvent<String> failTips = new SingleLiveEvent();
    private SingleLiveEvent<Integer> setWifiProgressResult = new SingleLiveEvent();
    private SingleLiveEvent<String> alreadyBound = new SingleLiveEvent();
    private SingleLiveEvent<Result> updateWifiResult = new SingleLiveEvent();
    /**
     * Holds the lock-side setWifi call so onCleared can cancel it. It stays null until step 2 has
     * run.
     */
    private Call<String> mCall = null;

    /**
     * Set by pairWifi and read again in step 3, so both final requests name the same device.
     */
    private String mSn = "";

    /**
     * Written in step 0 from the device-info reply code and read only in setWifi's success
     * callback, so the choice made there decides which step 3 runs.
     */
    private boolean mSetWifiType = true;//true 为猫眼配网，false为猫眼换绑wifi



    public SingleLiveEvent<String> getFailTips() {
        return failTips;
    }

    public SingleLiveEvent<Integer> getSetWifiProgressResult() {
        return setWifiProgressResult;
    }

    public SingleLiveEvent<String> getAlreadyBound() {
        return alreadyBound;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The null check covers a ViewModel cleared before step 2 ever started.
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * Entry point for the whole chain. Calling it again overwrites mSn and starts a second chain
     * alongside any running one.
     */
    public void pairWifi(String sn) {
        mSn = sn;
        postCatEyeDeviceInfo(sn);
    }

    /**
     * step0:判断该猫眼是否为首次联网
     */
    private void postCatEyeDeviceInfo(String sn) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceSn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpList.getDeviceInfo(HttpRequestBody.createJson(jsonObject))
                .enqueue(new HttpCallback2<Result<DeviceInfoBean>>() {
                    @Override
                    public void onResult(retrofit2.Call<Result<DeviceInfoBean>> call, Response<Result<DeviceInfoBean>> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, so only the
                        // HTTP status code is available to report.
                        if (response.body() == null) {
                            failTips.postValue("网络异常:" + response.code());
                            return;
                        }
                        int code = response.body().getCode();
                        // For example, a reply code equal to DEVICE_NO_SET_WIFI_NETWORK sets
                        // first-time mode. A reply code of 0 or 200 means the device already
                        // exists, so rebind mode is set. Any other code posts the server message
                        // and ends the chain.
                        if (code == HttpCodeConstant.DEVICE_NO_SET_WIFI_NETWORK) {
                            mSetWifiType = true;
                            getSetWifiKey();
                        } else if (code == 0 || code == 200) {
                            mSetWifiType = false;
                            getSetWifiKey();
                        } else {
                            failTips.postValue(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onNetworkFailure(retrofit2.Call<Result<DeviceInfoBean>> call, Throwable t) {
                        failTips.postValue("网络异常:" + t.getMessage());
                    }
                });
    }

    /**
     * step1：获取配网token
     */
    private void getSetWifiKey() {
        // Posted before the request is sent, so observers see step 1 while the request is still
        // waiting.
        setWifiProgressResult.postValue(SetWiFiProgress.GET_WIFI_KEY);
        mHttpList.getWifiBindToken().enqueue(new HttpCallback2<Result<SetWifiKeyBean>>() {
            @Override
            public void onResult(retrofit2.Call<Result<SetWifiKeyBean>> call, Response<Result<SetWifiKeyBean>> response) {
                if (response.body() == null) {
                    failTips.postValue("网络异常:" + response.code());
                    return;
                }
                int code = response.body().getCode();
                if (code == 0 || code == 200) {
                    // The token is passed on to the lock and, in first-time mode, to the bind
                    // request as well.
                    setWifi(response.body().getData().getBindToken());
                } else {
                    failTips.postValue(response.body().getMsg());
                }

            }

            @Override
            public void onNetworkFailure(retrofit2.Call<Result<SetWifiKeyBean>> call, Throwable t) {
                failTips.postValue("网络异常:" + t.getMessage());
            }
        });
    }

    /**
     * step2：猫眼配网
     */
    private void setWifi(String bindToken) {
        setWifiProgressResult.postValue(SetWiFiProgress.SET_WIFI);
        // The Wi-Fi name and password are read from CatEyeDeviceDataSP at this point, so they must
        // already be saved. If nothing was saved, both are empty strings.
        mCall = LockClient.I().getApi().setWifi(CatEyeDeviceDataSP.getInstance().getWifiName(),
                CatEyeDeviceDataSP.getInstance().getWifiPassword(), 4, bindToken);
        mCall.execute(new IActionCB<String>() {
            @Override
            public void sucess(String result) {
                // In first-time mode, the lock's result string is sent to the server as wifiSn.
                // Rebind mode does not use it.
                if (mSetWifiType) {
                    postBindCatEyeDevice(result, bindToken);
                } else {
                    postUpdateWifi();
                }

            }

            @Override
            public void fail(ErrorCode code) {
                // A lock-side failure is reported with the ErrorCode's own description rather than
                // a server message.
                failTips.postValue(code.getDescription());
            }

            @Override
            public void process(String progress) {

            }
        });
    }

    /**
     * step3：上报猫眼信息
     */
    private void postBindCatEyeDevice(String wifiSn, String bindToken) {
        setWifiProgressResult.postValue(SetWiFiProgress.SEND_BIND_CAT_EYE_DEVICE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceSn", mSn);
            jsonObject.put("wifiSn", wifiSn);
            jsonObject.put("wifiName", CatEyeDeviceDataSP.getInstance().getWifiName());
            jsonObject.put("bindToken", bindToken);
            // The home comes from the family currently held in FamilySP. This is read when the
            // request is built, not when pairWifi is called.
            jsonObject.put("homeId", FamilySP.get().getFamily().homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpList.bindCatEyeDevice(HttpRequestBody.createJson(jsonObject)).enqueue(new HttpCallback2<Result>() {
            @Override
            public void onResult(retrofit2.Call<Result> call, Response<Result> response) {
                // A null body throws here and is caught below, so it becomes a failTips message
                // instead of a crash.
                try {
                    int code = response.body().getCode();
                    if (code == 10042) {
                        //这个猫眼已经绑定过其他房子
                        alreadyBound.postValue(response.body().getMsg());
                    } else if (code == 0 || code == 200) {
                        // FINISH is posted by both possible last steps, so observers treat either
                        // path the same way.
                        setWifiProgressResult.postValue(SetWiFiProgress.FINISH);
                    } else {
                        failTips.postValue(response.body().getMsg());
                    }
                } catch (Exception e) {
                    failTips.postValue("数据空指针:" + e.getMessage());
                }
            }

            @Override
            public void onNetworkFailure(retrofit2.Call<Result> call, Throwable t) {
                failTips.postValue("网络异常:" + t.getMessage());
            }
        });
    }

    /**
     * step3：猫眼换绑wifi
     */
    private void postUpdateWifi() {
        // No progress value is posted before this request, so observers on the rebind path see
        // SET_WIFI until FINISH arrives.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceSn", mSn);
            jsonObject.put("wifiName", CatEyeDeviceDataSP.getInstance().getWifiName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHttpList.updateWifi(HttpRequestBody.createJson(jsonObject)).enqueue(new HttpCallback2<Result>() {
            @Override
            public void onResult(retrofit2.Call<Result> call, Response<Result> response) {
                if (response.body() == null) {
                    failTips.postValue("网络异常:" + response.code());
                    return;
                }
                int code = response.body().getCode();
                if (code == 0 || code == 200) {
                    setWifiProgressResult.postValue(SetWiFiProgress.FINISH);
                } else {
                    failTips.postValue(response.body().getMsg());
                }
            }

            @Override
            public void onNetworkFailure(retrofit2.Call<Result> call, Throwable t) {
                failTips.postValue("网络异常:" + t.getMessage());
            }
        });
    }

    /**
     * The values are posted in rising order. SEND_BIND_CAT_EYE_DEVICE (3) appears only on the
     * first-time path.
     */
    public interface SetWiFiProgress {
        int GET_WIFI_KEY = 1;
        int SET_WIFI = 2;
        int SEND_BIND_CAT_EYE_DEVICE = 3;
        int FINISH = 4;
    }
}
