/*
 * Walks a cat-eye lock through Wi-Fi setup as a chain of asynchronous steps, each started from the
 * previous step's success callback. It looks up the device by serial and asks the server for a
 * key. It then pushes the Wi-Fi name, password and key to the lock, and finally either binds the
 * device or updates its Wi-Fi record on the server. mSn and mSetWifiType are set early and read by
 * later steps, so pairWifi must be the entry point. Step codes go to setWifiProgressResult, error
 * text to failTips and an already-bound reply to alreadyBound.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import net.wt.gate.cateyelock.bean.CatEyeDeviceInfoBean;
import net.wt.gate.cateyelock.bean.SetWifiKeyBean;
import net.wt.gate.cateyelock.data.CatEyeDeviceDataSP;
import net.wt.gate.cateyelock.net.CatEyeHttpList;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CatEyeLockUpdateWifiingViewModel extends ViewModel {

    /**
     * Service built by the shared Http helper; every request here uses enqueue, so its results
     * arrive in callbacks.
     */
    private CatEyeHttpList mHttpList = Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList.class);

    private SingleLiveEvent<String> failTips = new SingleLiveEvent<>();
    /**
     * Receives the step codes GET_WIFI_KEY, SET_WIFI, SEND_BIND_CAT_EYE_DEVICE and FINISH in that
     * order on the bind path; the update path goes from SET_WIFI straight to FINISH.
     */
    private SingleLiveEvent<Integer> setWifiProgressResult = new SingleLiveEvent<>();
    //已经绑定
    private SingleLiveEvent<String> alreadyBound = new SingleLiveEvent<>();
    private SingleLiveEvent<Result> updateWifiResult = new SingleLiveEvent<>();

    /**
     * Only the lock call is kept here, so it is the one request that onCleared cancels; it stays
     * null until setWifi runs.
     */
    private Call<String> mCall = null;
    private String mSn = "";
    /**
     * True means the server is asked to bind the device after the lock call, and false means its
     * Wi-Fi record is updated instead.
     */
    private boolean mSetWifiType = true;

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
        if (mCall != null) {
            mCall.cancel();
        }
    }

    public void pairWifi(String sn) {
        // Stored first because postBindCatEyeDevice and postUpdateWifi read mSn instead of
        // receiving it as an argument.
        this.mSn = sn;
        postCatEyeDeviceInfo(sn);
    }

    private void postCatEyeDeviceInfo(String sn) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceSn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpList.catEyeDeviceInfo(HttpRequestBody.createJson(object))
                .enqueue(new HttpCallback2<Result<CatEyeDeviceInfoBean>>() {
                    @Override
                    public void onResult(retrofit2.Call<Result<CatEyeDeviceInfoBean>> call, Response<Result<CatEyeDeviceInfoBean>> response) {
                        // A null body ends the chain with a network error tip, and no later step
                        // runs.
                        if (response.body() == null) {
                            failTips.postValue("网络异常");
                            return;
                        }
                        int code = response.body().getCode();
                        // The server's success is accepted as either code 0 or code 200.
                        if (code == 0 || code == 200) {
                            // No data or an empty uid for this serial sets true, which later takes
                            // the bind path; a non-empty uid sets false, which takes the update
                            // path.
                            mSetWifiType = response.body().getData() == null || TextUtils.isEmpty(response.body().getData().getUid());
                            getSetWifiKey();
                        } else {
                            failTips.postValue(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onNetworkFailure(retrofit2.Call<Result<CatEyeDeviceInfoBean>> call, Throwable e) {
                        failTips.postValue("网络异常:" + e.getMessage());
                    }
                });
    }

    private void getSetWifiKey() {
        // The step code is posted before the request is sent, so the screen shows this step while
        // it waits.
        setWifiProgressResult.postValue(SetWiFiProgress.GET_WIFI_KEY);
        JSONObject object = new JSONObject();
        try {
            object.put("device", "9");
            object.put("ispush", 1);
            object.put("latitude", "22.771641");
            object.put("longitude", "113.799039");
            object.put("name", "示例小区门锁");
            object.put("push", 1);
            object.put("synchro", 1);
            object.put("time_zone", "480");
            // The Wi-Fi name must already be saved in CatEyeDeviceDataSP, and homeId is read from
            // the current family in FamilySP.
            object.put("wifi", CatEyeDeviceDataSP.getInstance().getWifiName());
            object.put("homeId", FamilySP.get().getFamily().homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpList.getSetWifiKey(HttpRequestBody.createJson(object))
                .enqueue(new HttpCallback2<Result<SetWifiKeyBean>>() {
                    @Override
                    public void onResult(retrofit2.Call<Result<SetWifiKeyBean>> call, Response<Result<SetWifiKeyBean>> response) {
                        if (response.body() == null) {
                            failTips.postValue("网络异常");
                            return;
                        }
                        int code = response.body().getCode();
                        if (code == 0 || code == 200) {
                            // The returned user_key becomes the uid argument of the lock's setWifi
                            // call.
                            setWifi(response.body().getData().getUser_key());
                        } else {
                            failTips.postValue(response.body().getMsg());
                        }

                    }

                    @Override
                    public void onNetworkFailure(retrofit2.Call<Result<SetWifiKeyBean>> call, Throwable e) {
                        failTips.postValue("网络异常:" + e.getMessage());
                    }
                });
    }

    private void setWifi(String uid) {
        setWifiProgressResult.postValue(SetWiFiProgress.SET_WIFI);
        // Sends the name, the password, the constant 4 and the server key to the lock, and keeps
        // the Call so onCleared can cancel it.
        mCall = LockClient.I().getApi().setWifi(CatEyeDeviceDataSP.getInstance().getWifiName(), CatEyeDeviceDataSP.getInstance().getWifiPassword(), 4, uid);
        mCall.execute(new IActionCB<String>() {
            @Override
            public void process(String s) {

            }

            @Override
            public void sucess(String uid) {
                // The uid reported back by the lock is what gets sent on, not the key that was
                // passed in; mSetWifiType picks the bind or the update request.
                if (mSetWifiType) {
                    postBindCatEyeDevice(uid);
                } else {
                    postUpdateWifi(uid);
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // Lock failures surface as the ErrorCode's own description.
                failTips.postValue(errorCode.getDescription());
            }
        });
    }

    private void postBindCatEyeDevice(String uid) {
        setWifiProgressResult.postValue(SetWiFiProgress.SEND_BIND_CAT_EYE_DEVICE);
        JSONObject object = new JSONObject();
        try {
            object.put("deviceSn", mSn);
            object.put("ispush", 1);
            object.put("name", "示例小区门锁");
            object.put("push", 1);
            object.put("synchro", 1);
            object.put("time_zone", "480");
            object.put("total", 0);
            object.put("uid", uid);
            object.put("wifi", CatEyeDeviceDataSP.getInstance().getWifiName());
            object.put("homeId", FamilySP.get().getFamily().homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpList.bindCatEyeDevice(HttpRequestBody.createJson(object))
                .enqueue(new HttpCallback2<Result>() {
                    @Override
                    public void onResult(retrofit2.Call<Result> call, Response<Result> response) {
                        // This callback has no null-body check of its own, so the try block turns
                        // a null body into a tip that carries the exception message.
                        try {
                            int code = response.body().getCode();
                            // Code 10042 goes to alreadyBound rather than failTips, so the screen
                            // can handle an existing binding apart from other errors.
                            if (code == 10042) {
                                alreadyBound.postValue(response.body().getMsg());
                            } else if (code == 0 || code == 200) {
                                setWifiProgressResult.postValue(SetWiFiProgress.FINISH);
                            } else {
                                failTips.postValue(response.body().getMsg());
                            }
                        } catch (Exception e) {
                            failTips.postValue("数据空指针:" + e.getMessage());
                        }

                    }

                    @Override
                    public void onNetworkFailure(retrofit2.Call<Result> call, Throwable e) {
                        failTips.postValue("网络异常:" + e.getMessage());
                    }
                });
    }

    private void postUpdateWifi(String uid) {
        // Runs only when the server already had a uid for this serial, and sends just the serial,
        // the lock's uid and the Wi-Fi name.
        JSONObject object = new JSONObject();
        try {
            object.put("deviceSn", mSn);
            object.put("uid", uid);
            object.put("wifi", CatEyeDeviceDataSP.getInstance().getWifiName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpList.updateWifi(HttpRequestBody.createJson(object))
                .enqueue(new HttpCallback2<Result>() {
                    @Override
                    public void onResult(retrofit2.Call<Result> call, Response<Result> response) {
                        if (response.body() == null) {
                            failTips.postValue("网络异常");
                            return;
                        }
                        int code = response.body().getCode();
                        // Success here posts FINISH directly, with no SEND_BIND_CAT_EYE_DEVICE
                        // step before it.
                        if (code == 0 || code == 200) {
                            setWifiProgressResult.postValue(SetWiFiProgress.FINISH);
                        } else {
                            failTips.postValue(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onNetworkFailure(retrofit2.Call<Result> call, Throwable e) {
                        failTips.postValue("网络异常:" + e.getMessage());
                    }
                });
    }

    /**
     * Step codes for setWifiProgressResult, numbered in the order the bind path reaches them.
     */
    public interface SetWiFiProgress {
        int GET_WIFI_KEY = 1;
        int SET_WIFI = 2;
        int SEND_BIND_CAT_EYE_DEVICE = 3;
        int FINISH = 4;
    }
}
