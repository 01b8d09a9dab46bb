/*
 * Plain holder for one home record: an id, a name, an address, coordinates kept as strings, a
 * nickname and an int role. toString formats all seven fields for logging.
 */
package net.wt.gate.common.data.bean;

public class FamilyBean {

    /**
     * 家庭ID
     */
    public long homeId;

    /***
     * 家庭名称
     */
    public String name;

    /**
     * 家庭地址
     */
    public String address;

    /**
     * 经度
     */
    public String lon;

    /**
     * 纬度
     */
    public String lat;

    /*
     * 我的昵称
     */
    public String nick;

    /**
     * 我的角色
     */
    public int role;

    @Override
    public String toString() {
        return "FamilyBean: homeId[" + homeId + "] name[" + name + "] address[" + address +
                "] lon[" + lon + "] lat[" + lat + "] nick[" + nick + "] role[" + role + "]";
    }
}
