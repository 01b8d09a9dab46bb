/*
 * Keeps a process-wide registry of API actions and turns a registered action name into the common
 * request parameters and a base URL. Callers register actions with addAction, then supply either a
 * token callback or an app key and secret. buildCommonHeads looks the action up and, depending on
 * needToken, adds either a token or a signed set of key, timestamp and signature fields. A missing
 * piece makes it return null rather than throw.
 */
package net.wt.gate.common.libs.okhttpplus;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wt.gate.common.constant.HttpUrlConstant;

/**
 * @file SRC:net.wt.gate.common.libs.okhttpplus.ActionsHelper.java
 * @package PKG:net.wt.gate.common.libs.okhttpplus
 * @class CLS:ActionsHelper
 * @description : 封装所有action信息，自动构建公共参数
 * @note ：需要在使用前调用instance()初始化
 */
public class ActionsHelper {

    /**
     * Registered actions in insertion order; names stay unique because addAction skips duplicates,
     * so a lookup finds at most one match.
     */
    private List<ActionBean> mActionList = new ArrayList<>();

    private String mAppKey;
    private String mAppSecret;
    private IGetTokenCallback mGetTokenCallback;

    /**
     * The single shared instance, volatile so that the double-checked lock in instance() publishes
     * a fully built object.
     */
    private static volatile ActionsHelper sActionsHelper;

    private ActionsHelper() {

    }

    public static ActionsHelper instance() {
        if (null == sActionsHelper) {
            synchronized (ActionsHelper.class) {
                if (null == sActionsHelper) {
                    sActionsHelper = new ActionsHelper();
                }
            }
        }
        return sActionsHelper;
    }

    /**
     * 添加做一个action
     */
    public void addAction(ActionBean actionBean) {
        if (actionBean == null || TextUtils.isEmpty(actionBean.action)) {
            throw new IllegalArgumentException("\u6dfb\u52a0ActionBean\u53c2\u6570\u9519\u8bef");
        }

        // A second bean with an existing name is silently ignored, so the first registration wins;
        // for example, adding "login" twice keeps the original settings.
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

        // An empty or null name throws instead of returning null; a name with no match returns
        // null.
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
     * 如果需要使用token的接口，需要再调用此接口时初始化
     *
     * @param callback token获取的实现
     */
    public void setGetTokenCallback(IGetTokenCallback callback) {
        this.mGetTokenCallback = callback;
    }

    /**
     * 如果需要使用不带token的接口，需要再调用此接口时初始化
     *
     * @param appkey appkey名
     */
    public void setAppkey(String appkey) {
        this.mAppKey = appkey;
    }

    /**
     * 如果需要使用不带token的接口，需要再调用此接口时初始化
     *
     * @param appSecret appSecret
     */
    public void setAppSecret(String appSecret) {
        this.mAppSecret = appSecret;
    }

    /**
     * 构建接口请求的所有公共头信息
     */
    public Map<String, String> buildCommonHeads(String actionName) {
        Map<String, String> args = new HashMap<>();// 公共参数

        // Checked here so that an empty name yields null instead of the exception findAction would
        // throw.
        if (TextUtils.isEmpty(actionName)) {
            return null;
        }

        ActionBean actionBean = findAction(actionName);
        if (actionBean == null) {
            return null;
        }

        args.put("action", actionBean.action);
        args.put("version", TextUtils.isEmpty(actionBean.version) ? "2022-10-28"
                : actionBean.version);// 接口版本号，如果没填写，则使用默认版本
        // Token actions send only action, version and token; no timestamp or signature is added.
        if (actionBean.needToken) {// 需要token， 使用token鉴权而非签名

            if (mGetTokenCallback == null) {
                return null;
            }

            // The token is fetched on every call, so the callback can return a refreshed value; a
            // null or empty token aborts with null.
            String token = mGetTokenCallback.getToken();

            if (TextUtils.isEmpty(token)) {
                return null;
            }

            args.put("token", token);

        } else {// 不需要token，用AppKey和appSecret进行签名鉴权
            if (TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(mAppSecret)) {
                return null;
            }
            // The timestamp is the current time in milliseconds, so two calls produce different
            // parameters and signatures.
            args.put("timestamp", String.valueOf(System.currentTimeMillis()));
            args.put("app_key", mAppKey);
            args.put("signature_method", TextUtils.isEmpty(actionBean.signature_method) ? "sha1" : actionBean.signature_method);// 默认使用sha1
            args.put("signature_version", TextUtils.isEmpty(actionBean.signature_version) ? "1" : actionBean.signature_version);// 默认版本1

            try {
                // The map given to the signer holds action, version, timestamp, app_key,
                // signature_method and signature_version. The signature is put in afterwards, so
                // it is not part of its own input, and any signing exception turns the result into
                // null.
                String signature = SignatureUtils.generate(
                        "POST", args, mAppSecret);
                args.put("signature", signature);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        return args;
    }

    /**
     * 根据action不同，获取不同的域名地址
     */
    public String getUrl(String action) {
        ActionBean actionBean = findAction(action);
        // Unregistered actions fall back to the token URL; registered ones pick the token or the
        // non-token URL from needToken.
        String url = HttpUrlConstant.URL_TOKEN;
        if (actionBean != null) {
            url = actionBean.needToken ? HttpUrlConstant.URL_TOKEN
                    : HttpUrlConstant.URL;
        }
        return url;
    }

    /**
     * 根据action不同，获取不同的上传文件域名地址
     *
     * @param action action名
     * @return 上传地址
     */
    public String getUploadUrl(String action) {
        ActionBean actionBean = findAction(action);
        // Makes the same choice as getUrl, but between the upload URLs, again defaulting to the
        // token variant for unknown actions.
        String url = HttpUrlConstant.URL_UPLOAD_TOKEN;
        if (actionBean != null) {
            url = actionBean.needToken ? HttpUrlConstant.URL_UPLOAD_TOKEN
                    : HttpUrlConstant.URL_UPLOAD;
        }
        return url;
    }


    /**
     * token获取接口
     */
    public interface IGetTokenCallback {
        /**
         * @return token
         */
        String getToken();
    }
}
