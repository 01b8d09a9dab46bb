package net.wt.gate.main.data.response;

public class AppCreateFamilyResp {

    /**
     * Defaults to 0 when never set.
     */
    public long home_id;    //家庭地址id

}
