/*
 * Same flow as the single-object callback, but the envelope's data must be a JSON array whose
 * elements are each converted to T and delivered as a List. Network errors and non-2xx statuses go
 * to onFail with a fixed code. A 2xx body's envelope code picks onSuccess or onFail. Dispatch uses
 * one shared main-looper Handler unless isFromMainThread returns false, and each path then posts
 * onEnd to the main thread.
 */
package net.selsavex.lib.okhttpplus.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.selsavex.lib.okhttpplus.Constant;
import net.selsavex.lib.okhttpplus.model.HttpEntityStringData;
import net.selsavex.lib.okhttpplus.util.GsonUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class ListBeanCallback<T> extends BaseCallback {
    /**
     * Static and shared by all instances; bound to the main looper, so posted work runs there in
     * posting order.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * T is the element type: new ListBeanCallback<User>(){} yields User, and each array element is
     * converted to it on its own. Extending the raw type makes this throw.
     */
    private Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public abstract void onSuccess(List<T> response);

    public abstract void onFail(int code, String id, String reason);

    @Override
    public void onFailure(Call call, IOException e) {
        if (isFromMainThread()) {
            // With the default setting, onFail is posted and runs on the main thread; the
            // exception message may still be null.
            mHandler.post(() -> onFail(Constant.RESPONSE_CODE_LOCAL_FAIL, null, e != null ? e.getMessage() : "抛出异常为空"));
        } else {
            onFail(Constant.RESPONSE_CODE_LOCAL_FAIL, null, e != null ? e.getMessage() : "抛出异常为空");
        }
        // Queued after onFail, so on the main thread onEnd follows it.
        mHandler.post(() -> {
            onEnd();
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // Closing releases the response; the status code is a plain field and stays readable.
            response.close();
            int responseCode = response.code();
            String failReason;
            // Auth failure is matched before the 4xx range. Examples: 404 gives the client text,
            // 500 the server text, and a non-2xx such as 304 the unknown-code text.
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
            // Reads the whole body as one string; a body that is not a JSON object, or has no
            // integer code, throws into the catch.
            JSONObject jo = new JSONObject(response.body().string());
            resEntity.code = jo.getInt("code");
            resEntity.msg = jo.has("msg") ? jo.getString("msg") : null;
            // isNull is true for both an absent key and a JSON null, so data stays null in either
            // case.
            resEntity.data = jo.has("data") && !jo.isNull("data") ? jo.getString("data") : null;
            resEntity.id = jo.has("id") ? jo.getString("id") : null;
            resEntity.t = jo.has("t") ? jo.getLong("t") : 0;
            Log.d(Constant.LOG_TAG, "resEntity: code=" + resEntity.code + " msg=" + resEntity.msg + " data=" + resEntity.data
                    + " id=" + resEntity.id + " t=" + resEntity.t);
            // Starts empty, so a successful reply with data missing, blank or " [ ] " (spaces
            // removed gives "[]") yields an empty list, not null.
            List<T> responseBean = new ArrayList<>();
            if(!TextUtils.isEmpty(resEntity.data) && resEntity.data.replaceAll(" ", "").length() != 0 && !resEntity.data.replaceAll(" ", "").equals("[]")){
                // An object or scalar in data makes getAsJsonArray throw, which ends in the
                // catch's parse-failure onFail.
                JsonArray jaTemp = JsonParser.parseString(resEntity.data).getAsJsonArray();
                for(JsonElement je : jaTemp){
                    // Each element is converted separately, so one element that fails conversion
                    // aborts the whole list.
                    responseBean.add(GsonUtil.getGson().fromJson(je, getType()));
                }
            }
            // The envelope code decides the outcome; the list is built even when the code marks
            // failure, but then only onFail is called.
            boolean isSuccess = resEntity.code == Constant.RESPONSE_CODE_SUCCESS;
            if (isFromMainThread()) {
                mHandler.post(() -> {
                    if (isSuccess) {
                        onSuccess(responseBean);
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
            // Parse errors and, when callbacks run inline, exceptions thrown by onSuccess or
            // onFail all land here.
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
