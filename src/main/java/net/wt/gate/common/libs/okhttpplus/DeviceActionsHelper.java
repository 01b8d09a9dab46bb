/*
 * Keeps a separate process-wide registry of device API actions and builds signed common parameters
 * for a device identified by product id, device name and secret. Actions are registered with
 * addAction and looked up by name. buildCommonHeads requires all four arguments and throws for
 * token-based actions. Otherwise it signs action, timestamp, version, product_id, device_name and
 * the signature settings with the given secret. All device requests go to one fixed URL.
 */
package net.wt.gate.common.libs.okhttpplus;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wt.gate.common.constant.HttpUrlConstant;

/**
 * @file SRC:net.wt.gate.common.libs.okhttpplus.DeviceActionsHelper.java
 * @package PKG:net.wt.gate.common.libs.okhttpplus
 * @class CLS:DeviceActionsHelper
 * @description : 设备请求辅助类, 封装所有action信息，自动构建公共参数，此类辅助设备请求
 * @note ：需要在使用前调用instance()初始化
 */
public class DeviceActionsHelper {

    /**
     * This list is separate from the one in ActionsHelper, so device actions must be registered
     * here to be found.
     */
    private List<ActionBean> mActionList = new ArrayList<>();

    private static volatile DeviceActionsHelper sDeviceActionsHelper;

    private DeviceActionsHelper() {

    }

    /**
     * Creates the single instance with double-checked locking; the volatile field keeps the
     * unsynchronized first check from seeing a half-built object.
     */
    public static DeviceActionsHelper instance() {
        if (null == sDeviceActionsHelper) {
            synchronized (ActionsHelper.class) {
                if (null == sDeviceActionsHelper) {
                    sDeviceActionsHelper = new DeviceActionsHelper();
                }
            }
        }
        return sDeviceActionsHelper;
    }

    /**
     * 添加做一个action
     */
    public void addAction(ActionBean actionBean) {
        if (actionBean == null || TextUtils.isEmpty(actionBean.action)) {
            throw new IllegalArgumentException("\u6dfb\u52a0ActionBean\u53c2\u6570\u9519\u8bef");
        }

        // Duplicate names are ignored, keeping the first bean registered under a name.
        boolean actionExists = false;
        for (int i = 0; i < mActionList.size(); i++) {
            if (mActionList.get(i).action.equals(actionBean.action)) {
                actionExists = true;
                break;
            }
        }

        if (!actionExists) {// action 不存在，则添加
            mActionList.add(actionBean);
        }
    }

    /**
     * 根据action name来查找action
     *
     * @param actionName action name
     * @return action实体
     */
    public ActionBean findAction(String actionName) {
        ActionBean foundActionBean = null;

        if (TextUtils.isEmpty(actionName)) {
            throw new IllegalArgumentException("\u67e5\u627eActionBean\u53c2\u6570\u9519\u8bef");
        }

        for (int i = 0; i < mActionList.size(); i++) {
            if (mActionList.get(i).action.equals(actionName)) {
                foundActionBean = mActionList.get(i);
                break;
            }
        }

        return foundActionBean;
    }

    /**
     * 构建接口请求的所有公共头信息
     * @param actionName action名
     * @param productId 设备的productId
     * @param deviceName 设备的deviceName
     * @param secret 设备的appSecret
     * @return 返回请求头
     */
    public Map<String, String> buildCommonHeads(String actionName, String productId, String deviceName, String secret) {
        Map<String, String> args = new HashMap<>();// 公共参数

        // Any empty argument returns null before the lookup, so findAction's exception for empty
        // names is never reached from here.
        if (TextUtils.isEmpty(actionName) || TextUtils.isEmpty(productId) ||
                TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(secret)) {
            return null;
        }

        ActionBean actionBean = findAction(actionName);
        if (actionBean == null) {
            return null;
        }

        args.put("action", actionBean.action);
        // Unlike the app helper, an action marked needToken throws IllegalStateException instead
        // of returning null.
        if (actionBean.needToken) {// 设备请求只支持签名鉴权
            throw new IllegalStateException("\u8bbe\u5907\u8bf7\u6c42\u4e0d\u652f\u6301token");

        } else {// 用设备的secret进行签名鉴权
            args.put("timestamp", String.valueOf(System.currentTimeMillis()));
            args.put("version", TextUtils.isEmpty(actionBean.version) ? "2022-10-28"
                    : actionBean.version);// 接口版本号，如果没填写，则使用默认版本
            args.put("product_id", productId);
            args.put("device_name",deviceName );

            args.put("signature_method", TextUtils.isEmpty(actionBean.signature_method) ? "sha1" : actionBean.signature_method);// 默认使用sha1
            args.put("signature_version", TextUtils.isEmpty(actionBean.signature_version) ? "1" : actionBean.signature_version);// 默认版本1

            try {
                // The device secret, not an app secret, is the signing key, and the map already
                // holds every field except signature. A signing exception is printed and turned
                // into a null result.
                String signature = SignatureUtils.generate(
                        "POST", args, secret);
                args.put("signature", signature);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        return args;
    }

    /**
     * 设备请求的域名地址
     */
    public String getUrl() {
        // Every device action uses the same base URL, so no lookup is done.
        return HttpUrlConstant.URL_DEVICE;
    }


}
