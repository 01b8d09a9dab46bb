/*
 * Delivers the envelope's data field to the subclass as raw text, with no conversion. Network
 * errors and non-2xx statuses become onFail with fixed codes and readable reasons. A 2xx body must
 * be a JSON object whose integer code selects onSuccess or onFail. Callbacks go through one shared
 * main-looper Handler unless isFromMainThread returns false, and onEnd is always posted last to
 * the main thread.
 */
package net.selsavex.lib.okhttpplus.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import net.selsavex.lib.okhttpplus.Constant;
import net.selsavex.lib.okhttpplus.model.HttpEntityStringData;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class StringCallback extends BaseCallback {
    /**
     * One Handler on the main looper, shared across instances; posts run in order.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(String response);

    public abstract void onFail(int code, String id, String reason);

    @Override
    public void onFailure(Call call, IOException e) {
        if (isFromMainThread()) {
            // By default the failure is posted to the main thread; a null exception gets a fixed
            // reason, though getMessage may itself be null.
            mHandler.post(() -> onFail(Constant.RESPONSE_CODE_LOCAL_FAIL, null, e != null ? e.getMessage() : "抛出异常为空"));
        } else {
            onFail(Constant.RESPONSE_CODE_LOCAL_FAIL, null, e != null ? e.getMessage() : "抛出异常为空");
        }
        // Posted after any posted onFail, so with the default setting onEnd runs second.
        mHandler.post(() -> {
            onEnd();
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // The body is not read here; the status code remains readable after closing.
            response.close();
            int responseCode = response.code();
            String failReason;
            // Auth failure is checked first; e.g. 401 gives the token text only if it equals that
            // constant, 404 the client text, 502 the server text, and other non-2xx codes the
            // unknown text.
            if (responseCode == Constant.RESPONSE_CODE_AUTH_FAIL) {
                failReason = "Token失效";
            } else if (responseCode >= 400 && responseCode < 500) {
                failReason = "客户端请求不符合服务端要求: " + responseCode;
            } else if (responseCode >= 500) {
                failReason = "服务器出现错误: " + responseCode;
            } else {
                failReason = "返回错误码未知：" + responseCode;
            }
            if (isFromMainThread()) {
                mHandler.post(() -> onFail(Constant.RESPONSE_CODE_COMMON_FAIL, null, failReason));
            } else {
                onFail(Constant.RESPONSE_CODE_COMMON_FAIL, null, failReason);
            }
            mHandler.post(() -> {
                onEnd();
            });
            return;
        }
        try {
            HttpEntityStringData resEntity = new HttpEntityStringData();
            // A non-JSON body or a missing integer code throws into the catch.
            JSONObject jo = new JSONObject(response.body().string());
            resEntity.code = jo.getInt("code");
            resEntity.msg = jo.has("msg") ? jo.getString("msg") : null;
            // getString coerces non-string values, so nested JSON in data arrives as its JSON
            // text; an absent key gives null, which goes to onSuccess as is.
            resEntity.data = jo.has("data") ? jo.getString("data") : null;
            resEntity.id = jo.has("id") ? jo.getString("id") : null;
            resEntity.t = jo.has("t") ? jo.getLong("t") : 0;
            Log.d(Constant.LOG_TAG, "resEntity: code=" + resEntity.code + " msg=" + resEntity.msg + " data=" + resEntity.data
                    + " id=" + resEntity.id + " t=" + resEntity.t);
            // Success is judged by the envelope code, not the HTTP status.
            boolean isSuccess = resEntity.code == Constant.RESPONSE_CODE_SUCCESS;
            String finalResponseBean = resEntity.data;
            if (isFromMainThread()) {
                mHandler.post(() -> {
                    if (isSuccess) {
                        onSuccess(finalResponseBean);
                    } else {
                        onFail(resEntity.code, resEntity.id, resEntity.msg);
                    }
                });
            } else if (isSuccess) {
                onSuccess(finalResponseBean);
            } else {
                onFail(resEntity.code, resEntity.id, resEntity.msg);
            }
            mHandler.post(() -> {
                onEnd();
            });
        } catch (Exception e) {
            // Besides parse errors, exceptions from inline onSuccess or onFail calls are caught
            // here.
            e.printStackTrace();
            if (isFromMainThread()) {
                mHandler.post(() -> onFail(Constant.RESPONSE_CODE_COMMON_FAIL, null, "服务器数据解析HttpEntity异常"));
            } else {
                onFail(Constant.RESPONSE_CODE_COMMON_FAIL, null, "服务器数据解析HttpEntity异常");
            }
            mHandler.post(() -> {
                onEnd();
            });
        }
    }

    /**
     * 回调函数在主线程中执行，默认在主线程中执行
     * 如果复写了该函数返回 false，onSuccess 和 onFail 函数将会在子线程中执行，方便对数据进行处理
     *
     * @return 是否在主线程中执行
     */
    public boolean isFromMainThread() {
        return true;
    }
}
