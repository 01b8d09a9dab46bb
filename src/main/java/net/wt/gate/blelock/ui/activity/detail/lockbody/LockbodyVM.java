/*
 * Lists the current family's door-lock devices as candidate lock bodies and binds one of them to a
 * main lock. syncFamilyDeviceList must run first: it refills mBleDevices from the family device
 * list and reports success or failure on syncBleDeviceLd. bind looks up the chosen sn in that list
 * and then chains three asynchronous steps: it fetches the lock body's mac and master key from the
 * cloud, hands them to the lock SDK, and finally reports the pairing as a device property signed
 * with the main lock's credentials. Every outcome of bind ends as one value on bindBleDeviceLd,
 * and each request is tagged with this ViewModel so onCleared can cancel it.
 */
package net.wt.gate.blelock.ui.activity.detail.lockbody;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.blelock.data.bean.BleInfoBean;
import net.wt.gate.blelock.data.bean.LockbodyBean;
import net.wt.gate.blelock.data.response.AppGetDeviceDataForBlelockResp;
import net.wt.gate.common.constant.DeviceCategoryNew;
import net.wt.gate.common.data.response.AppGetFamilyDeviceDetailListWithOldDataResp;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.DeviceActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.log.L;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绑定无线锁体ViewModel
 */
public class LockbodyVM extends ViewModel {
    private final String TAG = "LockbodyVM";
    /**
     * Posts true once mBleDevices has been refilled from a successful response, even if no
     * door-lock device matched; posts false when there is no current family, the request fails or
     * parsing throws.
     */
    public SingleLiveEvent<Boolean> syncBleDeviceLd = new SingleLiveEvent<>();
    /**
     * The first element is the bound bean on success and null on every failure path; the second is
     * the message for the user.
     */
    public SingleLiveEvent<Pair<LockbodyBean, String>> bindBleDeviceLd = new SingleLiveEvent<>();
    private List<LockbodyBean> mBleDevices = new ArrayList<>();

    @Override
    public void onCleared() {
        super.onCleared();
        // Each request below is enqueued with tag(this), so this one call cancels all requests
        // still pending from this ViewModel.
        OkhttpPlus.instance().cancel(this);
        mBleDevices.clear();
    }

    /**
     * Returns the live list, not a copy, so callers see later refills and changes to bind flags.
     */
    public List<LockbodyBean> getBleDevices() {
        return mBleDevices;
    }

    /**
     * Keeps the bound flag exclusive by matching on sn. For example, with devices A, B and C,
     * binding B leaves their flags as false, true, false.
     */
    private void setBleDeviceBind(LockbodyBean bindItem) {
        for (LockbodyBean device : mBleDevices) {
            if (device.sn.equals(bindItem.sn)) {
                device.bind = true;
            } else {
                device.bind = false;
            }
        }
    }

