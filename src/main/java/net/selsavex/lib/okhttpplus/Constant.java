/*
 * Static settings shared by the library: the Android log tag that OkhttpPlus logs its clients
 * under, plus default timeouts and response-code values, all left non-final.
 */
package net.selsavex.lib.okhttpplus;

public class Constant {
    public static String LOG_TAG = "JIAHTTP 网络日志";
    //连接超时
    public static long CONNECT_TIME = 10;
    //读取超时
    public static long READ_TIME = 10;
    //写入超时
    public static long WRITE_TIME = 10;
    //成功的响应码
    public static int RESPONSE_CODE_SUCCESS = 0;
    //无权限的响应码
    public static int RESPONSE_CODE_AUTH_FAIL = 401;
    //一般错误码
    public static int RESPONSE_CODE_COMMON_FAIL = -2;
    //服务器失败的响应码
    public static int RESPONSE_CODE_SYSTEM_FAIL = -1;
    //本地失败的响应码
    public static int RESPONSE_CODE_LOCAL_FAIL = -3;
}
