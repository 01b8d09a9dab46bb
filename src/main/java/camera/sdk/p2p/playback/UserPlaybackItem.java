/*
 * Runs the control channel of a playback session. SendCMD sends commands, and a worker thread
 * parses replies and posts them as Messages to an Android Handler. Reply types are the record file
 * list and the start, pause and stop playback results. Each posted message carries the camera id,
 * and the reply's sub-command becomes its nUserID. The lifecycle is Create, Start, Stop, Delete,
 * and the reader is kept across Start and Stop.
 */
package camera.sdk.p2p.playback;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import camera.sdk.FileList;
import camera.sdk.NetworkMsg;
import camera.sdk.base.BufferIn;
import camera.sdk.base.BufferOut;

import renvirex.sdk.p2ptransdk;

public class UserPlaybackItem implements Runnable {

    private Handler m_msgHandler = null;
    String          m_strCameraID = null;
    /**
     * Replies longer than 40 KB are dropped.
     */
    BufferIn        m_bufferIn = new BufferIn(40*1024);
    private int m_nUserID = 0;

    /**
     * obj must be a NetworkMsg.MsgBase, or the cast throws. m_msgHandler is set by Start, and the
     * message is handled on that Handler's thread.
     */
    public void SendObject(int nID,int nUserID,Object obj)
    {
        Message msg = new Message();
        msg.what=nID;
        msg.obj=obj;
        ((NetworkMsg.MsgBase)obj).nUserID = nUserID;
        m_msgHandler.sendMessage(msg);
    }
    private boolean         m_isRunning = false;
    private volatile boolean m_isEnd = true;
    private Thread          m_thread = null;

    private long            m_session = 0;
    private long            m_client = 0;
    private long            m_reader = 0;

