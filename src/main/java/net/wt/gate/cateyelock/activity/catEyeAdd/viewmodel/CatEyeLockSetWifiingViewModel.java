/*
 * Runs the Wi-Fi setup of a cat-eye lock as a fixed chain of asynchronous steps. startPairWifi
 * stores the serial number and requests a setup key from the server. The key goes to the lock's
 * setWifi call, and the uid the lock returns goes into a bind request to the server. Each step
 * posts its SetWiFiProgress value when it starts, and any failure posts a text message to failTips
 * and ends the chain. If the server answers 10042, the device is unbound and the message goes to
 * alreadyBound instead.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.cateyelock.bean.SetWifiKeyBean;
import net.wt.gate.cateyelock.data.CatEyeDeviceDataSP;
import net.wt.gate.cateyelock.net.CatEyeHttpList;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.log.L;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 *    desc   : 猫眼配置wifi的状态编辑
 */
public class CatEyeLockSetWifiingViewModel extends ViewModel {

    private final String                    TAG                      = "CatEyeLockSetWifiingViewModel";
    private       SingleLiveEvent<String>   failTips                 = new SingleLiveEvent<>();
    private       SingleLiveEvent<String>   alreadyBound = new SingleLiveEvent<>();
    private       SingleLiveEvent<Integer>  setWifiProgressResult    = new SingleLiveEvent<>();
    private       Call<String>              mCall              = null;
    /**
     * Set by startPairWifi and read much later, as deviceSn in the bind request and as the device
     * name for untieDevice.
     */
    private String sn = "";

    public SingleLiveEvent<String> getFailTips() {
        return failTips;
    }

    public SingleLiveEvent<String> getAlreadyBound() {
        return alreadyBound;
    }

    public SingleLiveEvent<Integer> getSetWifiProgressResult() {
        return setWifiProgressResult;
    }

    /**
     * Posted as each stage begins, so FINISH is posted only after the bind request reports
     * success.
     */
    public interface SetWiFiProgress{
        int GET_WIFI_KEY = 1;
        int SET_WIFI = 2;
        int SEND_BIND_CAT_EYE_DEVICE = 3;
        int FINISH= 4;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only the lock call is cancelled here; HTTP requests already enqueued can still post to
        // the events after clearing.
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * 开启配网
     */
    public void startPairWifi(String sn) {
        // The field must be set before the chain starts, because postBindCatEyeDevice reads it
        // from the field rather than from a parameter.
        this.sn = sn;
        getSetWifiKey();
    }

    /**
     * 获取配网密钥
     */
    private void getSetWifiKey() {
        setWifiProgressResult.postValue(SetWiFiProgress.GET_WIFI_KEY);
        CatEyeHttpList request = Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList.class);
        JSONObject json = new JSONObject();
        try {
            // A JSONException is only printed, so the request is still sent with whatever fields
            // were put before it.
            json.put("device", "9");
            //传固定经纬度
            json.put("ispush", 1);
            json.put("latitude", "22.771641");
            json.put("longitude", "113.799039");
            json.put("name", "示例小区门锁");
            json.put("push", 1);
            json.put("synchro", 1);
            json.put("time_zone", "480");  //时区
            // The Wi-Fi name comes from CatEyeDeviceDataSP, so it must be saved there before
            // startPairWifi; setWifi and the bind request read the same value.
            json.put("wifi", CatEyeDeviceDataSP.getInstance().getWifiName());
            json.put("homeId", FamilySP.get().getFamily().homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.getSetWifiKey(HttpRequestBody.createJson(json))
                .enqueue(new HttpCallback2<Result<SetWifiKeyBean>>() {
            @Override
            public void onResult(retrofit2.Call<Result<SetWifiKeyBean>> call, Response<Result<SetWifiKeyBean>> response) {
                // A missing body is reported as a network error and ends the chain.
                if (response.body() == null) {
                    failTips.postValue("网络异常");
                    return;
                }
                int code = response.body().getCode();
                // Both 0 and 200 count as success, and the returned user key is passed straight on
                // to the lock.
                if (code == 0 || code == 200) {
                    setWifi(response.body().getData().getUser_key());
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
     * 配对
     */
    private void setWifi(String wifiKey) {
        setWifiProgressResult.postValue(SetWiFiProgress.SET_WIFI);
        // Name, password, the value 4 and the server key go to the lock; the call is kept in mCall
        // so onCleared can cancel it.
        mCall = LockClient.I().getApi().setWifi(CatEyeDeviceDataSP.getInstance().getWifiName()
                , CatEyeDeviceDataSP.getInstance().getWifiPassword(), 4, wifiKey);
        mCall.execute(new IActionCB<String>() {
            @Override
            public void sucess(String uid) {
                // The uid reported by the lock becomes the uid field of the bind request.
                postBindCatEyeDevice(uid);
            }

            @Override
            public void fail(ErrorCode code) {
                failTips.postValue(code.getDescription());
            }

            @Override
            public void process(String p1) {
            }
        });
    }

    /**
     * 绑定猫眼设备
     */
    private void postBindCatEyeDevice(String uid) {
        setWifiProgressResult.postValue(SetWiFiProgress.SEND_BIND_CAT_EYE_DEVICE);
        CatEyeHttpList request = Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList.class);
        JSONObject json = new JSONObject();
        try {
            json.put("deviceSn", sn);
            json.put("ispush", 1);
            json.put("name", "示例小区门锁");
            json.put("push", 1);
            json.put("synchro", 1);
            json.put("time_zone", "480");
            json.put("total", 0);
            json.put("uid", uid);
            json.put("wifi", CatEyeDeviceDataSP.getInstance().getWifiName());
            json.put("homeId", FamilySP.get().getFamily().homeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.bindCatEyeDevice(HttpRequestBody.createJson(json))
                .enqueue(new HttpCallback2<Result>() {
            @Override
            public void onResult(retrofit2.Call<Result> call, Response<Result> response) {
                if (response.body() == null) {
                    failTips.postValue("网络异常");
                    return;
                }
                int code = response.body().getCode();
                // Unbinding is started and alreadyBound posted at once; the unbind result is never
                // reported to observers, only logged when it fails.
                if (code == 10042) {
                    untieDevice(sn);
                    alreadyBound.postValue(response.body().getMsg());
                }else if(code == 0 || code == 200){
                    setWifiProgressResult.postValue(SetWiFiProgress.FINISH);
                }else{
                    failTips.postValue(response.body().getMsg());
                }
            }

            @Override
            public void onNetworkFailure(retrofit2.Call<Result> call, Throwable t) {
                failTips.postValue("网络异常:" + t.getMessage());
            }
        });
    }

    //解绑设备
    public void untieDevice(String deviceName){
        String body = new JsonBodyHelper()
                .addParams("device_name", deviceName)
                .build();
        if (body == null) {
            L.ee(TAG, "AppUnbindDevice body参数获取失败");
        }
        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppUnbindDevice");
        if (head == null) {
            L.ee(TAG, "AppUnbindDevice head参数获取失败");
        }
        // Tagged with this view model, so the request is tied to it through the OkhttpPlus tag.
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppUnbindDevice"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean data) {
                    }

                    @Override
                    public void onFail(int i, String code, String message) {
                        L.ee(TAG, "猫眼锁解绑失败：" + message);
                    }
                });
    }

}
