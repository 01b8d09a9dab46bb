/*
 * Serializable record for one device: name, uid, a local id, a push value, an orientation, a head
 * image URL and a live URL. The constructors take the URLs Base64-encoded and decode them into
 * strings using the platform default charset. id starts at -1 and only the local_id constructor
 * replaces it.
 */
package com.renvovio.api.vo;

import android.util.Base64;
import android.util.Log;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    private String name;
    private String uid;
    private String headUrl;
    private String liveUrl;
    /**
     * Stays -1 unless the local_id constructor or setId sets it.
     */
    private long id = -1;
    private int push;
    private int orientation;

    public DeviceInfo(String name, String uid, String headUrl) {
        this.name = name;
        this.uid = uid;
        // A malformed Base64 value throws out of this constructor. Only the local_id constructor
        // catches decode errors.
        this.headUrl = new String(Base64.decode(headUrl, Base64.DEFAULT));
    }

    public DeviceInfo(String name, String uid, String headUrl, String liveUrl, int push)  {
        this.name = name;
        this.uid = uid;
        this.headUrl = new String(Base64.decode(headUrl, Base64.DEFAULT));
        // liveUrl is decoded only here. The other constructors leave it null until setLiveUrl.
        this.liveUrl = new String(Base64.decode(liveUrl, Base64.DEFAULT));
        this.push = push;
    }

    public DeviceInfo(long local_id, String uid, String remote_name, int push, String head_url) {
        this.name = remote_name;
        this.uid = uid;
        this.id = local_id;
        this.push = push;
        // If decoding fails, the error is logged, headUrl stays null and the object is still
        // built.
        try {
            this.headUrl = new String(Base64.decode(head_url, Base64.DEFAULT));
            Log.d("DeviceInfo>>", "DeviceInfo: " + this.headUrl);
        }catch (Exception e){
            Log.e("DeviceInfo>>", "DeviceInfo: imgUrl error");
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public long getId() {
        return id;
    }

    /**
     * Takes an int, which is widened into the long id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