    /**
     * 获取当前家庭无线锁设备列表
     * @param bindSn 绑定的锁体sn
     */
    public void syncFamilyDeviceList(String bindSn) {
        // The list is cleared up front, so a failed sync leaves it empty rather than stale, and
        // repeated calls do not duplicate entries.
        mBleDevices.clear();
        if (FamilySP.get().getFamily() == null) {
            syncBleDeviceLd.postValue(false);
            L.ee(TAG, "获取家庭设备列表失败，当前家庭为空");
            return;
        }

        String body = new JsonBodyHelper()
                .addParams("home_id", FamilySP.get().getFamily().homeId)
                .build();
        // The null checks here only log. The request is still sent with whatever body and headers
        // were produced.
        if (body == null) {
            L.ee(TAG, "AppGetFamilyDeviceDetailListWithOldData body参数获取失败");
        }
        Map<String, String> headers = ActionsHelper.instance().buildCommonHeads("AppGetFamilyDeviceDetailListWithOldData");
        if (headers == null) {
            L.ee(TAG,"AppGetFamilyDeviceDetailListWithOldData head参数获取失败");
        }
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppGetFamilyDeviceDetailListWithOldData"))
                .headers(headers).tag(this).jsonParams(body)
                .enqueue(new BeanCallback<AppGetFamilyDeviceDetailListWithOldDataResp>() {
                    @Override
                    public void onSuccess(AppGetFamilyDeviceDetailListWithOldDataResp response) {
                        try {
                            // Only new_devices is read. A null response or a null list still
                            // counts as success and leaves the list empty.
                            if (response != null && response.new_devices != null) {
                                for (AppGetFamilyDeviceDetailListWithOldDataResp.NewItem item : response.new_devices) {
                                    // Keeps only devices whose category key equals the DL
                                    // category; every other device is skipped.
                                    if (DeviceCategoryNew.DL.getKey().equals(item.category_key)) {
                                        LockbodyBean lockbodyBean = new LockbodyBean();
                                        // A null bindSn marks no device as bound.
                                        if (bindSn != null && bindSn.equals(item.device_name)) {
                                            lockbodyBean.bind = true;
                                        } else {
                                            lockbodyBean.bind = false;
                                        }
                                        // The product icon is used when present; a null or empty
                                        // value falls back to the category icon.
                                        if (!TextUtils.isEmpty(item.product_icon)) {
                                            lockbodyBean.icon = item.product_icon;
                                        } else {
                                            lockbodyBean.icon = item.category_icon;
                                        }
                                        lockbodyBean.name = item.device_nick;
                                        lockbodyBean.sn = item.device_name;
                                        mBleDevices.add(lockbodyBean);
                                    }
                                }
                            }

                            //更新UI
                            syncBleDeviceLd.postValue(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.ee(TAG, "getFamilyDeviceList 数据解析报错:" + e);
                            //更新UI
                            syncBleDeviceLd.postValue(false);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String errorData) {
                        L.ee(TAG, "getFamilyDeviceList 设备获取失败:" + errorData);
                        //更新UI
                        syncBleDeviceLd.postValue(false);
                    }
                });
    }

    /**
     * 绑定锁体
     * @param productId 主锁productId
     * @param deviceName iot设备
     * @param deviceSecret iot设备
     * @param sn 锁体sn
     */
    public void bind(String productId, String deviceName, String deviceSecret, String sn) {
        // All four values are required. Any null or empty value ends the bind at once with a
        // failure pair.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceSecret) || TextUtils.isEmpty(sn)) {
            L.ee(TAG, "绑定锁体失败，参数为空");
            bindBleDeviceLd.postValue(new Pair<>(null, "绑定锁体失败，参数为空"));
            return;
        }

        LockbodyBean bindItemFinal = null; //绑定的锁体
        // The lookup only finds devices loaded by an earlier sync. If sync has not run or matched
        // nothing, bind fails with the no-device message.
        for (LockbodyBean item : mBleDevices) {
            if (item.sn.equals(sn)) {
                bindItemFinal = item;
                break;
            }
        }
        if (bindItemFinal == null) {
            L.ee(TAG, "绑定锁体失败，无该设备");
            bindBleDeviceLd.postValue(new Pair<>(null, "绑定锁体失败，无该设备"));
            return;
        }

        // Keeps a final copy so the nested lambda and the anonymous callback below can capture it.
        LockbodyBean finalBindItemFinal = bindItemFinal;
        // Step one: fetch mac and master_blekey for the lock body, using its sn as the device
        // name.
        loadDeviceInfo(bindItemFinal.sn, bleInfoBean -> {
            //没有获取到设备属性，则绑定失败
            if (bleInfoBean == null) {
                L.ee(TAG, "绑定锁体失败，获取设备属性失败");
                bindBleDeviceLd.postValue(new Pair<>(null, "绑定锁体失败，获取设备属性失败"));
                return;
            }
            //调用SDK的设置锁的钥匙接口绑定
            LockClient.I().getApi().setWlBleKey(bleInfoBean.masterBlekey, bleInfoBean.mac).execute(new IActionCB<Integer>() {
                // Progress updates from the SDK are ignored.
                @Override
                public void process(Integer integer) {

                }

                @Override
                public void sucess(Integer integer) {
                    //调用设备发送属性接口，上报wireless_master_lock_info属性
                    uploadWirelessMasterLockInfo(productId, deviceName, deviceSecret, finalBindItemFinal.name, finalBindItemFinal.sn, aBoolean -> {
                        //更新整个列表绑定状态
                        if (aBoolean) {
                            // The local bind flags change only after the report succeeds. Before
                            // that, a failure leaves the list as it was.
                            setBleDeviceBind(finalBindItemFinal);
                            bindBleDeviceLd.postValue(new Pair<>(finalBindItemFinal, "绑定锁体成功"));
                        } else {
                            L.ee(TAG, "绑定锁体失败，上报属性失败");
                            bindBleDeviceLd.postValue(new Pair<>(null, "绑定锁体失败，上报属性失败"));
                        }
                    });
                }

                @Override
                public void fail(ErrorCode code) {
                    // A failure here stops the chain, so the property report is never sent.
                    L.ee(TAG, "提交锁体mac和主密钥给设备:" + code.getDescription());
                    bindBleDeviceLd.postValue(new Pair<>(null, "绑定锁体失败，设置钥匙失败"));
                }
            });
        });
    }

    /**
     * 调用(获取设备属性接口)获取mac和masterBlekey属性
     * @param deviceName iot设备
     * @param cb callback
     */
    private void loadDeviceInfo(String deviceName, LockbodyVM.ISyncCB<BleInfoBean> cb) {
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_name", deviceName);
            // Produces a body such as {"device_name":"<sn>","properties":["mac","master_blekey"]}.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("mac");
            jsonArray.put("master_blekey");
            jsonObject.put("properties", jsonArray);
            body = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "AppGetDeviceData body参数获取失败");
        }
        Map<String, String> headers = ActionsHelper.instance().buildCommonHeads("AppGetDeviceData");
        if (headers == null) {
            L.ee(TAG,"AppGetDeviceData 获取head参数获取失败");
        }
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppGetDeviceData"))
                .headers(headers).tag(this).jsonParams(body)
                .enqueue(new BeanCallback<AppGetDeviceDataForBlelockResp>() {
                    @Override
                    public void onSuccess(AppGetDeviceDataForBlelockResp response) {
                        // Only a missing response or a missing properties object maps to a null
                        // result. The mac and master_blekey values are copied as they arrive, even
                        // when null.
                        if (response == null || response.properties == null) {
                            L.ee(TAG,"获取设备信息失败,数据为空");
                            // Every path checks cb for null, so a null callback just discards the
                            // result.
                            if (cb != null) {
                                cb.onReslut(null);
                            }
                            return;
                        }

                        BleInfoBean bleInfoBean = new BleInfoBean();
                        bleInfoBean.mac = response.properties.mac;
                        bleInfoBean.masterBlekey = response.properties.master_blekey;
                        if (cb != null) {
                            cb.onReslut(bleInfoBean);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String errorData) {
                        L.ee(TAG,"获取设备信息失败："+errorData);
                        if (cb != null) {
                            cb.onReslut(null);
                        }
                    }
                });
    }

