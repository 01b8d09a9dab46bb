/*
 * Plays back a remote recording. A worker thread pulls frames from a native P2P reader, decodes
 * them, and passes audio PCM to a StreamObserver. The video decoder handle is shared with a
 * YUVItem started alongside. Create makes the reader, and it must run first because Start opens a
 * session that fills that reader. Start drains stale frames, creates both decoders and starts the
 * thread. Stop stops the YUVItem and the thread, then deletes the decoders and the session. Delete
 * frees the reader.
 */
package camera.sdk.p2p.playback;

import android.util.Log;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;
import camera.sdk.base.BufferOut;
import camera.sdk.base.GlobalData;
import camera.sdk.base.video.softdecoder.YUVItem;

import renvirex.sdk.p2ptransdk;

public class AVPlaybackItem implements Runnable {

    private YUVItem m_yuvItem = new YUVItem();

    /**
     * Received frames longer than this 1 MB buffer are dropped unread.
     */
    BufferIn        m_bufferIn = new BufferIn(1024*1024);
    /**
     * Decoded audio output; Start sizes it to three times GlobalData.m_nBufferSize, and PCM longer
     * than that is not delivered.
     */
    private byte[]  m_bufferByte = null;

    private volatile boolean         m_isRunning = false;
    private volatile boolean         m_isEnd = true;
    private Thread          m_thread = null;

    private long            m_session = 0;
    private long            m_client = 0;
    private long            m_reader = 0;

    private long            m_frameVideoDecoder   = 0;
    private long            m_frameAudioDecoder   = 0;
    private CameraSDK.StreamObserver          m_observer = null;
    private int             m_nUserID = 0;

