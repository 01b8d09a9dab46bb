package net.yt.lib.push;

/**
 * 回调处理接口
 */
public interface IOperateCallback {
    /**
     * 处理结果
     * @param isSuccess 成功或者失败
     */
    public void onResult(boolean isSuccess);
}
