// Stand-in for the callback interface of Tencent IoT Video XP2P (com.tencent.xnet), a P2P SDK
// that no registry serves. Only the callbacks TxVideoManager implements.
package com.tencent.xnet;

public interface XP2PCallback {
    void fail(String id, int errorCode);

    void commandRequest(String id, String msg);

    void xp2pEventNotify(String id, String msg, int event);

    void avDataRecvHandle(String id, byte[] data, int len);

    void avDataCloseHandle(String id, String msg, int errorCode);

    String onDeviceMsgArrived(String id, byte[] data, int len);
}
