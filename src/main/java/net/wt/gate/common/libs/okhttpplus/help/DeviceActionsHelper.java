/*
 * Keeps a separate process-wide registry of device API actions and builds signed headers from a
 * product id, device name and secret passed in on each call. Registration and lookup work as in
 * the app-side helper: the first bean per name wins and an empty name throws. Device actions must
 * not need a token, and every request goes to one fixed device endpoint.
 */
package net.wt.gate.common.libs.okhttpplus.help;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wt.gate.common.libs.okhttpplus.SignatureUtils;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DeviceActionsHelper {

    private static volatile DeviceActionsHelper sDeviceActionsHelper;
    /** 已注册的接口列表 */
    private List<ActionBean> mActionList = new ArrayList<>();

    private DeviceActionsHelper() {

    }

    public static DeviceActionsHelper instance() {
        if (sDeviceActionsHelper == null) {
            // The lock taken here is ActionsHelper's class object, so creating this instance and
            // creating that one share one monitor.
            synchronized (ActionsHelper.class) {
                if (sDeviceActionsHelper == null) {
                    sDeviceActionsHelper = new DeviceActionsHelper();
                }
            }
        }
        return sDeviceActionsHelper;
    }

    /** 添加{@link ActionBean} */
    public void addAction(ActionBean actionBean) {
        if (actionBean == null || TextUtils.isEmpty(actionBean.action)) {
            throw new IllegalArgumentException("添加ActionBean参数错误");
        }

        boolean isContain = false;

        for (int index = 0; index < mActionList.size(); index++) {
            if (mActionList.get(index).action.equals(actionBean.action)) {
                isContain = true;
                break;
            }
        }

        if (!isContain) {
            mActionList.add(actionBean);
        }
    }

    /** 根据接口名称查找{@link ActionBean} */
    public ActionBean findAction(String action) {
        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("查找ActionBean参数错误");
        }

        for (int i = 0; i < mActionList.size(); i++) {
            if (mActionList.get(i).action.equals(action)) {
                return mActionList.get(i);
            }
        }
        return null;
    }

    /**
     * 构建公共头
     */
    public Map<String, String> buildCommonHeads(String action, String productId, String deviceName, String appSecret) {
        Map<String, String> map = new HashMap<>();

        // Any empty argument yields null before lookup, so an empty action never reaches
        // findAction and its exception.
        if (TextUtils.isEmpty(action)
                || TextUtils.isEmpty(productId)
                || TextUtils.isEmpty(deviceName)
                || TextUtils.isEmpty(appSecret)) {
            return null;
        }

        ActionBean bean = findAction(action);

        if (bean == null) {
            return null;
        }

        // A token action here throws instead of returning null like the other failure paths.
        if (bean.needToken) {
            throw new IllegalStateException("设备请求不支持token");
        }

        long timestamp = System.currentTimeMillis();

        map.put("action", bean.action);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("version", TextUtils.isEmpty(bean.version) ? "2022-10-28" : bean.version);
        map.put("product_id", productId);
        map.put("device_name", deviceName);
        map.put("signature_method", TextUtils.isEmpty(bean.signature_method) ? "sha1" : bean.signature_method);
        map.put("signature_version", TextUtils.isEmpty(bean.signature_version) ? "1" : bean.signature_version);

        // The signature covers the seven headers already in the map, including product_id and
        // device_name, and uses the caller's secret; a failure in generate is printed and turns
        // into null.
        try {
            map.put("signature", SignatureUtils.generate("POST", map, appSecret));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return map;
    }

    /**
     * 获取需要请求的URL地址
     */
    public String getUrl() {
        return "https://api.example/gateway/api/device";
    }
}
