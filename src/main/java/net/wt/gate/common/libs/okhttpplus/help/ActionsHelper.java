/*
 * Keeps a process-wide registry of app API actions and turns an action name into the common
 * request headers and endpoint URL for it. Actions are registered through addAction.
 * buildCommonHeads then looks one up and, by its needToken flag, either signs the headers with the
 * stored app key and secret or attaches a token from the registered callback. If the key, secret
 * or callback is missing, it returns null. getUrl and getUploadUrl use the same flag to choose
 * between token and signed endpoints.
 */
package net.wt.gate.common.libs.okhttpplus.help;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wt.gate.common.libs.okhttpplus.SignatureUtils;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ActionsHelper {

    private static volatile ActionsHelper sActionsHelper;
    /** 已注册的接口列表 */
    private List<ActionBean> mActionList = new ArrayList<>();
    /** appKey */
    private String mAppKey;
    /** appSecret */
    private String mAppSecret;
    /** 获取token的回调接口 */
    private IGetTokenCallback mGetTokenCallback;

    private ActionsHelper() {

    }

    // Double-checked locking on the volatile field creates the single instance lazily; the second
    // null check inside the lock stops two threads that both saw null from each creating one.
    public static ActionsHelper instance() {
        if (sActionsHelper == null) {
            synchronized (ActionsHelper.class) {
                if (sActionsHelper == null) {
                    sActionsHelper = new ActionsHelper();
                }
            }
        }
        return sActionsHelper;
    }

    /** 添加{@link ActionBean} */
    public void addAction(ActionBean actionBean) {
        // Rejects null beans and empty names, since the name is the lookup key.
        if (actionBean == null || TextUtils.isEmpty(actionBean.action)) {
            throw new IllegalArgumentException("添加ActionBean参数错误");
        }

        boolean isContain = false;

        // Duplicate names keep the first registration: a later bean with the same action is
        // ignored, not swapped in.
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
        // Lookup is a linear scan by exact, case-sensitive name; an empty name throws, while an
        // unknown name returns null.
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

    /** 添加获取token的回调 */
    public void setGetTokenCallback(IGetTokenCallback getTokenCallback) {
        mGetTokenCallback = getTokenCallback;
    }

    /** 设置appKey */
    public void setAppkey(String appKey) {
        mAppKey = appKey;
    }

    /** 设置appSecret */
    public void setAppSecret(String appSecret) {
        mAppSecret = appSecret;
    }

    /**
     * 构建公共头
     */
    public Map<String, String> buildCommonHeads(String action) {
        Map<String, String> map = new HashMap<>();

        // Every failure path returns null rather than a partial map, so callers must check the
        // result.
        if (TextUtils.isEmpty(action)) {
            return null;
        }

        ActionBean bean = findAction(action);

        if (bean == null) {
            return null;
        }

        long timestamp = System.currentTimeMillis();

        // Signed path: the signature is computed over the six headers put so far, so all of them
        // must be in the map before generate runs, and a header added afterwards would not be
        // covered. Empty bean fields fall back to a fixed version, sha1 and signature version 1.
        if (!bean.needToken) {

            if (TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(mAppSecret)) {
                return null;
            }

            map.put("action", bean.action);
            map.put("timestamp", String.valueOf(timestamp));
            map.put("version", TextUtils.isEmpty(bean.version) ? "2022-10-28" : bean.version);
            map.put("app_key", mAppKey);
            map.put("signature_method", TextUtils.isEmpty(bean.signature_method) ? "sha1" : bean.signature_method);
            map.put("signature_version", TextUtils.isEmpty(bean.signature_version) ? "1" : bean.signature_version);

            try {
                map.put("signature", SignatureUtils.generate("POST", map, mAppSecret));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {

            if (mGetTokenCallback == null) {
                return null;
            }

            // Token path: the token is fetched on every call, and only action, token and version
            // are sent, with no timestamp or signature.
            String token = mGetTokenCallback.getToken();

            if (TextUtils.isEmpty(token)) {
                return null;
            }

            map.put("action", bean.action);
            map.put("token", token);
            map.put("version", TextUtils.isEmpty(bean.version) ? "2022-10-28" : bean.version);
        }
        return map;
    }

    /**
     * 获取需要请求的URL地址
     */
    public String getUrl(String action) {
        ActionBean actionBean = findAction(action);
        // An unregistered action is treated like a token action and gets the token endpoint,
        // though findAction still throws for an empty name.
        if (actionBean == null || actionBean.needToken) {
            return "https://api.example/gateway/api/app/smarthome/token";
        } else {
            return "https://api.example/gateway/api/app/smarthome";
        }
    }

    /**
     * 获取需要请求的上传URL地址
     */
    public String getUploadUrl(String action) {
        ActionBean actionBean = findAction(action);
        if (actionBean == null || actionBean.needToken) {
            return "https://api.example/gateway/api/app/smarthome/upload_token";
        } else {
            return "https://api.example/gateway/api/app/smarthome/upload";
        }
    }

    public interface IGetTokenCallback {

        String getToken();
    }
}
