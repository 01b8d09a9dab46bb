package net.wt.gate.main.data.response;

public class AppCheckUpgradeResp {

    public String file_url;
    public String version;
    public boolean force;
    public String tip;
    public String extra;
    public String file_md5;
    /**
     * The size arrives as text, so it must be parsed before comparing or formatting.
     */
    public String file_size; //更新包大小

}
