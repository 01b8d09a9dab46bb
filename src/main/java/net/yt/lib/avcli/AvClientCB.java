package net.yt.lib.avcli;

/**
 * Callbacks from the AV client. Video arrives as raw YUV frames and audio as PCM, each with its
 * format passed alongside.
 */
public interface AvClientCB {
    /**
     * 主要用于通知连接状态, true为连接，false为断开
     */
    void onState(boolean online, STATE_CONNECT state_connect, STATE_LOGIN stateLogin);

    /**
     *  YUV视频源
     * @param data 视频数据
     * @param width 视频宽
     * @param height 视频高
     */
    void onYUVData(byte[] data, int width, int height);

    /**
     * 音频源
     * @param data pcm音频数据
     * @param size pcm 数据大小
     * @param samplerate 采样率
     * @param channels 通道
     */
    void onAudioData(byte[] data, int size, int samplerate,  int channels);
}
