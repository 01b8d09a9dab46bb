package net.yt.lib.lock.cypress.beans;

import java.util.ArrayList;
import java.util.List;

public class DeviceStateBean {

    public int battery;
    public int volume;
    public int direct;
    public int pirEnable;
    public int passwordEnable;
    public int fingerEnable;
    public int nfcEnable;
    public int faceEnable;
    public int qrEnable;
    public int palmTextureEnable;
    public int currentLanguage;
    public List<Integer> supportedLanguage = new ArrayList<>();
    //0x00：直接开锁
    //0x01：刷卡+按键开锁
    public int openDoorMode;
    public int wifiOnlineOnOff;

//    0x02, STATE_DIRECT 锁门方向：   1 左开门 0右开门
//    0x10, STATE_OPEN_DOOR_MODE   开门模式
//    0x0d, STATE_PIR_ENABLE,      人体感应器 0 关闭， 1 打开
//    0x11, STATE_PASSWORD_ENABLE  密码功能开关：  0 关闭， 1 打开
//    0x12, STATE_FINGER_ENABLE    指纹功能开关：  0 关闭， 1 打开
//    0x13, STATE_NFC_ENABLE       NFC/IC功能开关：  0 关闭， 1 打开
//    0x14, STATE_FACE_ENABLE      人脸功能开关：  0 关闭， 1 打开
//    0x15, STATE_QR_ENABLE        二维码功能开关：  0 关闭， 1 打开
//    0x16, STATE_PALM_TEXTURE_ENABLE 掌静脉功能开关
//待定    0x00, STATE_BATTERY           锁电量   电量范围 0~100
//待定     0x01, STATE_VOLUME            锁音量    0最小，1中间，2 最大， 3 关闭


    @Override
    public String toString() {
        return "DeviceStateBean{" +
                "battery=" + battery +
                ", volume=" + volume +
                ", direct=" + direct +
                ", pirEnable=" + pirEnable +
                ", passwordEnable=" + passwordEnable +
                ", fingerEnable=" + fingerEnable +
                ", nfcEnable=" + nfcEnable +
                ", faceEnable=" + faceEnable +
                ", qrEnable=" + qrEnable +
                '}';
    }
}
