/*
 * Interceptor that lets a request run, then writes its URL, method and headers, and the response
 * code and headers, to an ILog. Each line goes in a separate log call. The response is then
 * returned.
 */
package net.selsavex.lib.okhttpplus.interceptor;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: Log拦截器
 */

public class LoggerInterceptor implements Interceptor {
    /**
     * May be null, in which case nothing is logged.
     */
    private final ILog mLog;

    public LoggerInterceptor(ILog log) {
        this.mLog = log;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is logged only after proceed returns, so a call that throws here logs
        // nothing.
        Response response = chain.proceed(request);

        if (mLog != null) {
            mLog.log("Print Request.");
            mLog.log(String.format("Url: %1$s.", request.url().toString()));
            mLog.log(String.format("Method: %1$s.", request.method()));
            // toMultimap groups repeated headers, so a name with two values prints as "Accept: [a,
            // b]."
            for (Map.Entry<String, List<String>> en : request.headers().toMultimap().entrySet()) {
                mLog.log(String.format("%1$s: %2$s.", en.getKey(), en.getValue()));
            }
            // These three calls put blank lines between the request block and the response block.
            mLog.log("\n");
            mLog.log("\n");
            mLog.log("\n");
            mLog.log("Print Response.");
            mLog.log(String.format("Code: %1$d", response.code()));
            for (Map.Entry<String, List<String>> en : response.headers().toMultimap().entrySet()) {
                mLog.log(String.format("%1$s: %2$s.", en.getKey(), en.getValue()));
            }
        }
        return response.newBuilder().build();
    }
}
