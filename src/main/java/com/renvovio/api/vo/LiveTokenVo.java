/*
 * Gson-mapped token record with four string fields, keyed asc, token, per and device in JSON. Each
 * field starts as an empty string, so a key missing from the JSON leaves "" rather than null.
 */
package com.renvovio.api.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveTokenVo implements Serializable {
    @SerializedName("asc")
    private String asc = "";

    @SerializedName("token")
    private String token = "";

    /**
     * The JSON key is "per", but the Java field is named permission.
     */
    @SerializedName("per")
    private String permission = "";

    @SerializedName("device")
    private String device = "";

    public String getAsc() {
        return asc;
    }

    public void setAsc(String asc) {
        this.asc = asc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * String values "self" and "other", kept as interface constants.
     */
    public interface UserType {
        String SELF = "self";
        String OTHER = "other";
    }
}
