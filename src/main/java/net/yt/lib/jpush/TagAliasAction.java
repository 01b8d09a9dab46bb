/*
 * Timeout task for one alias or tag request. Running it reports the request's sequence number to
 * TagAliasManager.timeoutAction, and a later run does nothing because the manager reference is
 * cleared.
 */
package net.yt.lib.jpush;

import net.yt.lib.push.IOperateCallback;

/**
 * 别名和标签操作超时处理
 */


public class TagAliasAction implements Runnable {
    public TagAliasManager tagAliasManager;
    public int sequence;
    public IOperateCallback cb;

    public TagAliasAction(TagAliasManager tagAliasManager, int sequence, IOperateCallback cb) {
        this.tagAliasManager = tagAliasManager;
        this.sequence = sequence;
        this.cb = cb;
    }

    @Override
    public void run() {//设置别名和标签超时未返回回调时，终止这次请求
        if (tagAliasManager != null) {
            tagAliasManager.timeoutAction(sequence);
            tagAliasManager = null;
        }
    }

}
