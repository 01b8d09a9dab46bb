package com.renvovio.api.vo;

import java.io.Serializable;

/**
 * The answer to a login: the user id, the access token, the key that refreshes it and the time it
 * was issued. Also what App stores as the local login.
 */
public class UserLoginResponseVo implements Serializable {

    private long id;
    private String token;
    private String refresh_key;
    private long time;

    public UserLoginResponseVo(long id, String token, String refresh_key, long time) {
        this.id = id;
        this.token = token;
        this.refresh_key = refresh_key;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getRefresh_key() {
        return refresh_key;
    }

    public long getTime() {
        return time;
    }
}
