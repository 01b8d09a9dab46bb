/*
 * Receives text lines, such as each line LoggerInterceptor formats.
 */
package net.selsavex.lib.okhttpplus.interceptor;

public interface ILog {
    void log(String s);
}
