/*
 * Lower-case public facade that forwards to CameraManager and fixes the arguments it does not
 * expose. Adding a camera uses type 0, and stream calls pass 0 for stream number, status and time.
 * It also remembers the last camera given to startspeak, so stopspeak needs no ID.
 */
package camera.sdk;

import android.content.Context;

public class CameraSDK {
    public static int init(Context context) {
        CameraManager.Init(context);
        return 0;
    }

    public static int deinit() {
        // Cameras are deleted while the native layer is still up, before DeInit shuts it down.
        CameraManager.DeleteAllCamera();
        CameraManager.DeInit();
        return 0;
    }

    public static String getip() {
        return CameraManager.GetLocalIP();
    }

    public static String getnattype() {
        return CameraManager.GetNATType();
    }

    /**
     * Returns the camera's local NAT address, or an empty string for an unknown ID.
     */
    public static String getlocalnattype(String strID) {
        return CameraManager.GetLocalNATAddr(strID);
    }

    public static String getremotenataddr(String strID) {
        return CameraManager.GetRemoteNATAddr(strID);
    }

    public static String getrelaynataddr(String strID) {
        return CameraManager.GetRelayNATAddr(strID);
    }

    public static int setobserver(CameraSDK.StreamObserver observer) {
        return CameraManager.SetObserver(observer);
    }

    public static int addcamera(String strID, String strIP, String strUser, String strPass, String strNATAddr, long nContID, long renderID) {
        return CameraManager.AddCamera(0, strID, strIP, strUser, strPass, strNATAddr, nContID, renderID);
    }

    public static int deletecamera(String strID) {
        return CameraManager.DeleteCamera(strID);
    }

    public static int getcameracount() {
        return CameraManager.GetCameraCount();
    }

    public static int findcamera(String strID) {
        return CameraManager.FindCamera(strID);
    }

    public static CameraItem getcamera(int nIndex) {
        return CameraManager.GetCamera(nIndex);
    }

    /**
     * nStreamNum is passed through as the reconnect type.
     */
    public static int reconnect(String strID, int nStreamNum) {
        return CameraManager.Reconnect(strID, nStreamNum);
    }

    public static int scan() {
        return CameraManager.Scan();
    }

    public static int startlive(String strID, int channelID, int nDisplayFlag) {
        // CameraManager.StartLive takes the channel before the ID, unlike this facade;
        // StartPlayback uses the same order.
        return CameraManager.StartLive(channelID, strID, 0, 0, nDisplayFlag);
    }

    public static int stoplive(String strID) {
        return CameraManager.StopLive(strID, 0, 0);
    }

    /**
     * Last ID passed to startspeak. stopspeak does not clear it, so a second stopspeak targets the
     * same camera again.
     */
    private static String m_szSpeakCameraID;

    public static int startspeak(String strID, int nDisplayFlag) {
        m_szSpeakCameraID = strID;

        return CameraManager.StartSpeak(strID, 0, 0, nDisplayFlag);
    }

    public static int stopspeak() {
        // Before any startspeak there is nothing to stop, so 0 is returned without calling the
        // manager.
        if(m_szSpeakCameraID == null) {
            return 0;
        }

        return CameraManager.StopSpeak(m_szSpeakCameraID, 0, 0);
    }

    public static int startplayback(String strID, int channelID, int nDisplayFlag) {
        return CameraManager.StartPlayback(channelID, strID, 0, 0, nDisplayFlag);
    }

    public static int stopplayback(String strID) {
        return CameraManager.StopPlayback(strID, 0, 0);
    }

    public static int startrecord(String strID, int nDisplayFlag) {
        return CameraManager.StartRecord(strID, 0, 0, nDisplayFlag);
    }

    public static int stoprecord(String strID) {
        return CameraManager.StopRecord(strID, 0, 0);
    }

    public static int sendcmd(String strID, int channelID, int nCMD, byte[] buffer, int nBufferSize) {
        return CameraManager.SendCameraCMD(strID, channelID, nCMD, buffer, nBufferSize);
    }

    /**
     * Callbacks the manager hands to each item when a live, speak, record or playback stream
     * starts, delivering audio data and YUV data along with their sizes.
     */
    public interface StreamObserver {
        public int OnAudioData(byte[] audioData, int nSize, int nChannelCount, int nSampleRate, int nTimeStamp);

        public int OnYUVData(byte[] yuvData, int nSize, int nStream, int nTrack);
    }
}
