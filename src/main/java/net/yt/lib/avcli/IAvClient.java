package net.yt.lib.avcli;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Call order: init, then connect. Call startLive only after the device link is up. stopLive and
 * stopSpeak end what their start calls began, and uninit comes last.
 */
public interface IAvClient {

    /**
     *  初始化
     * @param activity 上下文
     */
    void init(Context activity);

    /**
     *  卸载
     */
    void uninit();

    /**
     *  连接platfrom
     * @param server
     * @param stunServer
     * @param turnServer
     * @param clientAuth8
     * @param keepalive
     * @param timeout
     */
    void connect(String server, String stunServer, String turnServer, String clientAuth8, boolean keepalive, int timeout);
    
    /**
     *  断开设备端连接
     * @param ysNumber
     */
    void disconnect(String ysNumber) ;

    /**
     * 设施连接成功，调用该api启动live数据流
     * @param uid
     * @param container
     * @param cb
     */
    void startLive(String uid, ViewGroup container, AvClientCB cb);

    /**
     * 停止显示线程和线程
     */
    void stopLive();

    /**
     *  开启说话线程
     */
    void startSpeak();

    /**
     *   结束说话线程
     */
    void stopSpeak();
}
