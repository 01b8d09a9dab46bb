package net.wt.gate.main.data.response;

import java.util.List;

public class AppGetAllDeviceMessageReadInfoResp {

    /**
     * Null rather than empty when never set; check before iterating.
     */
    public List<Item> device_read_info;

    public static class Item{
        public String device_name;   //设备名称
        public long last_read_time;  //设备最后已读时间
    }

}
