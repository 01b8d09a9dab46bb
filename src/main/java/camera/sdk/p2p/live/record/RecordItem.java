/*
 * Records pushed audio and video frames into an MP4 file on a background thread. PushVideo and
 * PushAudio copy each frame into one of two queues, but only while recording is started. The
 * worker thread runs HandleRecord in a loop; it asks GetAV for the next frame in timestamp order
 * and writes it through the native MP4 writer. StartRecord opens the file, turns on queueing and
 * starts the thread. StopRecord stops the thread, then clears the queues and closes the file.
 * Queue access is synchronized on the instance, and audio is dropped until the first video frame
 * has been written.
 */
package camera.sdk.p2p.live.record;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import renvirex.sdk.p2ptransdk;

public class RecordItem implements Runnable {

    /**
     * Timestamp split into a high and a low 32-bit word; Compare orders frames by the high word
     * first.
     */
    public class CBaseFrame
    {
        int nHighTimeStamp;
        int nLowTimeStamp;
    }
    public class CVideoFrame extends CBaseFrame
    {
        public byte[] data;
    }
    public class CAudioFrame extends CBaseFrame
    {
        public byte[] data;
    }
    /**
     * Set after the first video frame is written; audio dequeued before that is discarded, so the
     * file starts with video. StartRecord resets it.
     */
    boolean         m_bVideoWritten = false;
    /**
     * Gates PushVideo and PushAudio: while false, pushed frames are ignored.
     */
    boolean         m_bStart = false;
    /**
     * Output of GetAV, read by HandleRecord on the same worker thread; null means no frame of that
     * kind was chosen.
     */
    CVideoFrame     m_frameVideo=null;
    CAudioFrame     m_frameAudio=null;
    public Queue<CAudioFrame> m_queueAudio=new LinkedList<CAudioFrame>();
    public Queue<CVideoFrame> m_queueVideo=new LinkedList<CVideoFrame>();
    /**
     * Native file handle from MP4Open; 0 means no file is open, and StopRecord skips MP4Close in
     * that case.
     */
    private long m_hMP4File = 0;
    public int Create()
    {
        return 0;
    }
    public int Delete()
    {
        return 0;
    }
    /**
     * Drops queued frames that were never written and stops accepting new ones.
     */
    public synchronized int SetEnd()
    {
        m_queueVideo.clear();
        m_queueAudio.clear();
        m_bStart = false;
        return 0;
    }
    public synchronized int SetStart()
    {
        m_bStart = true;
        return 0;
    }
    /**
     * Copies nLength bytes starting at offset, so the caller may reuse its buffer at once; it
     * returns 0 whether or not the frame was queued.
     */
    public synchronized int PushVideo(int nHighTimeStamp,int nLowTimeStamp,byte[] buffer, int offset, int nLength)
    {
        if(m_bStart==false)
            return 0;
        CVideoFrame frame = new CVideoFrame();
        frame.data = new byte[nLength];
        System.arraycopy(buffer, offset, frame.data, 0, nLength);
        frame.nHighTimeStamp = nHighTimeStamp;
        frame.nLowTimeStamp = nLowTimeStamp;
        m_queueVideo.add(frame);
        return 0;
    }
    public synchronized int PushAudio(int nHighTimeStamp,int nLowTimeStamp,byte[] buffer, int offset, int nLength)
    {
        if(m_bStart==false)
            return 0;
        CAudioFrame frame = new CAudioFrame();
        frame.data = new byte[nLength];
        System.arraycopy(buffer, offset, frame.data, 0, nLength);
        frame.nHighTimeStamp = nHighTimeStamp;
        frame.nLowTimeStamp = nLowTimeStamp;
        m_queueAudio.add(frame);
        return 0;
    }
    /**
     * Returns how many frames were moved into m_frameAudio and m_frameVideo. For heads audio
     * (1,500) and video (1,400), Compare gives 1, so video is taken and 1 is returned. On equal
     * stamps audio goes first. If one queue is empty and no head has a zero high word, it returns
     * 0 and both frames stay queued. A zero high word can take both heads and return 2.
     */
    public synchronized int GetAV()
    {
        m_frameAudio = null;
        m_frameVideo = null;

        // peek leaves both frames in place; only the chosen one is polled.
        CVideoFrame videoFrame = m_queueVideo.peek();
        CAudioFrame audioFrame = m_queueAudio.peek();

        // frames without a high timestamp are taken right away, otherwise the earlier one goes first
        if((videoFrame!=null&&videoFrame.nHighTimeStamp==0)||(audioFrame!=null&&audioFrame.nHighTimeStamp==0))
        {
            int nResult = 0;
            if (audioFrame!=null)
            {
                m_frameAudio = audioFrame;
                m_queueAudio.poll();
                nResult++;
            }
            if (videoFrame!=null)
            {
                m_frameVideo = videoFrame;
                m_queueVideo.poll();
                nResult++;
            }
            return nResult;
        }else if(audioFrame!=null&&videoFrame!=null)
        {
            if(Compare(audioFrame.nHighTimeStamp, audioFrame.nLowTimeStamp, videoFrame.nHighTimeStamp, videoFrame.nLowTimeStamp)<=0)
            {
                m_frameAudio = audioFrame;
                m_queueAudio.poll();
            }else
            {
                m_frameVideo = videoFrame;
                m_queueVideo.poll();
            }
        }else
        {
            return 0;
        }
        return 1;
    }
    /**
     * Writes whatever GetAV chose and returns 0 when nothing was available, which makes run sleep.
     */
    public int HandleRecord()
    {
        int nResult = GetAV();
        if(nResult<=0)
            return 0;

        if(m_frameAudio!=null&&m_bVideoWritten == true)
        {
            Log.d("Mp4", "Audio type:" + m_frameAudio.data.length + " TimeStamp:" + m_frameAudio.nLowTimeStamp);
            p2ptransdk.MP4AddFrame(m_hMP4File, m_frameAudio.data, m_frameAudio.data.length);
        }
        if(m_frameVideo!=null)
        {
            // Byte 32 is read for the log line, so video frames must be at least 33 bytes long.
            Log.d("Mp4", "Video type:" + (int)(m_frameVideo.data[32]&0x1f) + " Len:" + m_frameVideo.data.length + " TimeStamp:" + m_frameVideo.nLowTimeStamp);
            p2ptransdk.MP4AddFrame(m_hMP4File, m_frameVideo.data, m_frameVideo.data.length);
            m_bVideoWritten = true;
        }
        return 1;
    }

