package net.wt.gate.main.data.response;

import java.util.List;

public class AppGetDeviceMessageResp {

    /**
     * Null when never set. Each Item has the same fields as MessageDeviceBean except hasRead.
     */
    public List<Item> results;

    public static class Item {
        public String device_name;  //设备名称
        public String device_nick;  //设备标识
        public String icon;         //消息图片
        public long home_id;        //家庭地址id
        public String home_name;    //家庭名称
        public String title;        //消息标题
        public String content;      //消息内容
        public long create_time;    //消息时间
    }

}
