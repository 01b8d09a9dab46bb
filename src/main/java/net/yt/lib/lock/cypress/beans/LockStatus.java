/*
 * Validity kinds, each pairing a number from 1 to 5 with a Chinese label. No method maps a number
 * back to a constant.
 */
package net.yt.lib.lock.cypress.beans;

public enum LockStatus {
    FOREVER(1,"永久有效"),
    TIME(2,"时间段有效"),// 开始~~结束
    ONTTIME(3,"一次性"),
    PERIODICITY(4,"周期性"),
    COUNTPASSWORD(5,"次数密码");


    private final int value;
    private final String des;

    LockStatus(int value,String des) {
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
