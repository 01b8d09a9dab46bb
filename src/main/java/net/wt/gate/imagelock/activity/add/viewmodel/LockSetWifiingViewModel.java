/*
 * Pairs a lock with Wi-Fi and then binds it to the current home, in three chained asynchronous
 * steps started by startPairWifi. It first fetches a bind token over HTTP, then sends the stored
 * Wi-Fi name, password and token to the lock through LockClient, and finally posts a bind request
 * carrying the lock's returned Wi-Fi serial. Each step posts its number on setWifiProgressResult
 * before it runs, and any failure posts text on failTips and ends the chain. The serial saved by
 * startPairWifi and the pending lock call are the state shared across these steps.
 */
package net.wt.gate.imagelock.activity.add.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.wt.gate.imagelock.bean.SetWifiKeyBean;
import net.wt.gate.imagelock.data.CatEyeDeviceDataSP;
import net.wt.gate.imagelock.net.HttpList;
import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.log.L;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LockSetWifiingViewModel extends ViewModel {
    private final String TAG = "LockSetWifiingViewModel";

    public SingleLiveEvent<String> getFailTips() {
        return failTips;
    }
    private SingleLiveEvent<String> failTips = new SingleLiveEvent<>();
    private SingleLiveEvent<String> alreadyBound = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> setWifiProgressResult = new SingleLiveEvent<>();
    /**
     * Holds the lock call from the Wi-Fi step so onCleared can cancel it; it stays null until
     * setWifi runs.
     */
    private Call<String> mCall = null;
    /**
     * Serial saved by startPairWifi and read later by the bind request and by the unbind on an
     * already-bound reply.
     */
    private String sn = "";

    public LockSetWifiingViewModel() {
    }

    /**
     * Step values posted on setWifiProgressResult in order from 1 to 4. After a failure, no later
     * value is posted.
     */
    public interface SetWiFiProgress {
        int GET_WIFI_KEY = 1;
        int SET_WIFI = 2;
        int SEND_BIND_CAT_EYE_DEVICE = 3;
        int FINISH = 4;
    }

    public SingleLiveEvent<String> getAlreadyBound() {
        return alreadyBound;
    }

    public SingleLiveEvent<Integer> getSetWifiProgressResult() {
        return setWifiProgressResult;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mCall != null)
            mCall.cancel();
    }

    public void startPairWifi(String sn) {
        // The serial must be stored before the chain starts, because the bind callback reads it
        // from this field.
        this.sn = sn;
        getSetWifiKey();
    }

    private void getSetWifiKey() {
        setWifiProgressResult.postValue(SetWiFiProgress.GET_WIFI_KEY);
        HttpList request = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        request.getWifiBindToken().enqueue(new HttpCallback2<Result<SetWifiKeyBean>>() {
            @Override
            public void onResult(retrofit2.Call<Result<SetWifiKeyBean>> call, Response<Result<SetWifiKeyBean>> response) {
                // With no body, the HTTP status code is appended to the network-error text; for
                // example, a 500 reply gives that text followed by 500.
                if (response.body() == null) {
                    failTips.postValue("网络异常:" + response.code());
                    return;
                }
                // The server reports success as either 0 or 200. Any other code, for example 401,
                // shows the server's own message instead.
                if (response.body().getCode() != 0 && response.body().getCode() != 200) {
                    failTips.postValue(response.body().getMsg());
                } else {
                    setWifi(response.body().getData().getBindToken());
                }
            }

            @Override
            public void onNetworkFailure(retrofit2.Call<Result<SetWifiKeyBean>> call, Throwable t) {
                failTips.postValue("网络异常:" + t.getMessage());
            }
        });
    }

    private void setWifi(final String bindToken) {
        setWifiProgressResult.postValue(SetWiFiProgress.SET_WIFI);
        // Name and password are read from CatEyeDeviceDataSP, so they must be saved there before
        // pairing starts.
        mCall = LockClient.I().getApi().setWifi(CatEyeDeviceDataSP.getInstance().getWifiName(),
                CatEyeDeviceDataSP.getInstance().getWifiPassword(),
                4, bindToken);
        mCall.execute(new IActionCB<String>() {
            @Override
            public void process(String s) {
            }

            @Override
            public void fail(ErrorCode error) {
                failTips.postValue(error.getDescription());
            }

            @Override
            public void sucess(String wifiSn) {
                // The serial the lock returns goes into the bind request together with the same
                // token fetched in the first step.
                postBindCatEyeDevice(wifiSn, bindToken);
            }
        });
    }

    /**
     * 配网成功后，发送绑定锁请求
     *
     * @param wifiSn
     */
    private void postBindCatEyeDevice(String wifiSn, final String bindToken) {
        setWifiProgressResult.postValue(SetWiFiProgress.SEND_BIND_CAT_EYE_DEVICE);
        HttpList request = Http.getInstance().getOldUrlTokenRequest(HttpList.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceSn", sn);
            jsonObject.put("wifiSn", wifiSn);
            jsonObject.put("wifiName", CatEyeDeviceDataSP.getInstance().getWifiName());
            jsonObject.put("bindToken", bindToken);
            // The bind is made against the home of the family currently held in FamilySP.
            jsonObject.put("homeId", FamilySP.get().getFamily().homeId);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever fields
            // were put before it.
            e.printStackTrace();
        }
        request.bindCatEyeDevice(HttpRequestBody.createJson(jsonObject)).enqueue(new HttpCallback2<Result>() {
            @Override
            public void onResult(retrofit2.Call<Result> call, Response<Result> response) {
                if (response.body() == null) {
                    failTips.postValue("网络异常:" + response.code());
                    return;
                }
                // The unbind is started without waiting for its result, and alreadyBound receives
                // the server message. FINISH is not posted in this case.
                if (response.body().getCode() == 10042) {
                    //已绑定过该设备
                    untieDevice(sn);
                    alreadyBound.postValue(response.body().getMsg());
                } else if (response.body().getCode() != 0 && response.body().getCode() != 200) {
                    failTips.postValue(response.body().getMsg());
                } else {
                    // FINISH is posted only here, after the bind request succeeds.
                    setWifiProgressResult.postValue(SetWiFiProgress.FINISH);
                }
            }

            @Override
            public void onNetworkFailure(retrofit2.Call<Result> call, Throwable t) {
                failTips.postValue("网络异常:" + t.getMessage());
            }
        });
    }

    /**
     * 解绑设备 ---- AppUnbindDevice
     */
    public void untieDevice(String sn) {

        // Unbinds the device named by the given serial through the OkhttpPlus client rather than
        // Retrofit.
        String body = new JsonBodyHelper().addParams("device_name", sn).build();
        // A null body or header is only logged, and the request is still sent.
        if (body == null) {
            L.ee(TAG, "AppUnbindDevice body参数获取失败");
        }

        Map<String, String> header = ActionsHelper.instance().buildCommonHeads("AppUnbindDevice");
        if (header == null) {
            L.ee(TAG, "AppUnbindDevice head参数获取失败");
        }

        OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppUnbindDevice"))
                .headers(header).tag(this).jsonParams(body).enqueue(new BeanCallback<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean bean) {

            }

            // A failed unbind is only logged and posts no event, so the screen learns nothing of
            // it.
            @Override
            public void onFail(int errorCode, String title, String content) {
                L.ee(TAG, "传图锁解绑失败：" + content);
            }
        });
    }
}
