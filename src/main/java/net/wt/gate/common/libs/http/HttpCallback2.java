/*
 * Retrofit callback base that sorts responses by HTTP status before subclasses see them. A 401
 * triggers the token-invalid hook and a global ErrorTokenEvent, other 3xx and 4xx codes and 500 to
 * 600 become onNetworkFailure errors, and everything else reaches onResult. Transport errors are
 * logged and also end in onNetworkFailure.
 */
package net.wt.gate.common.libs.http;

import android.util.Log;

import net.wt.gate.common.data.events.ErrorTokenEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback回调，加入了Token校验的调用
 *
 */
public abstract class HttpCallback2<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 401 reaches neither onResult nor onNetworkFailure; this check must come before the
        // 300–499 range, which would otherwise catch it.
        if (response.code() == 401) {
            onTokenInvalid();
            //把消息发给对应的注册的页面
            GlobalEventBus.post(new ErrorTokenEvent());
        } else if (response.code() >= 300 && response.code() <= 499) {
            onNetworkFailure(call, new Throwable("请求错误,请检查Url地址与请求参数 code=" + response.code()));
        } else if (response.code() >= 500 && response.code() <= 600) {
            onNetworkFailure(call, new Throwable("服务器不在线 code=" + response.code()));
        } else {
            onResult(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("ytzn", "网络日志>>>Error_Message" + t.getMessage());
        Log.e("ytzn", "网络日志>>>Error_LocalizedMessage" + t.getLocalizedMessage());
        onNetworkFailure(call, t);
    }

    public static boolean isFailCode(int errCode) {
        // Treats 0 and 200 as success; for example, 500 or -1 returns true.
        return errCode != 0 && errCode != 200;
    }

    /**
     * 返回结果，内部的网络错误不在此，在onNetworkFailure
     *
     * @param call
     * @param response
     */
    public abstract void onResult(Call<T> call, Response<T> response);

    public abstract void onNetworkFailure(Call<T> call, Throwable t);

    /**
     * Token令牌过期
     */
    public void onTokenInvalid() {

    }
}
