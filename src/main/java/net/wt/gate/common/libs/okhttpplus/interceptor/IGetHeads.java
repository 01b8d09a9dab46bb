/*
 * Callback that supplies a map of header names to values when asked.
 */
package net.wt.gate.common.libs.okhttpplus.interceptor;

import java.util.Map;

public interface IGetHeads {
    Map<String, String> getHeads();
}
