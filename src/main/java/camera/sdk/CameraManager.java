/*
 * Static registry and entry point for the camera SDK, keeping one list of camera items looked up
 * by ID string. Init brings up the native P2P layer, a background reader thread, a network checker
 * and audio capture, and DeInit tears them down. Per-camera calls find the item by ID and forward
 * to it. The shared message handler is passed at creation, and the current stream observer is
 * passed when a stream starts. Messages posted to the handler reach NetworkMsg.
 */
package camera.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import camera.sdk.base.audio.AudioCapture;
import camera.sdk.base.audio.AudioProcess;

import java.util.ArrayList;
import java.util.List;

import renvirex.sdk.p2ptransdk;

public class CameraManager {
    static AudioCapture m_audioCapture = new AudioCapture();

    static long m_hReader = 0;
    static CameraManagerReader m_cameraManagerReader = null;
    static NetworkChecker m_networkChecker = new NetworkChecker();
    static CameraSDK.StreamObserver m_observer = null;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * first loads this class. That thread must have a Looper, and every message is dispatched
     * there to NetworkMsg.
     */
    public static Handler m_msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetworkMsg.Instant().OnRecvMsg(msg);
        }
    };

    public static int Init(Context context) {
        NetworkMsg.Instant();
        // This reader handle is the one the reader thread polls and DeInit deletes.
        m_hReader = p2ptransdk.P2PCreateReader(100);
        p2ptransdk.InitFrameDecoderLib();
        p2ptransdk.InitP2P();
        p2ptransdk.P2PStartSearchClient(m_hReader, 9000);

        p2ptransdk.P2PNATSetServerAddr(0, "203.0.113.1", "203.0.113.2", 8600, 8601);

        // The reader thread starts only after the native layer is initialised, since it begins
        // polling m_hReader for frames at once.
        m_cameraManagerReader = new CameraManagerReader();
        m_cameraManagerReader.Start(m_hReader, m_msgHandler);

        m_networkChecker.Start(context);

        m_audioCapture.Create();
        return 0;
    }

    public static int DeInit() {
        // The reader thread is joined first because it keeps polling m_hReader, which
        // P2PDeleteObject frees at the end.
        m_cameraManagerReader.Stop();
        m_networkChecker.End();
        m_audioCapture.Delete();
        p2ptransdk.P2PStopSearchClient();
        p2ptransdk.DeInitP2P();
        p2ptransdk.DeInitFrameDecoderLib();
        p2ptransdk.P2PDeleteObject(m_hReader);
        NetworkMsg.Release();
        return 0;
    }

    public static int SetObserver(CameraSDK.StreamObserver observer) {
        m_observer = observer;
        return 0;
    }

    /**
     * Indexes into this list are positions, not stable handles: DeleteCamera shifts every later
     * camera down by one.
     */
    private static List<CameraItem> m_lstCamera = new ArrayList<CameraItem>();

    public static int GetCameraCount() {
        return m_lstCamera.size();
    }

    public static CameraItem GetCamera(int nIndex) {
        // nIndex must be in 0..GetCameraCount()-1, or ArrayList throws IndexOutOfBoundsException.
        return m_lstCamera.get(nIndex);
    }

    /**
     * Linear search by exact ID that returns the first matching index or -1. With a non-empty
     * list, a null strID throws NullPointerException on the first comparison.
     */
    public static int FindCamera(String strID) {
        int nSize = m_lstCamera.size();
        for (int i = 0; i < nSize; i++) {
            CameraItem cameraItem = m_lstCamera.get(i);
            if (strID.equals(cameraItem.GetCameraID())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Items are deleted in list order before the list is cleared; afterwards GetCameraCount
     * returns 0.
     */
    public static int DeleteAllCamera() {
        int nSize = m_lstCamera.size();
        for (int i = 0; i < nSize; i++) {
            CameraItem cameraItem = m_lstCamera.get(i);
            cameraItem.Delete();
        }

        m_lstCamera.clear();
        return 0;
    }

    /**
     * Like most per-camera calls here, returns 1 for an unknown ID and 0 once the item has been
     * called, whatever the item itself does.
     */
    public static int Reconnect(String strID, int nType) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        cameraItem.Reconnect(nType);
        return 0;
    }

    public static int SetNATAddr(String strID, String strDeviceID, String strNATAddr, String strRelayAddr) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        cameraItem.SetNATAddr(strDeviceID, strNATAddr, strRelayAddr);
        return 0;
    }

    /**
     * An unknown ID gives an empty string rather than null, both here and in the other two NAT
     * address getters.
     */
    public static String GetLocalNATAddr(String strID) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return "";
        }

        CameraItem cameraItem = m_lstCamera.get(pos);


        return cameraItem.GetLocalNATAddr();
    }

    public static String GetRemoteNATAddr(String strID) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return "";
        }

        CameraItem cameraItem = m_lstCamera.get(pos);
        return cameraItem.GetRemoteNATAddr();
    }

    public static String GetRelayNATAddr(String strID) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return "";
        }

        CameraItem cameraItem = m_lstCamera.get(pos);
        return cameraItem.GetRelayNATAddr();
    }

    public static int AddCamera(int nType, String strID, String strIP, String strUser, String strPass, String strNATAddr, long nContID, long renderID) {
        // A duplicate ID is refused with 1 and the existing item is left untouched. Otherwise the
        // new item is appended, so its index equals the previous count.
        if (FindCamera(strID) != -1)
            return 1;
        CameraItem cameraItem = new CameraItem();
        cameraItem.Create(strID, strIP, strUser, strPass, strNATAddr, nContID, renderID, m_msgHandler);

        m_lstCamera.add(cameraItem);

        return 0;
    }

    public static int DeleteCamera(String strID) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        cameraItem.Delete();
        m_lstCamera.remove(pos);
        return 0;
    }

    public static int StartSpeak(String strID, int channelID, int nStreamNum, int nDisplayMode) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);
        // Capture starts after the item's StartSpeak, so m_speakItem is read after that call.
        // StopSpeak reverses the order and stops capture before the item.
        cameraItem.StartSpeak(channelID, nStreamNum, nDisplayMode, m_observer);
        m_audioCapture.Start(cameraItem.m_speakItem);
        return 0;
    }

    public static int StopSpeak(String strID, int channelID, int nStreamNum) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);
        m_audioCapture.Stop();
        cameraItem.StopSpeak(channelID, nStreamNum);
        return 0;
    }

    /**
     * Returns 0 for an unknown ID, the same value as an item result of 0.
     */
    public static int IsFisheye(String strID) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 0;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        return cameraItem.IsFisheye();
    }

    /**
     * Unlike most calls here, an unknown ID returns -1. Otherwise audio processing is started with
     * fixed arguments, and the item's own result is returned.
     */
    public static int StartLive(int channelID, String strID, int nStreamNum, int nStatus, int nDisplayMode) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return -1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        AudioProcess.Start(1, "");

        return cameraItem.StartLive(channelID, nStreamNum, nStatus, nDisplayMode, m_observer);
    }

    public static int StopLive(String strID, int channelID, int nStreamNum) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);
        cameraItem.StopLive(channelID, nStreamNum);

        // Audio processing is stopped after the item stops its live stream, the reverse of the
        // order in StartLive.
        AudioProcess.Stop();

        return 0;
    }

    public static int StartRecord(String strID, int channelID, int nStreamNum, int nDisplayMode) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        cameraItem.StartRecord(channelID, nStreamNum, nDisplayMode, m_observer);
        return 0;
    }

    public static int StopRecord(String strID, int channelID, int nStreamNum) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        cameraItem.StopRecord(channelID, nStreamNum);
        return 0;
    }

    public static int StartPlayback(int channelID, String strID, int nStreamNum, int nTime, int nDisplayMode) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        cameraItem.StartPlayback(channelID, nStreamNum, nTime, nDisplayMode, m_observer);
        return 0;
    }

    public static int StopPlayback(String strID, int channelID, int nStreamNum) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        cameraItem.StopPlayback(channelID, nStreamNum);
        return 0;
    }

    public static int SendCameraCMD(String strID, int channelID, int nCMD, byte[] buffer, int nBufferSize) {
        int pos = FindCamera(strID);
        if (pos == -1) {
            return 1;
        }

        CameraItem cameraItem = m_lstCamera.get(pos);

        // Returns the item's own result, unlike most calls here, which return a fixed 0.
        return cameraItem.SendCMD(channelID, nCMD, buffer, nBufferSize);
    }

    public static int Scan() {
        p2ptransdk.P2PClientScan(0);

        return 0;
    }

    public static String GetLocalIP() {
        return m_networkChecker.GetLocalIP();
    }

    /**
     * Both NAT type calls need Init first, since m_cameraManagerReader is null until then.
     */
    public static int SetNATType(int nNATType) {
        return m_cameraManagerReader.SetNATType(nNATType);
    }

    public static String GetNATType() {
        int nNATType = m_cameraManagerReader.GetNATType();

        // Maps the reader's stored code to a label. The reader starts at 1 ("Block") until a type
        // message arrives, and codes outside 0..5 give an empty string.
        switch (nNATType) {
            case 0:
                return "Unknown";
            case 1:
                return "Block";
            case 2:
                return "Symmetric";
            case 3:
                return "Port Restricted cone";
            case 4:
                return "Address Restricted cone";
            case 5:
                return "Full cone";
            default:
                return "";
        }
    }
}