    /**
     * While true, video frames are not decoded. A frame with inner type id 1 clears it, a reader
     * backlog of 30 or more sets it, and Stop resets it.
     */
    private boolean         m_bWaitForIFrame = true;
    /**
     * Handles one frame from the reader. It returns 0 only when the reader is empty, so run
     * sleeps; dropped frames also return 1 so the loop drains quickly. The frame handle is freed
     * on every path.
     */
    private int HandleStream()
    {
        long fHandle = p2ptransdk.P2PReaderGetFrame(m_reader);
        if(fHandle==0)
            return 0;
        int nReaderSize = p2ptransdk.P2PReaderGetSize(m_reader);
        p2ptransdk.P2PGetReceiveRate();

        int nLength = p2ptransdk.P2PFrameGetLength(fHandle);
        // A negative or oversized length would overrun m_bufferIn, so the frame is freed and
        // skipped.
        if(nLength<0||nLength>m_bufferIn.m_pBuffer.length)
        {
            p2ptransdk.P2PReaderFreeFrame(fHandle);
            return 1;
        }
        m_bufferIn.Reset();
        p2ptransdk.P2PFrameGetData(fHandle,m_bufferIn.m_pBuffer,nLength);
        // Common 12-byte header: 2-byte stream id, 2-byte frame type, then the high and low
        // timestamp words.
        int nStreamId = m_bufferIn.GetShortFromByteBuffer();
        int nFrameTypeID = m_bufferIn.GetShortFromByteBuffer();
        int nHighTimeStamp = m_bufferIn.GetIntFromByteBuffer();
        int nLowTimeStamp = m_bufferIn.GetIntFromByteBuffer();

        // Used only for logging; HL2Time fills the seven time fields.
        if(nHighTimeStamp!=0)
        {
            int[] nTime = new int[7];
            p2ptransdk.HL2Time(nHighTimeStamp, nLowTimeStamp, nTime);
            Log.d("Playback", Integer.toString(nStreamId)+"-"+Integer.toString(nTime[0])+"-"+Integer.toString(nTime[1])+"-"+Integer.toString(nTime[2])+"-"+
                    Integer.toString(nTime[3])+"-"+Integer.toString(nTime[4])+"-"+Integer.toString(nTime[5])+"-"+
                    Integer.toString(nTime[6]));
        }
        if(nFrameTypeID==1)
        {
            // too many queued frames: drop until the next I-frame
            if(nReaderSize>=30){
                m_bWaitForIFrame = true;
            }else
            {
                // Video sub-header; of these fields, only nTypeID affects the flow.
                int nTypeID = m_bufferIn.GetShortFromByteBuffer();
                int nStreamInfo = m_bufferIn.GetShortFromByteBuffer();
                int nTimeStamp = m_bufferIn.GetIntFromByteBuffer();
                int nTotal = m_bufferIn.GetIntFromByteBuffer();
                int nIndex = m_bufferIn.GetIntFromByteBuffer();
                if(nTypeID==1)
                    m_bWaitForIFrame = false;
                if(m_bWaitForIFrame==false)
                {
                    p2ptransdk.P2PSetYOffset(m_frameVideoDecoder, 0);
                    // The whole buffer from offset 0 is passed, headers included, for nLength
                    // bytes.
                    p2ptransdk.P2PFrameDecode(m_frameVideoDecoder, m_bufferIn.m_pBuffer, 0, nLength);
                }

            }
        }else if(nFrameTypeID==2)
        {
            // Audio sub-header of four single bytes and an offset; none of these values is used
            // before decoding.
            int nTypeId = m_bufferIn.GetbyteFromByteBuffer();
            int nReserved0 = m_bufferIn.GetbyteFromByteBuffer();
            int nReserved1 = m_bufferIn.GetbyteFromByteBuffer();
            int nReserved2 = m_bufferIn.GetbyteFromByteBuffer();
            int nOffset = m_bufferIn.GetIntFromByteBuffer();

            // A positive result means decoded output is ready. Its header is then read back into
            // m_bufferIn, overwriting the received frame, which is no longer needed.
            if(p2ptransdk.P2PFrameDecode(m_frameAudioDecoder, m_bufferIn.m_pBuffer,0,nLength)>0)
            {
                int nSize = p2ptransdk.P2PGetResultHeaderLength(m_frameAudioDecoder);
                // A bad header length would overrun m_bufferIn, so the frame is freed and skipped.
                if(nSize<0||nSize>m_bufferIn.m_pBuffer.length)
                {
                    p2ptransdk.P2PReaderFreeFrame(fHandle);
                    return 1;
                }
                m_bufferIn.Reset();
                p2ptransdk.P2PGetResultHeader(m_frameAudioDecoder, m_bufferIn.m_pBuffer,nSize);
                int nTypeID = m_bufferIn.GetShortFromByteBuffer();
                nOffset = m_bufferIn.GetShortFromByteBuffer();
                int nHighTime = m_bufferIn.GetIntFromByteBuffer();
                int nLowTime = m_bufferIn.GetIntFromByteBuffer();

                int nRate = m_bufferIn.GetbyteFromByteBuffer();
                int nType = m_bufferIn.GetbyteFromByteBuffer();
                int nBits = m_bufferIn.GetbyteFromByteBuffer();
                int nChannels = m_bufferIn.GetbyteFromByteBuffer();
                int nDataLength = m_bufferIn.GetIntFromByteBuffer();

                // The observer is called on this worker thread, and only when the PCM fits
                // m_bufferByte. m_observer must have been set by Start.
                if(nDataLength>=0&&nDataLength<=m_bufferByte.length)
                {
                    p2ptransdk.P2PGetResultByteData(m_frameAudioDecoder,m_bufferByte,nDataLength);
                    m_observer.OnAudioData(m_bufferByte,nDataLength, (byte) nType,(byte) nBits,m_nUserID);
                }
            }
        }
        p2ptransdk.P2PReaderFreeFrame(fHandle);
        return 1;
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
    public int Create()
    {
        // The reader outlives Start and Stop cycles and is freed only by Delete.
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
    /**
     * The session type packs nTime into the upper 16 bits: nTime 2 gives (2<<16)+3 = 131075.
     */
    public int Start(long client,int nTime,int nStatus,int nUserID,int nFlag,CameraSDK.StreamObserver observer)
    {
        m_nUserID = nUserID;
        m_client = client;
        m_observer = observer;

        // stream request message
        int nMsgSize = 12;
        BufferOut msgStream = new BufferOut(nMsgSize);
        msgStream.SetIntToByteBuffer(0x03);
        msgStream.SetIntToByteBuffer(0);
        msgStream.SetIntToByteBuffer(0);

        // drain frames left over in the reader
        long hLeftFrame;
        // Without this, HandleStream would feed frames left from an earlier session to the new
        // decoders.
        while((hLeftFrame=p2ptransdk.P2PReaderGetFrame(m_reader))!=0){
            p2ptransdk.P2PReaderFreeFrame(hLeftFrame);
        }


        // Both decoders exist before the session and the thread, so HandleStream never sees a zero
        // decoder handle.
        m_frameVideoDecoder = p2ptransdk.P2PCreateFrameDecoder(1,100,512000);
        m_bufferByte = new byte[GlobalData.m_nBufferSize*3];

        m_frameAudioDecoder = p2ptransdk.P2PCreateFrameDecoder(20,0,1024);

        m_session = p2ptransdk.P2PCreateSession(m_client,(nTime<<16)+3,m_reader,0, msgStream.m_pBuffer, nMsgSize, 1, nFlag);
        // m_yuvItem uses the video decoder handle too, which is why Stop halts it before deleting
        // that decoder.
        m_yuvItem.Start(m_frameVideoDecoder,observer);
        m_isRunning=true;
        m_isEnd = false;
        m_thread = new Thread(this);
        m_thread.start();

        return 0;
    }
    /**
     * A zero m_session means Start never ran. The order matters: the YUVItem and the worker thread
     * stop first, so nothing uses the decoders while they are deleted, and the session is removed
     * last. If interrupted, Stop keeps joining until the thread is dead.
     */
    public int Stop()
    {
        if(m_session==0)
            return 0;

        m_yuvItem.Stop();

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

        if(m_frameVideoDecoder!=0)
        {
            p2ptransdk.P2PDeleteFrameDecoder(m_frameVideoDecoder);
            m_frameVideoDecoder = 0;
        }
        if(m_frameAudioDecoder!=0)
        {
            p2ptransdk.P2PDeleteFrameDecoder(m_frameAudioDecoder);
            m_frameAudioDecoder = 0;
        }

        if(m_session!=0)
        {
            p2ptransdk.P2PDeleteObject(m_session);
            m_session = 0;
        }
        // The next Start again waits for a type 1 video frame before decoding.
        m_bWaitForIFrame = true;

        return 0;
    }
}
