/*
 * Upload callback that hands the raw OkHttp Response to onSuccess without checking its status or
 * reading its body. A network failure becomes onFail with the local-failure code. Both callbacks
 * run on the main thread.
 */
package net.selsavex.lib.okhttpplus.listener;

import java.io.IOException;

import net.selsavex.lib.okhttpplus.Constant;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description: 原始数据的监听器
 */

public abstract class UploadRawListener extends UploadListener {
    @Override
    public void onResponse(Call call, Response response) {
        getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                // Every status code, error codes included, lands here, and the response is not
                // closed by this class.
                onSuccess(response);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                onFail(Constant.RESPONSE_CODE_LOCAL_FAIL, null, e != null ? e.getMessage() : "抛出异常为空");
            }
        });
    }

    public abstract void onFail(int code, String id, String msg);

    public abstract void onSuccess(Response response);

    @Override
    public void onUIFinish() {
    }

    @Override
    public void onUIStart() {
    }
}
