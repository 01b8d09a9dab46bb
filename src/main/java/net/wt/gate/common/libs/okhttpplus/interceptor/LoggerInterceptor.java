/*
 * OkHttp interceptor that writes the request's URL, method and headers, then the response's status
 * code and headers, to the supplied log, one line per item. Logging happens only after
 * chain.proceed returns, so a call that throws logs nothing. Nothing is written when the log is
 * null.
 */
package net.wt.gate.common.libs.okhttpplus.interceptor;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志拦截器
 */
public class LoggerInterceptor implements Interceptor {

    private final ILog mLog;

    public LoggerInterceptor(ILog log) {
        mLog = log;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        if (mLog != null) {
            mLog.log("Print Request.");
            mLog.log(String.format("Url: %1$s.", request.url().toString()));
            mLog.log(String.format("Method: %1$s.", request.method()));
            // toMultimap groups repeated headers, so each name is logged once with all its values
            // shown as a list.
            for (Map.Entry<String, List<String>> entry : request.headers().toMultimap().entrySet()) {
                mLog.log(String.format("%1$s: %2$s.", entry.getKey(), entry.getValue()));
            }
            mLog.log("\n");
            mLog.log("\n");
            mLog.log("\n");

            mLog.log("Print Response.");
            mLog.log(String.format("Code: %1$d", response.code()));
            for (Map.Entry<String, List<String>> entry : response.headers().toMultimap().entrySet()) {
                mLog.log(String.format("%1$s: %2$s.", entry.getKey(), entry.getValue()));
            }
        }
        // Only headers are read, never the body, so the rebuilt response passes downstream with
        // its body still unread.
        return response.newBuilder().build();
    }
}