    /**
     * Returns 0 without sending when no session is open; otherwise it returns P2PSessionSend's
     * result. The 64-byte buffer holds 8 header bytes, so nLength above 56 makes arraycopy throw.
     */
    public int SendCMD(int nCMD,int nSubCMD,byte[] buffer,int nLength)
    {
        if(m_session==0)
        {
            Log.d("oslog", "SendCMD");
            return 0;
        }

        int nMsgSize = 64;
        BufferOut msgSend = new BufferOut(nMsgSize);

        // 8-byte header (command, sub command) followed by the payload
        msgSend.SetIntToByteBuffer(nCMD);
        msgSend.SetIntToByteBuffer(nSubCMD);
        System.arraycopy(buffer, 0, msgSend.m_pBuffer, 8,nLength);

        return p2ptransdk.P2PSessionSend(m_session, msgSend.m_pBuffer,8+nLength,0);
    }
    /**
     * Returns 0 only when the reader is empty. Frames shorter than the 8-byte header or longer
     * than the buffer are freed unread. Unknown commands are freed without any action.
     */
    public int HandleStream()
    {
        long fHandle = p2ptransdk.P2PReaderGetFrame(m_reader);
        if(fHandle==0)
            return 0;
        int nLength = p2ptransdk.P2PFrameGetLength(fHandle);
        if(nLength<8||nLength>m_bufferIn.m_pBuffer.length)
        {
            p2ptransdk.P2PReaderFreeFrame(fHandle);
            return 1;
        }
        m_bufferIn.Reset();
        p2ptransdk.P2PFrameGetData(fHandle,m_bufferIn.m_pBuffer,nLength);

        int nCMD = m_bufferIn.GetIntFromByteBuffer();
        int nSubCMD = m_bufferIn.GetIntFromByteBuffer();

        switch(nCMD)
        {
            case NetworkMsg.P2PCMDRSP_DEVICERECORD:
            {
                // Record list payload: 2-byte index, 2-byte count and a 24-byte id.
                short nIndex = m_bufferIn.GetShortFromByteBuffer();
                short nCount = m_bufferIn.GetShortFromByteBuffer();
                String strID = m_bufferIn.GetStringFromByteBuffer(24);

                // header (8 + 2 + 2 + 24 bytes) followed by 40 bytes per file item
                if(nCount<0||36+nCount*40>nLength)
                    break;

                // Each item is ten 4-byte ints, 40 bytes in all; with nCount 3 the frame must hold
                // at least 36+120 = 156 bytes.
                FileList.FileItem[] fileList = new FileList.FileItem[nCount];
                for(int i=0;i<nCount;i++)
                {
                    int[] nHandles = new int[4];
                    nHandles[0]= m_bufferIn.GetIntFromByteBuffer();
                    nHandles[1]= m_bufferIn.GetIntFromByteBuffer();
                    nHandles[2]= m_bufferIn.GetIntFromByteBuffer();
                    nHandles[3]= m_bufferIn.GetIntFromByteBuffer();
                    int nRelativeData = m_bufferIn.GetIntFromByteBuffer();
                    int nStartHigh = m_bufferIn.GetIntFromByteBuffer();
                    int nStartLow = m_bufferIn.GetIntFromByteBuffer();
                    int nEndHigh = m_bufferIn.GetIntFromByteBuffer();
                    int nEndLow = m_bufferIn.GetIntFromByteBuffer();
                    int[] nStartTime = new int[2];
                    // hlCalculate turns each pair of start and end words into a two-element
                    // result; HL2Time then takes element 1 as the high word and element 0 as the
                    // low word.
                    p2ptransdk.hlCalculate(nStartHigh, nStartLow, 28800000, nStartTime);
                    int[] nEndTime = new int[2];
                    p2ptransdk.hlCalculate(nEndHigh, nEndLow, 28800000, nEndTime);
                    int nSize = m_bufferIn.GetIntFromByteBuffer();

                    int[] nTimes = new int[7];
                    p2ptransdk.HL2Time(nStartTime[1], nStartTime[0], nTimes);
                    FileList.FileItem fileItem = new FileList.FileItem();
                    fileItem.fileBeginTime = new FileList.FileTime(nTimes);
                    p2ptransdk.HL2Time(nEndTime[1], nEndTime[0], nTimes);
                    fileItem.fileEndTime = new FileList.FileTime(nTimes);
                    fileItem.nFileSize = nSize;
                    fileItem.handle = nHandles;
                    fileItem.nRelativeData = nRelativeData;

                    fileList[i] = fileItem;
                }
                // The list is stored under the id read from the payload, while the posted message
                // carries m_strCameraID.
                FileList.Instant().SetSearchResult(strID, nIndex,nCount,fileList);
                NetworkMsg.MsgQueryRecord msg = new NetworkMsg.MsgQueryRecord();
                msg.strID = m_strCameraID;
                SendObject(NetworkMsg.MSG_GETRECORD, nSubCMD,msg);
            }
            break;
            case NetworkMsg.P2PCMDRSP_STARTPLAYBACK:
            {
                // The frame is read again from offset 0 into a buffer of its exact size, and
                // msg.result is taken from its start; the pause and stop cases follow the same
                // pattern with their own message ids.
                BufferIn bufferIn = new BufferIn(nLength);
                p2ptransdk.P2PFrameGetData(fHandle,bufferIn.m_pBuffer,nLength);
                NetworkMsg.MsgPlayback msg = new NetworkMsg.MsgPlayback();
                msg.result = bufferIn.GetIntFromByteBuffer();
                msg.strID = m_strCameraID;
                SendObject(NetworkMsg.MSG_STARTPLAYBACK, nSubCMD,msg);
            }break;
            case NetworkMsg.P2PCMDRSP_PAUSEPLAYBACK:
            {
                BufferIn bufferIn = new BufferIn(nLength);
                p2ptransdk.P2PFrameGetData(fHandle,bufferIn.m_pBuffer,nLength);
                NetworkMsg.MsgPlayback msg = new NetworkMsg.MsgPlayback();
                msg.result = bufferIn.GetIntFromByteBuffer();
                msg.strID = m_strCameraID;

                SendObject(NetworkMsg.MSG_PAUSEPLAYBACK, nSubCMD,msg);

            }
            break;
            case NetworkMsg.P2PCMDRSP_STOPPLAYBACK:
            {
                BufferIn bufferIn = new BufferIn(nLength);
                p2ptransdk.P2PFrameGetData(fHandle,bufferIn.m_pBuffer,nLength);
                NetworkMsg.MsgPlayback msg = new NetworkMsg.MsgPlayback();
                msg.result = bufferIn.GetIntFromByteBuffer();
                msg.strID = m_strCameraID;

                SendObject(NetworkMsg.MSG_STOPPLAYBACK, nSubCMD,msg);

            }
            break;
        }
        p2ptransdk.P2PReaderFreeFrame(fHandle);
        return 1;
    }
    public int Create()
    {
        m_reader = p2ptransdk.P2PCreateReader(100);
        return 0;
    }
    public int Delete()
    {
        if(m_reader!=0)
        {
            p2ptransdk.P2PDeleteObject(m_reader);
            m_reader = 0;
        }
        return 0;
    }
    @Override
    public void run() {
        while(!m_isEnd)
        {
            int nResult = HandleStream();
            if(nResult<=0)
            {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {

                }
            }
        }
        m_isRunning = false;
    }
    /**
     * The session type packs nTime into the upper 16 bits: nTime 1 gives (1<<16)+5 = 65541. nFlag
     * fills two session arguments.
     */
    public int Start(String strCameraID,long client,int nTime,int nStatus,int nUserID,int nFlag, Handler msgHandler)
    {
        m_msgHandler = msgHandler;
        m_nUserID = nUserID;
        m_client = client;
        m_strCameraID = strCameraID;

        // stream request message
        int nMsgSize = 12;
        BufferOut msgStream = new BufferOut(nMsgSize);
        msgStream.SetIntToByteBuffer(0x02);
        msgStream.SetIntToByteBuffer(0);
        msgStream.SetIntToByteBuffer(0);

        // drain frames left over in the reader
        long fLeft;
        // Drains frames left from a previous session, so its replies are not posted again.
        while((fLeft = p2ptransdk.P2PReaderGetFrame(m_reader))!=0){ p2ptransdk.P2PReaderFreeFrame(fLeft); }
        m_session = p2ptransdk.P2PCreateSession(m_client,(nTime<<16)+5,m_reader,0, msgStream.m_pBuffer, nMsgSize, nFlag, nFlag);

        m_isRunning=true;
        m_isEnd = false;
        m_thread = new Thread(this);
        m_thread.start();

        return 0;
    }
    /**
     * Skipped when not running. The worker is joined before the session is deleted, so
     * HandleStream never reads from a session that is being torn down.
     */
    public int Stop()
    {
        if(m_isEnd)
            return 0;
        m_isEnd = true;
        try
        {
            m_thread.join();
            while(m_isRunning){
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            while(m_thread.isAlive()){
                try{
                    m_thread.join();
                } catch (InterruptedException ie) {}
            }
        }

        if(m_session!=0)
        {
            p2ptransdk.P2PDeleteObject(m_session);
            m_session = 0;
        }
        return 0;
    }
}
