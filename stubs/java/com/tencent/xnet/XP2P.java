// Stand-in for Tencent IoT Video XP2P (com.tencent.xnet.XP2P), a native P2P SDK that no registry
// serves. Plain stand-in: it keeps the services the app starts and their parameters, but no device
// answers on the other side, so no channel is ever established: delegateHttpFlv gives no URL,
// commands get no reply and no event is delivered to the callback. Only the members
// net.selsavex.lib.txvideo.app.TxVideoManager and MyAudioRecordUtil call.
package com.tencent.xnet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class XP2P {
    private static final String VERSION = "stand-in";

    private static XP2PCallback sCallback;
    private static boolean sLogEnable;
    private static final Map<String, String> sServices = new HashMap<>();   // id -> xp2p info
    private static final Set<String> sSending = new HashSet<>();
    private static final Set<String> sReceiving = new HashSet<>();

    public static String getVersion() {
        return VERSION;
    }

    public static synchronized void setLogEnable(boolean console, boolean file) {
        sLogEnable = console || file;
    }

    public static synchronized void setCallback(XP2PCallback callback) {
        sCallback = callback;
    }

    /** Returns 0 when the service for {@code id} starts, -1 for an empty argument. */
    public static synchronized int startService(String id, String productId, String deviceName) {
        if (isEmpty(id) || isEmpty(productId) || isEmpty(deviceName)) {
            return -1;
        }
        sServices.put(id, null);
        return 0;
    }

    /** Returns 0 when the service of {@code id} runs and takes the info, -1 otherwise. */
    public static synchronized int setParamsForXp2pInfo(String id, String secretId, String secretKey, String xp2pInfo) {
        if (!sServices.containsKey(id) || isEmpty(xp2pInfo)) {
            return -1;
        }
        sServices.put(id, xp2pInfo);
        return 0;
    }

    /** The local URL prefix of the device's stream; null while no channel to the device is up. */
    public static synchronized String delegateHttpFlv(String id) {
        return null;
    }

    /** The device's answer to a command; null as no device answers. */
    public static String postCommandRequestSync(String id, byte[] command, long length, long timeoutUs) {
        return null;
    }

    public static synchronized void startAvRecvService(String id, String params, boolean crypto) {
        if (sServices.containsKey(id)) {
            sReceiving.add(id);
        }
    }

    public static synchronized int stopAvRecvService(String id, byte[] request) {
        return sReceiving.remove(id) ? 0 : -1;
    }

    public static synchronized void runSendService(String id, String params, boolean crypto) {
        if (sServices.containsKey(id)) {
            sSending.add(id);
        }
    }

    public static synchronized int stopSendService(String id, byte[] request) {
        return sSending.remove(id) ? 0 : -1;
    }

    /** Returns 0 when the send service of {@code id} runs and takes the data, -1 otherwise. */
    public static synchronized int dataSend(String id, byte[] data, int len) {
        if (!sSending.contains(id) || data == null || len < 0 || len > data.length) {
            return -1;
        }
        return 0;
    }

    public static synchronized void stopService(String id) {
        sSending.remove(id);
        sReceiving.remove(id);
        sServices.remove(id);
    }

    public static synchronized void recordstream(String id) {
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
