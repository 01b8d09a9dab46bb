/*
 * Both methods return text after the last slash, or the whole string without one; the second
 * prefixes ytzn_.
 */
package net.wt.gate.common.utils;

public class UrlUtil {
    /**
     * 根据一个网络连接(patch)获取相对应的文件名
     */
    public static String getNameFromUrl(String patch) {
        return patch.substring(patch.lastIndexOf("/") + 1);
    }

    /**
     * 根据一个网络连接(patch)获取完整文件名
     */
    public static String getNameFromUrlCompelete(String patch) {
        return "ytzn_" + patch.substring(patch.lastIndexOf("/") + 1);
    }
}
