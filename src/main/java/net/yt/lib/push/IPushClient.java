package net.yt.lib.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 推送接口<br/>
 * <p/>
 * 所有推送功能的接口
 */
public interface IPushClient {

    /**
     * 初始化
     *
     * @param context 上下文
     */
    void init(Context context, boolean debug, IPushReceiver receiver);

    /**
     * 获取终端客户端标识
     *
     * @param context 上下文
     * @return 客户端标识
     */
    String getRegistrationID(Context context);

    /**
     * 设置标签
     *
     * @param tags     标签字符串,多个标签就用逗号分隔
     * @param callback 回调接口
     */
    void setTags(String tags, IOperateCallback callback);

    /**
     * 取消标签
     *
     * @param callback 回调接口
     */
    void clearTags(IOperateCallback callback);

    /**
     * 设置别名
     *
     * @param alias    别名
     * @param callback 回调接口
     */
    void setAlias(String alias, IOperateCallback callback);

    /**
     * 删除别名
     *
     * @param callback 回调接口
     */
    void clearAlias(IOperateCallback callback);

    /**
     * 处理打开推送的消息的动作
     *
     * @param activity Activity
     * @param intent   Intent
     */
    void handleNoticationOpenClickFromActivity(Activity activity, Intent intent);

    /**
     * Activity onResume中调用
     */
    void resume();

    /**
     * Activity onPause中调用
     */
    void pause();
}
