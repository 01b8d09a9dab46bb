/*
 * OkHttp interceptor that reports the status code of every response, successful or not, to the
 * given callback and passes the response on. A call that throws before a response exists is not
 * reported, and a null callback disables reporting.
 */
package net.wt.gate.common.libs.okhttpplus.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Token错误监听
 */
public class TokenErrorInterceptor implements Interceptor {

    private ITokenError mTokenError;

    public TokenErrorInterceptor(ITokenError tokenError) {
        mTokenError = tokenError;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        if (mTokenError != null) {
            mTokenError.onResponse(response.code());
        }

        return response.newBuilder().build();
    }
}
