/*
 * Interceptor that reports the status code of every response, successful or not, to an ITokenError
 * callback, then returns a rebuilt copy of the response.
 */
package net.selsavex.lib.okhttpplus.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * description: token
 */

public class TokenErrorInterceptor implements Interceptor {
    private ITokenError mTokenError;

    public TokenErrorInterceptor(ITokenError tokenError) {
        mTokenError = tokenError;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // With a null callback, this interceptor only passes the response on.
        if (mTokenError != null) {
            mTokenError.onResponse(response.code());
        }
        return response.newBuilder().build();
    }

}
