/*
 * Turns an OkHttp response into a typed object for the subclass. A network error or a non-2xx
 * status becomes onFail. A 2xx body is read as a JSON envelope: its code picks onSuccess or
 * onFail, and Gson converts its data field to T. By default onSuccess and onFail are posted to one
 * shared main-looper Handler; overriding isFromMainThread to return false runs them on the calling
 * thread instead. Every path then posts onEnd, so with the default setting onEnd is queued behind
 * the result callback.
 */
package net.selsavex.lib.okhttpplus.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.selsavex.lib.okhttpplus.Constant;
import net.selsavex.lib.okhttpplus.model.HttpEntityStringData;
import net.selsavex.lib.okhttpplus.util.GsonUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class BeanCallback<T> extends BaseCallback {
    /**
     * Static, so all instances share one Handler on the main looper; runnables posted from any
     * thread run there in posting order.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads T from the subclass's generic superclass, e.g. new BeanCallback<User>(){} yields User;
     * a subclass extending the raw type gets a plain Class here and this throws.
     */
    private Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public abstract void onSuccess(T response);

    public abstract void onFail(int code, String id, String reason);

    @Override
    public void onFailure(Call call, IOException e) {
        // The ternary only guards a null exception; getMessage itself may still return null.
        if (isFromMainThread()) {
            mHandler.post(() -> onFail(Constant.RESPONSE_CODE_LOCAL_FAIL, null, e != null ? e.getMessage() : "抛出异常为空"));
        } else {
            onFail(Constant.RESPONSE_CODE_LOCAL_FAIL, null, e != null ? e.getMessage() : "抛出异常为空");
        }
        // Posted after the failure, so on the main thread onEnd runs after onFail.
        mHandler.post(() -> {
            onEnd();
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            int responseCode = response.code();
            // The status code was read above; the body is never read on this path.
            response.close();
            String failReason;
            // The auth-failure code is tested first, so it gets its own text even inside 4xx.
            // Otherwise 404 gives the client-request text, 503 the server-error text, and any
            // other non-2xx status such as 302 the unknown-code text.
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
            // The body must be a JSON object with an integer code; non-JSON text or a missing code
            // throws into the catch below.
            JSONObject jo = new JSONObject(response.body().string());
            resEntity.code = jo.getInt("code");
            resEntity.msg = jo.has("msg") ? jo.getString("msg") : null;
            resEntity.data = jo.has("data") ? jo.getString("data") : null;
            resEntity.id = jo.has("id") ? jo.getString("id") : null;
            resEntity.t = jo.has("t") ? jo.getLong("t") : 0;
            Log.d(Constant.LOG_TAG, "resEntity: code=" + resEntity.code + " msg=" + resEntity.msg + " data=" + resEntity.data
                    + " id=" + resEntity.id + " t=" + resEntity.t);
            T responseBean = null;
            // Only space characters are stripped, so data " { } " counts as empty and T stays
            // null; tabs and newlines are kept. The literal text null is also treated as empty.
            if(!TextUtils.isEmpty(resEntity.data) && !"null".equals(resEntity.data)
                    && resEntity.data.replaceAll(" ", "").length() != 0 && !resEntity.data.replaceAll(" ", "").equals("{}")){
                responseBean = GsonUtil.fromJson(resEntity.data, getType());
            }
            // Success comes from the envelope code, not the HTTP status; a 200 reply with another
            // code goes to onFail with the envelope id and msg.
            boolean isSuccess = resEntity.code == Constant.RESPONSE_CODE_SUCCESS;
            if (isFromMainThread()) {
                // Copied to an effectively final local so the posted lambda can capture it.
                T finalResponseBean = responseBean;
                mHandler.post(() -> {
                    if (isSuccess) {
                        onSuccess(finalResponseBean);
                    } else {
                        onFail(resEntity.code, resEntity.id, resEntity.msg);
                    }
                });
            } else if (isSuccess) {
                onSuccess(responseBean);
            } else {
                onFail(resEntity.code, resEntity.id, resEntity.msg);
            }
            mHandler.post(() -> {
                onEnd();
            });
        } catch (Exception e) {
            // JSON errors, Gson errors and, when callbacks run inline, exceptions thrown by
            // onSuccess or onFail all end here.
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
