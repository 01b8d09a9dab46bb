package net.yt.lib.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送后台服务
 */

public class JPushService extends JCommonService {
    // 继承于JCommonService
}
