/*
 * Receives the HTTP status code of a response; TokenErrorInterceptor calls it once per response.
 */
package net.wt.gate.common.libs.okhttpplus.interceptor;

public interface ITokenError {
    void onResponse(int code);
}
