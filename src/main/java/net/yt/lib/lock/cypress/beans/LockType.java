/*
 * Unlock methods, each pairing a number from 1 to 11 with a Chinese label that getDes returns, as
 * UnLockBean.toString uses it. Nothing here maps a number back to a constant.
 */
package net.yt.lib.lock.cypress.beans;

public enum LockType {
    PASSWORD(1,"密码"),
    FINGER(2,"指纹"),
    NFC(3,"门卡"),
    KEY(4,"机械钥匙"),
    FACE(5,"人脸"),
    BT(6,"蓝牙"),
    QR(7,"二维码"),
    REMOTE(8,"远程开锁"),
    VEIN(9,"指静脉"),
    INDOOR(10,"门内开锁"),
    PALM_PRINT(11,"掌纹");;

    private final int value;
    private final String des;

    LockType(int value,String des) {
        this.value =value ;
        this.des = des;
    }

    public  int getValue(){
        return value;
    }
    public  String getDes(){
        return des;
    }

}