    private boolean         m_isRunning = false;
    /**
     * True while idle; StartRecord and StopRecord test it so repeated calls do nothing. It is
     * volatile because the worker thread polls it.
     */
    private volatile boolean 		m_isEnd = true;
    private Thread          m_thread = null;

    @Override
    public void run() {
        while(!m_isEnd)
        {
            int nResult = HandleRecord();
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
     * The file is named after the current Unix time in seconds, so two starts within the same
     * second get the same path. The handle and flags are set before the thread starts, so run
     * never sees a zero handle.
     */
    public void StartRecord()
    {
        if(!m_isEnd)
            return;
        String strPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/YeePlane/";
        File file = new File(strPath);
        if(!file.exists())
        {
            file.mkdirs();
        }
        long n=System.currentTimeMillis()/1000;
        String str = strPath+Long.toString(n)+".mp4";
        long hMP4File = p2ptransdk.MP4Open(str, 500*1024, 3);
        p2ptransdk.MP4SetFrameRate(hMP4File, 25);
        SetStart();

        m_hMP4File = hMP4File;
        m_bVideoWritten = false;
        m_isRunning=true;
        m_isEnd = false;
        m_thread = new Thread(this);
        m_thread.start();
    }

    /**
     * Setting m_isEnd ends the loop in run; the join finishes before SetEnd and MP4Close, so no
     * MP4AddFrame overlaps the close.
     */
    public void StopRecord()
    {
        if(m_isEnd)
            return;
        m_isEnd = true;

        try
        {
            m_thread.join();
            while(m_isRunning){
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {}
        SetEnd();
        if(m_hMP4File!=0)
        {
            p2ptransdk.MP4Close(m_hMP4File);
        }
    }

    /**
     * Compares (high, low) pairs as signed ints and returns 1, 0 or -1. For example, (2,0) against
     * (1,9) gives 1, and (1,5) against (1,9) gives -1.
     */
    public int Compare(int nHighTimeStamp,int nLowTimeStamp,int nHighTimeStamp2,int nLowTimeStamp2)
    {
        if (nHighTimeStamp > nHighTimeStamp2)
            return 1;
        else if ((nHighTimeStamp == nHighTimeStamp2) && (nLowTimeStamp > nLowTimeStamp2))
            return 1;
        else if ((nHighTimeStamp == nHighTimeStamp2) && (nLowTimeStamp == nLowTimeStamp2))
            return 0;

        return -1;
    }
}
