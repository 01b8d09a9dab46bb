package net.yt.lib.lock.cypress;

/**
 * 命令执行回调
 */
public interface IActionCB<T> {
    /**
     * 命令执行中
     */
    void process(T data);

    /**
     * 命令执行成功
     */
    void sucess(T data);

    /**
     * 执行错误
     */
    void fail(ErrorCode error);
}
