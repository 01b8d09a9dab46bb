/*
 * Supplies a string-to-string map through a single getHeads call.
 */
package net.selsavex.lib.okhttpplus.interceptor;

import java.util.Map;

/**
 * description: 获取头部信息
 */

public interface IGetHeads {
    Map<String, String> getHeads();
}
