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
     * @param context 上下文
     */
    void init(Context context);

    /**
     *  卸载
     */
    void uninit();

    /**
     *  连接platfrom
     * @param devId
     * @param pwd
     * @param severIp
     * @param name
     * @param p2p
     * @param degree
     */
    void connect(String devId, String pwd, String severIp, String name, boolean p2p, int degree);
    
    /**
     *  断开设备端连接
     * @param devId
     */
    void disconnect(String devId) ;

    /**
     * 设施连接成功，调用该api启动live数据流
     * @param devId
     * @param rootView
     * @param cb
     */
    void startLive(String devId, ViewGroup rootView, AvClientCB cb);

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