    /**
     * 设备上报关联锁体信息属性到云端
     * @param productId 主锁productId
     * @param deviceName iot设备
     * @param deviceSecret iot设备
     * @param lockName 锁体名称
     * @param lockSn 锁体sn
     * @param cb callback
     */
    private void uploadWirelessMasterLockInfo(String productId, String deviceName, String deviceSecret, String lockName, String lockSn, LockbodyVM.ISyncCB<Boolean> cb) {
        String body = null;
        try {
            // Produces
            // {"properties":{"wireless_master_lock_info":{"value":{"lock_name":...,"lock_sn":...},"time":<epoch
            // ms>}}}, where time is the current wall-clock time in milliseconds.
            JSONObject sendJson = new JSONObject();
            JSONObject propertiesJson = new JSONObject();
            JSONObject btnLockInfoJson = new JSONObject();
            JSONObject valueJson = new JSONObject();
            valueJson.put("lock_name", lockName);
            valueJson.put("lock_sn", lockSn);
            btnLockInfoJson.put("value", valueJson);
            btnLockInfoJson.put("time", System.currentTimeMillis());
            propertiesJson.put("wireless_master_lock_info", btnLockInfoJson);
            sendJson.put("properties", propertiesJson);
            body = sendJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "DevicePostProperties body参数获取失败");
        }
        // Unlike the app-side calls above, these headers come from DeviceActionsHelper and are
        // built from the main lock's own credentials.
        Map<String, String> headers = DeviceActionsHelper.instance().buildCommonHeads("DevicePostProperties", productId, deviceName, deviceSecret);
        if (headers == null) {
            L.ee(TAG,"DevicePostProperties 获取head参数获取失败");
        }
        OkhttpPlus.instance().post()
                .url(DeviceActionsHelper.instance().getUrl())
                .headers(headers).tag(this).jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean response) {
                        // Any onSuccess counts as a successful report; the empty response body is
                        // not inspected.
                        if (cb != null) {
                            cb.onReslut(true);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String errorData) {
                        L.ee(TAG,"设备上报关联锁体信息属性失败："+errorData);
                        if (cb != null) {
                            cb.onReslut(false);
                        }
                    }
                });
    }

    /**
     * 异步回调
     */
    public interface ISyncCB<T> {
        void onReslut(T t);
    }
}
