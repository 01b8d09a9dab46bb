/*
 * Callback that TokenErrorInterceptor gives every response's HTTP status code.
 */
package net.selsavex.lib.okhttpplus.interceptor;

/**
 * description: token错误处理
 */

public interface ITokenError {
    void onResponse(int code);
}
