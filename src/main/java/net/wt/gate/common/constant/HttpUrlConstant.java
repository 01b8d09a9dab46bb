package net.wt.gate.common.constant;

/**
 * Addresses of the cloud. The host comes from the setting "net.wt.gate.cloud" (a Java system
 * property, e.g. http://127.0.0.1:8080/); when it is unset, the app's own host is used.
 */
public class HttpUrlConstant {

    /**
     * Setting that names the cloud host.
     */
    public static final String HOST_SETTING = "net.wt.gate.cloud";

    private static final String DEFAULT_HOST = "https://api.example/";

    private static final String BASE = withSlash(System.getProperty(HOST_SETTING, DEFAULT_HOST));

    /**
     * Action gateway of the app: token actions, actions signed with the app key, and uploads.
     */
    public static final String URL_TOKEN = BASE + "gateway/api/app/smarthome/token";
    public static final String URL = BASE + "gateway/api/app/smarthome";
    public static final String URL_UPLOAD_TOKEN = BASE + "gateway/api/app/smarthome/upload_token";
    public static final String URL_UPLOAD = BASE + "gateway/api/app/smarthome/upload";

    /**
     * Device-signed actions.
     */
    public static final String URL_DEVICE = BASE + "gateway/api/device";

    /**
     * Base of the old platform's REST paths (api/v1/...).
     */
    public static final String OLD_BASE_URL = BASE;

    /**
     * Base of the Retrofit "head action" paths (jiaiot/api/...).
     */
    public static String getBeanUrl() {
        return BASE;
    }

    private static String withSlash(String host) {
        return host.endsWith("/") ? host : host + "/";
    }
}
