/*
 * Holds a recording mode byte and a recording length. canSetTime becomes true only when the
 * three-argument constructor gets a list length above one. It has no setter.
 */
package com.renvovio.api.vo;

import java.io.Serializable;

public class RecordSettingVo implements Serializable{
    public interface RecordMode{
        byte RECORD_MODE_CLOSE = 0x00;           //关闭录制
        byte RECORD_MODE_BUTTON = 0x01;          //手动录制
        byte RECORD_MODE_ALARM = 0x02;       //报警录制
    }

    /**
     * Stays false when the no-argument constructor is used.
     */
    private boolean canSetTime = false;
    private byte mode;
    //录像长度
    private int time;

    public RecordSettingVo(){

    }

    public RecordSettingVo(byte mode, int time, int rec_timeListLength) {
        this.mode = mode;
        this.time = time;
        // A length of 1 leaves canSetTime false, while a length of 2 sets it true.
        if (rec_timeListLength > 1){
            canSetTime = true;
        }
    }



    public boolean isCanSetTime() {
        return canSetTime;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time){
        this.time = time;
    }
}
