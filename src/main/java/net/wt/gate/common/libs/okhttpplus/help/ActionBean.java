/*
 * Holds the registration data for one API action. Its name is the key for the helpers' lookups,
 * and needToken chooses between a user token and an app-key signature. The helpers copy the
 * version and signature settings into request headers and substitute defaults when any of them is
 * empty.
 */
package net.wt.gate.common.libs.okhttpplus.help;

public class ActionBean {

    /** 接口名称 */
    public String action;

    /** 接口描述 */
    public String description;

    /** 是否需要获取token，false：表示为设备类接口 */
    public boolean needToken;

    /** 接口版本号 */
    public String version;

    /** 签名方法，默认sha1 */
    public String signature_method;

    /** 签名版本，默认1 */
    public String signature_version;

    public ActionBean(String action, String description, boolean needToken,
                      String version, String signature_method, String signature_version) {
        this.action = action;
        this.description = description;
        this.needToken = needToken;
        this.version = version;
        this.signature_method = signature_method;
        this.signature_version = signature_version;
    }
}
