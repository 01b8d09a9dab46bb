/*
 * Sets up the lock's network in two steps. First it sends the Wi-Fi SSID and password to the lock
 * through LockClient. If the lock accepts them, it posts the SSID to the cloud as a wifi_ssid
 * property in an HTTP POST. Each result goes out through stepLd as a (success, text) pair, where
 * the text is a message or one of the STEP_ markers. onCleared cancels any upload that is still
 * pending.
 */
package net.wt.gate.blelock.ui.activity.detail.network.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.common.libs.okhttpplus.DeviceActionsHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.log.L;

import org.json.JSONObject;

/**
 * 设备连网
 */
public class NetworkVM extends ViewModel {

    public static final String TAG = "NetworkVM";

    /**
     * first is whether the step succeeded; second is either a display message or one of the STEP_
     * marker constants below.
     */
    public SingleLiveEvent<Pair<Boolean, String>> stepLd = new SingleLiveEvent<>();

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The constants' string values differ from their names, so observers must compare against
     * these constants, not against literal names.
     */
    public static final String STEP_SETTING_SUCESS = "STEP_BIND_SUCESS";
    public static final String STEP_UPLOADING_CLOUD = "STEP_UPLOAD_TO_CLOUD";

    @Override
    public void onCleared() {
        super.onCleared();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // The upload request is tagged with this instance in uploadWifiSSID, so this cancels it
        // and keeps its callback from reporting into a cleared model.
        OkhttpPlus.instance().cancel(this);
    }

    /**
     * productId, deviceName and deviceSecret are used only for the cloud upload, and only after
     * the lock accepts the Wi-Fi settings; ssid goes to both steps, pswd only to the lock.
     */
    public void startSetting(String productId, String deviceName, String deviceSecret,
                             String ssid,
                             String pswd) {
        // The third argument is 0 when pswd is null or empty and 4 otherwise, e.g. an open network
        // with "" gives 0.
        LockClient.I().getApi().setWifi(ssid,
                pswd,
                TextUtils.isEmpty(pswd) ? 0 : 4,
                "1111111111111111").execute(new IActionCB<String>() {

            @Override
            public void sucess(String data) {
                // The success message is posted first, then STEP_UPLOADING_CLOUD, and only then
                // does the upload start.
                stepLd.postValue(new Pair<>(true, "设置设备WIFI成功"));
                stepLd.postValue(new Pair<>(true, STEP_UPLOADING_CLOUD));
                // The upload's Boolean decides the outcome: true posts a success message followed
                // by STEP_SETTING_SUCESS, and false posts a single failure pair with no marker.
                uploadWifiSSID(productId, deviceName, deviceSecret, ssid, result -> {
                            if (result) {
                                stepLd.postValue(new Pair<>(true, "上报属性成功"));
                                stepLd.postValue(new Pair<>(true, STEP_SETTING_SUCESS));
                            } else {
                                stepLd.postValue(new Pair<>(false, "上报属性失败"));
                            }
                        }
                );
            }

            @Override
            public void fail(ErrorCode code) {
                // The ErrorCode is dropped, so observers get only a generic failure message, and
                // no cloud upload is attempted.
                stepLd.postValue(new Pair<>(false, "设置设备WIFI失败"));
            }

            @Override
            public void process(String msg) {

            }
        });
    }

    /**
     * Builds the body {"properties":{"wifi_ssid":{"value":ssid,"time":currentMillis}}} and signed
     * headers from the device credentials, then reports true through cb on HTTP success or false
     * on failure; a null cb is allowed and simply gets no result.
     */
    private void uploadWifiSSID(String productId, String deviceName, String deviceSecret,
                                String ssid,
                                ISyncCB<Boolean> cb) {

        String body = null;
        try {
            JSONObject json = new JSONObject();
            JSONObject propertiesJson = new JSONObject();

            JSONObject tempJson = new JSONObject();
            tempJson.put("value", ssid);
            tempJson.put("time", System.currentTimeMillis());
            propertiesJson.put("wifi_ssid", tempJson);

            json.put("properties", propertiesJson);
            body = json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == body) {
            L.ee(TAG, "DevicePostProperties body参数获取失败");
        }

        Map<String, String> head = DeviceActionsHelper.instance().buildCommonHeads("DevicePostProperties",
                productId,
                deviceName,
                deviceSecret);
        if (null == head) {
            L.ee(TAG, "DevicePostProperties 获取head参数获取失败");
        }

        // The request is tagged with this instance so that OkhttpPlus.cancel(this) in onCleared
        // can find it.
        OkhttpPlus.instance()
                .post()
                .url(DeviceActionsHelper.instance().getUrl())
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean bean) {
                        if (null != cb) {
                            cb.onReslut(true);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg, String errBody) {
                        L.ee(TAG, "设备上报关联锁体信息属性失败：" + errBody);
                        if (null != cb) {
                            cb.onReslut(false);
                        }
                    }
                });
    }

    /**
     * Single-method result callback; startSetting passes a lambda that maps the Boolean onto
     * stepLd.
     */
    public interface ISyncCB<T> {
        public void onReslut(T value);
    }

}
