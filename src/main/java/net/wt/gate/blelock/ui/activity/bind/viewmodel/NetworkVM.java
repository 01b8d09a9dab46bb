/*
 * Drives the network part of binding a lock and reports each stage to the UI through stepLd.
 * startSetting first sends the Wi-Fi credentials to the lock through LockClient. Only if that
 * succeeds does it call three HTTP helpers in a fixed order, each feeding the next: the product
 * secret from getProductSecret is used for dynamic registration, and the device secret returned
 * there is used for the SSID property upload. Every stage posts a Pair of success flag and text,
 * and a failure at any stage posts false and ends the chain. Every request is tagged with this
 * view model, and onCleared passes the same object to cancel.
 */
package net.wt.gate.blelock.ui.activity.bind.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.blelock.data.bean.BindBean;
import net.wt.gate.common.data.response.AppGetProductSecretResp;
import net.wt.gate.common.data.response.DeviceDynamicRegisterProductResp;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.DeviceActionsHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.log.L;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkVM extends ViewModel {
    public static final String TAG = "NetworkVM";
    /**
     * Marker values sent as the second element of a stepLd pair, mixed in with ordinary messages,
     * so observers can tell when the cloud stage starts and when the whole sequence has finished.
     */
    public static final String STEP_UPLOADING_CLOUD = "STEP_UPLOAD_TO_CLOUD";
    public static final String STEP_SETTING_SUCESS = "STEP_BIND_SUCESS";

    /**
     * Emits (success, text) pairs, where text is either a progress message or one of the STEP_
     * markers. postValue is used throughout so values can be emitted from whatever thread the lock
     * and HTTP callbacks run on.
     */
    public SingleLiveEvent<Pair<Boolean, String>> stepLd = new SingleLiveEvent<>();

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public NetworkVM() {
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Drops any pending posts on the main-looper handler. The object passed to cancel below is
        // the same tag given to every request in this class.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;


        OkhttpPlus.instance().cancel(this);
    }

    /**
     * Starts the whole sequence and returns at once; results arrive only through stepLd. bean must
     * carry wifiSsid, wifiPwd, productId and sn.
     */
    public void startSetting(BindBean bean){
        // The third argument is 0 when the password is null or empty and 4 otherwise. The last
        // argument is a fixed string passed unchanged.
        LockClient.I().getApi().setWifi(bean.wifiSsid, bean.wifiPwd, TextUtils.isEmpty(bean.wifiPwd) ? 0 : 4, "1111111111111111")
                .execute(new IActionCB<String>() {
                    @Override
                    public void sucess(String result) {
                        stepLd.postValue(new Pair<>(true, "设置设备WIFI成功"));
                        // The cloud marker is posted right after the Wi-Fi message, before any
                        // HTTP request is made.
                        stepLd.postValue(new Pair<>(true, STEP_UPLOADING_CLOUD));

                        getProductSecret(bean.productId, productSecret -> {
                            if (productSecret == null) {
                                stepLd.postValue(new Pair<>(false, "获取产品密钥失败"));
                                return;
                            }
                            stepLd.postValue(new Pair<>(true, "获取产品密钥成功"));

                            // Registration needs the product secret from the previous step, so it
                            // cannot start until getProductSecret reports back.
                            deviceSyncRegister(bean.productId, bean.sn, productSecret, deviceSecret -> {
                                if (deviceSecret == null) {
                                    stepLd.postValue(new Pair<>(false, "动态注册失败"));
                                    return;
                                }
                                stepLd.postValue(new Pair<>(true, "动态注册成功"));

                                // The device secret returned by registration is the one passed in
                                // for the property upload. STEP_SETTING_SUCESS is posted only
                                // after this last upload succeeds.
                                uploadWifiSSID(bean.productId, bean.sn, deviceSecret, bean.wifiSsid, sucess -> {
                                    if (sucess) {
                                        stepLd.postValue(new Pair<>(true, "上报属性成功"));
                                        stepLd.postValue(new Pair<>(true, STEP_SETTING_SUCESS));
                                    } else {
                                        stepLd.postValue(new Pair<>(false, "上报属性失败"));
                                    }
                                });
                            });
                        });
                    }

                    @Override
                    public void fail(ErrorCode code) {
                        // A lock-side failure stops the chain before any network request is made,
                        // and the ErrorCode is not passed on.
                        stepLd.postValue(new Pair<>(false, "设置设备WIFI失败"));
                    }

                    @Override
                    public void process(String s) {

                    }
                });
    }

    /**
     * Asks the cloud for the secret of one product, with a body of
     * {"product_ids":["<productId>"]}. cb receives the product_secret of the first returned
     * product, or null if the response is null, lists no products, or the request fails.
     */
    private void getProductSecret(String productId, ISyncCB<String> cb) {
        JSONArray JSONArray;
        JSONObject jsonObject;
        String body = null;

        try {
            jsonObject = new JSONObject();
            JSONArray = new JSONArray();
            JSONArray.put(productId);


            jsonObject.put("product_ids", JSONArray);
            body = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "AppGetProductSecret body参数获取失败");
        }

        Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("AppGetProductSecret");
        if (heads == null) {
            L.ee(TAG, "AppGetProductSecret 获取head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppGetProductSecret"))
                .headers(heads)
                .tag(NetworkVM.this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppGetProductSecretResp>() {
                    @Override
                    public void onSuccess(AppGetProductSecretResp response) {
                        // Only the first entry is read, since exactly one id was requested.
                        if (response == null || response.products == null || response.products.isEmpty()) {
                            if (cb != null) {
                                cb.onReslut(null);
                            }
                        } else {
                            if (cb != null) {
                                cb.onReslut(response.products.get(0).product_secret);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String raw) {
                        L.ee(TAG, "获取设备产品密钥失败：" + raw);
                        if (cb != null) {
                            cb.onReslut(null);
                        }
                    }
                });
    }

    /**
     * Registers the device given by productId and sn, passing productSecret to the header builder,
     * and sends no JSON body. cb gets the returned device_secret, or null when it is empty or the
     * call fails.
     */
    private void deviceSyncRegister(String productId, String sn, String productSecret, ISyncCB<String> cb) {
        Map<String, String> heads = DeviceActionsHelper.instance().buildCommonHeads("DeviceDynamicRegisterProduct",
                productId, sn, productSecret);
        if (heads == null) {
            L.ee(TAG, "DeviceDynamicRegisterProduct 获取head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(DeviceActionsHelper.instance().getUrl())
                .headers(heads)
                .tag(NetworkVM.this)
                .jsonParams(null)
                .enqueue(new BeanCallback<DeviceDynamicRegisterProductResp>() {
                    @Override
                    public void onSuccess(DeviceDynamicRegisterProductResp response) {
                        if (!TextUtils.isEmpty(response.device_secret)) {
                            if (cb != null) {
                                cb.onReslut(response.device_secret);
                            }
                        } else {
                            if (cb != null) {
                                cb.onReslut(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String raw) {
                        L.ee(TAG, "设备动态注册失败：" + raw);

                        if (cb != null) {
                            cb.onReslut(null);
                        }
                    }
                });
    }

    /**
     * Reports the Wi-Fi SSID as a device property, passing deviceSecret to the header builder. For
     * SSID "HomeNet" the body is {"properties":{"wifi_ssid":{"value":"HomeNet","time":<current
     * epoch ms>}}}. cb gets true on any success response, whatever it contains, and false on
     * failure.
     */
    private void uploadWifiSSID(String productId, String sn, String deviceSecret, String wifiSSID, ISyncCB<Boolean> cb) {
        String body = null;
        JSONObject jsonObject;
        JSONObject wifiKey;
        JSONObject wifiSSIDJSONObject;

        try {
            jsonObject = new JSONObject();
            wifiKey = new JSONObject();
            wifiSSIDJSONObject = new JSONObject();

            wifiSSIDJSONObject.put("value", wifiSSID);
            wifiSSIDJSONObject.put("time", System.currentTimeMillis());

            wifiKey.put("wifi_ssid", wifiSSIDJSONObject);

            jsonObject.put("properties", wifiKey);
            body = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "DevicePostProperties body参数获取失败");
        }

        Map<String, String> heads = DeviceActionsHelper.instance().buildCommonHeads(
                "DevicePostProperties", productId, sn, deviceSecret);
        if (heads == null) {
            L.ee(TAG, "DevicePostProperties 获取head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(DeviceActionsHelper.instance().getUrl())
                .headers(heads)
                .tag(NetworkVM.this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        if (cb != null) {
                            cb.onReslut(true);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg, String raw) {
                        L.ee(TAG, "设备上报关联锁体信息属性失败：" + raw);
                        if (cb != null) {
                            cb.onReslut(false);
                        }
                    }
                });
    }

    /**
     * Single-result callback for the private request helpers. A null or false result means the
     * step failed, and startSetting stops the chain.
     */
    public interface ISyncCB<T> {
        void onReslut(T r);
    }
}
