/*
 * Holds the settings of one API action: its name, a description, whether calls use a token, and
 * optional version and signature fields that the helpers replace with defaults when empty.
 */
package net.wt.gate.common.libs.okhttpplus;

/**
 * @file SRC:net.wt.gate.common.libs.okhttpplus.ActionBean.java
 * @package PKG:net.wt.gate.common.libs.okhttpplus
 * @class CLS:ActionBean
 * @description : 接口配置类
 */
public class ActionBean {

    public String action;
    public String description;
    public boolean needToken;// 是否需要token才能访问

    // 以下内容为可选内容
    public String version;// 接口版本号，建议填写
    public String signature_method;// 签名方式,默认sha1
    public String signature_version;

    /**
     * Stores each argument as given, with no checks; empty names are rejected later, when the
     * action is added.
     */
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
