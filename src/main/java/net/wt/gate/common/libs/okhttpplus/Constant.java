/*
 * Shared constants for the HTTP wrapper: the log tag that OkhttpPlus logs under, three timeout
 * values, and response codes for success, auth failure and common, system and local failures.
 */
package net.wt.gate.common.libs.okhttpplus;

public class Constant {
    public static String LOG_TAG = "JIAHTTP";

    public static long CONNECT_TIME = 10;
    public static long WRITE_TIME = 10;
    public static long READ_TIME = 10;

    public static int RESPONSE_CODE_SUCCESS = 0;
    public static int RESPONSE_CODE_AUTH_FAIL = 401;

    public static int RESPONSE_CODE_COMMON_FAIL = -2;

    public static int RESPONSE_CODE_SYSTEM_FAIL = -1;

    public static int RESPONSE_CODE_LOCAL_FAIL = -3;
}
