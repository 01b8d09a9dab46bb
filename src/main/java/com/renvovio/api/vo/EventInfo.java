/*
 * Serializable record of one device event. The constructor decodes the Base64 image URL and trims
 * it. It also splits the event's time string into a date part and a clock part, matching each with
 * a regular expression. The raw time string is kept alongside both parts.
 */
package com.renvovio.api.vo;

import android.util.Base64;
import android.util.Log;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventInfo implements Serializable {
    /**
     * Instance field used as the log tag.
     */
    private String TAG = "EventInfo>>";
    private long id ;
    private String uid;
    private String imgUrl;
    private String time;
    private String type;
    private String date;
    private String timeWithoutDate;
    private String event_guid;

    public EventInfo(long id, String uid, String event_guid, String type, String time, String imgUrl) {
        this.id = id;
        this.uid = uid;
        this.event_guid = event_guid;
        // If decoding throws, the error is logged and imgUrl stays null. The constructor still
        // finishes.
        try {
            this.imgUrl = new String(Base64.decode(imgUrl, Base64.DEFAULT)).trim();
            Log.d(TAG, "EventInfo: " + this.imgUrl);
        }catch (Exception e){
            Log.e("EventInfo>>", "EventInfo: imgUrl error");
        }
        this.time = time;
        this.type = type;
        // The date and clock parts both come from the same time string. A null time throws from
        // Pattern.matcher.
        this.date = getDateFromTime(time);
        this.timeWithoutDate = getTimeFromTime(time);
    }

    /**
     * Returns the first run of the form two digits, colon, two digits, colon, two digits. If there
     * is none, it returns the whole input unchanged.
     */
    private String getTimeFromTime(String time) {
        Pattern pattern = Pattern.compile("[0-9]{2}:[0-9]{2}:[0-9]{2}");
        Matcher matcher = pattern.matcher(time);
        if(matcher.find()){
            Log.d("EventInfo>>", "getTimeFromTime: " + matcher.group());
            return matcher.group();
        }
        return time;
    }

    /**
     * Returns the first run of the form four digits, dash, two digits, dash, two digits, or the
     * whole input when none is found.
     */
    private String getDateFromTime(String time) {
        Pattern pattern = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}");
        Matcher matcher = pattern.matcher(time);
        if(matcher.find()){
            Log.d("EventInfo>>", "getTimeFromTime: " + matcher.group());
            return matcher.group();
        }
        return time;
    }

    public String getUid() {
        return uid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getTimeWithoutDate() {
        return timeWithoutDate;
    }

    public String getEvent_guid() {
        return event_guid;
    }

    public void setEvent_guid(String event_guid) {
        this.event_guid = event_guid;
    }
}
