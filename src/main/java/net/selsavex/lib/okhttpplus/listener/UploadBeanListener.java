/*
 * Upload callback that turns a JSON envelope response into a typed bean and reports the outcome on
 * the main thread. A non-2xx response becomes onFail, with a message chosen by status range. A 2xx
 * body is parsed for code, msg, data, id and t, and data is converted to T with Gson. onSuccess or
 * onFail is then chosen by comparing code with the success constant. Parse errors and network
 * failures also end in onFail.
 */
package net.selsavex.lib.okhttpplus.listener;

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

public abstract class UploadBeanListener<T> extends UploadListener {
    /**
     * Reads T from the runtime class's generic superclass, so it works only for a subclass that
     * names T directly, such as new UploadBeanListener<User>(){}; a raw or indirect subclass gets
     * a Class here and throws.
     */
    private Type getType(){
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            final int responseCode = response.code();
            String tipStr = "";
            // The auth-fail constant is checked first. Otherwise 404 gets the client-error
            // message, 503 the server-error message, and codes below 400 the unknown-code message.
            if (responseCode == Constant.RESPONSE_CODE_AUTH_FAIL) tipStr = "Token失效";
            else if (responseCode >= 400 && responseCode < 500)
                tipStr = "客户端请求不符合服务端要求: " + responseCode;
            else if (responseCode >= 500) tipStr = "服务器出现错误: " + responseCode;
            else tipStr = "返回错误码未知：" + responseCode;
            // The lambda needs an effectively final copy because tipStr is reassigned above.
            String finalTipStr = tipStr;
            getUIHandler().post(() -> onFail(Constant.RESPONSE_CODE_COMMON_FAIL, null, finalTipStr));
            // Closed here because the body is never read on this path.
            response.close();
            return;
        }
        try {
            final HttpEntityStringData resEntity = new HttpEntityStringData();

            // Only code is required: getInt throws if it is absent, which sends control to the
            // catch block.
            JSONObject jsonObject = new JSONObject(response.body().string());
            resEntity.code = jsonObject.getInt("code");
            resEntity.msg = jsonObject.has("msg") ? jsonObject.getString("msg") : null;
            resEntity.data = jsonObject.has("data") ? jsonObject.getString("data") : null;
            resEntity.id = jsonObject.has("id") ? jsonObject.getString("id") : null;
            resEntity.t = jsonObject.has("t") ? jsonObject.getLong("t") : 0;

            Log.d(Constant.LOG_TAG, "resEntity: code=" + resEntity.code + " msg=" + resEntity.msg + " data=" + resEntity.data + " id=" + resEntity.id + " t=" + resEntity.t);

            T resBean;
            // Data that is empty, the text null, only spaces, or "{ }" (which becomes "{}" once
            // spaces are removed) gives a null bean instead of a Gson call.
            if (TextUtils.isEmpty(resEntity.data)
                    || "null".equals(resEntity.data)
                    || resEntity.data.replaceAll(" ", "").length() == 0
                    || resEntity.data.replaceAll(" ", "").equals("{}")) {
                resBean = null;
            } else resBean = GsonUtil.fromJson(resEntity.data, getType());

            // A body whose code is not the success constant is still reported as a failure, even
            // though the HTTP status succeeded.
            boolean isSuccess = (resEntity.code == Constant.RESPONSE_CODE_SUCCESS);

            getUIHandler().post(() -> {
                if (isSuccess) {
                    onSuccess(resBean);
                } else {
                    onFail(resEntity.code, resEntity.id, resEntity.msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getUIHandler().post(() -> onFail(Constant.RESPONSE_CODE_COMMON_FAIL, null, "服务器数据解析HttpEntity异常"));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                // Network failures use the local-failure code and fall back to fixed text when the
                // exception is null.
                onFail(Constant.RESPONSE_CODE_LOCAL_FAIL, null, e != null ? e.getMessage() : "抛出异常为空");
            }
        });
    }

    public abstract void onFail(int code, String id, String msg);

    public abstract void onSuccess(T date);

    @Override
    public void onUIFinish() {
    }

    @Override
    public void onUIStart() {
    }
}
