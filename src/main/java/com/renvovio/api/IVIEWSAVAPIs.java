package com.renvovio.api;

/**
 * Static entry points into the native IVIEWSAVAPIs library, the doorbell's audio/video client:
 * init picks the device server host, start opens a session to a device and returns its index
 * (negative on failure), and the session's events and data arrive through AVAPISCallback.
 */
public class IVIEWSAVAPIs {
    /**
     * gType 0: server connection, 1: device online (gResult 0) or offline, 2 and 4: command
     * answer or stream data in gData, 3: P2P connection.
     */
    public interface AVAPISCallback {
        void callback(int gType, int gIndex, int gResult, byte[] gData);
    }

    static {
        // Not caught, as in JavaToC: if the library cannot load, class initialization fails.
        System.loadLibrary("IVIEWSAVAPIs");
    }

    public static native int init(String iotHost);

    public static native int start(String uid, String token, AVAPISCallback callback);

    public static native int stop(int avIndex);

    public static native int send(int avIndex, int command, byte[] data, int len);

    /** How the session at avIndex is connected. */
    public static native int getType(int avIndex);
}
