package net.wt.gate.main.data.response;

import java.util.List;

public class AppGetUserHomeMessageResp {

    /**
     * The paging values default to 0 and results to null when never set.
     */
    public int page_size;
    public int page;
    public List<Item> results;

    public static class Item {
        public String icon;        //图片
        public String title;       //消息标题
        public String content;     //消息内容
        public long create_time;   //消息时间
    }

}
