/*
 * Polls the native reader handle on its own thread and turns the frames it handles into state or
 * messages. Start launches the loop and Stop ends it. Each pass takes one frame and frees it
 * afterwards. Message 3 is parsed into a device ID and IP and posted to the handler as MSG_SCAN,
 * and message 7 updates the stored NAT type. SetNATType and GetNATType also read and overwrite
 * that stored value from other threads.
 */
package camera.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import camera.sdk.base.BufferIn;

import renvirex.sdk.p2ptransdk;

public class CameraManagerReader implements Runnable {
    public static final int MSG_SCAN = 10000;
    private Handler m_msgHandler = null;
    BufferIn m_bufferIn = new BufferIn(100000);

    private long m_hReader = 0;
    private boolean m_isRunning = false;
    /**
     * Volatile so the loop sees the write from Stop. Start must run before Stop, because Stop
     * joins m_thread.
     */
    private volatile boolean m_isEnd = true;
    private Thread m_thread = null;
    private int m_nNATType = 1;

    CameraManagerReader() {
    }

    int Start(long hReader, Handler msgHandler) {
        m_msgHandler = msgHandler;
        m_hReader = hReader;
        m_isRunning = true;
        m_isEnd = false;
        m_thread = new Thread(this);
        m_thread.start();
        return 0;
    }

    int Stop() {
        m_isEnd = true;
        try {
            m_thread.join();
            while (m_isRunning) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
        }
        return 0;
    }

    /**
     * The total-record argument travels in nUserID. The message is queued to the handler, so it is
     * processed on the handler's thread rather than this one.
     */
    public void SendScanResult(int nMsg, int nTotalRecord, String strDeviceID, String strDeviceIP) {
        NetworkMsg.MsgScanResult msgResult = new NetworkMsg.MsgScanResult();
        msgResult.strID = strDeviceID;
        msgResult.strIP = strDeviceIP;
        msgResult.nUserID = nTotalRecord;

        Message msg = new Message();
        msg.what = nMsg;
        msg.obj = msgResult;

        m_msgHandler.sendMessage(msg);
    }

    public int HandleCameraList() {
        long pFrame = p2ptransdk.P2PReaderGetFrame(m_hReader);
        if (pFrame != 0)
        {
            int nMsg = p2ptransdk.P2PFrameGetMsg(pFrame);

            switch (nMsg) {
                // UDP search result
                case 3: {
                    int nLength = p2ptransdk.P2PFrameGetLength(pFrame);
                    // The payload is copied into the shared buffer, and the buffer is reset before
                    // two fixed-width string fields are read in order: 64 bytes, then 32 bytes.
                    p2ptransdk.P2PFrameGetData(pFrame, m_bufferIn.m_pBuffer, nLength);
                    m_bufferIn.Reset();

                    String strCameraID = m_bufferIn.GetStringFromByteBuffer(64);
                    String strCameraIP = m_bufferIn.GetStringFromByteBuffer(32);

                    SendScanResult(MSG_SCAN, 0, strCameraID, strCameraIP);
                    Log.d("Search", strCameraID);
                    break;
                }
                // NAT type
                case 7: {
                    int nLength = p2ptransdk.P2PFrameGetLength(pFrame);
                    p2ptransdk.P2PFrameGetData(pFrame, m_bufferIn.m_pBuffer, nLength);
                    m_bufferIn.Reset();
                    m_nNATType = m_bufferIn.GetIntFromByteBuffer();
                    Log.d("CameraItem", "NATType=" + m_nNATType);
                    break;
                }
            }

            // Every fetched frame is freed, including messages with no case. Returning 1 lets run
            // poll again without sleeping.
            p2ptransdk.P2PReaderFreeFrame(pFrame);
            return 1;
        }
        return 0;
    }

    @Override
    public void run() {
        // When no frame was waiting, the loop sleeps 10 ms before polling again; an interrupt only
        // cuts that sleep short.
        while (!m_isEnd) {
            try {
                if (HandleCameraList() <= 0) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
            }
        }

        m_isRunning = false;
    }

    public int SetNATType(int nNATType) {
        m_nNATType = nNATType;
        return 0;
    }

    public int GetNATType() {
        return m_nNATType;
    }
}
