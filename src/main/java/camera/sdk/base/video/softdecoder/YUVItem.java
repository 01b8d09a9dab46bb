/*
 * Runs a background thread that polls a native decoder handle for decoded YUV frames and passes
 * each one to the stream observer. Output is paced by m_nMaxDisplayCount, which VideoSoftDecoder
 * writes from its own thread. Start records the handle and observer and launches the thread. Stop
 * sets the end flag and joins the thread.
 */
package camera.sdk.base.video.softdecoder;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;
import camera.sdk.base.FrameCount;
import camera.sdk.base.GlobalData;

import java.util.Timer;
import java.util.TimerTask;

import renvirex.sdk.p2ptransdk;

public class YUVItem implements Runnable {
	private int m_width=0, m_height=0;
	public int m_nMaxDisplayCount=8;
	private long m_nLastTime = 0;
	private Timer m_timer = null;
	private TimerTask m_task = null;
	private FrameCount m_frameCount = new FrameCount("YUV");
	private CameraSDK.StreamObserver m_observer = null;
	/**
	 * Holds the 4:2:0 size for m_nBufferSize pixels. GetFrame rejects any frame larger than this.
	 */
	private byte[] m_yuvData = new byte[GlobalData.m_nBufferSize * 3 / 2];
	private long m_hVideoDecoder = 0L;
	private BufferIn m_bufferVideo = new BufferIn(1024);
	private volatile boolean m_isRunning=false;
	private volatile boolean m_isEnd=true;

	private Thread m_thread=null;

	public int HandleStream() {
		long now = System.currentTimeMillis();
		// If the clock went back, the timestamp resets. Otherwise a frame is fetched at most once
		// every m_nMaxDisplayCount * 5 ms, e.g. every 40 ms for 8. The timestamp updates before
		// GetFrame, so an empty poll still delays the next try.
		long res = now - m_nLastTime;
		if (res < 0)
			m_nLastTime=now;
		else if (res < m_nMaxDisplayCount*5)
			return 0;
		else
			m_nLastTime = now;
		int[] nWidth = new int[1];
		int[] nHeight = new int[1];
		{
			if (GetFrame(m_yuvData, nWidth, nHeight) > 0) {
				TraceFrame();
				m_observer.OnYUVData(m_yuvData, nWidth[0], nHeight[0], 100);
				return 1;
			}
		}
		return 0;
	}

	public int TraceFrame() {
		int fps = m_frameCount.Add(1);
		if (fps >= 1) {
			p2ptransdk.SetResolutio(m_width, m_height);
			p2ptransdk.SetYUVFrameRate(m_frameCount.GetFrameRate());
		}
		return 0;
	}

	public int GetFrame(byte[] yuv, int[] width, int[] height) {
		if (m_hVideoDecoder == 0L) {
			return 0;
		}
		int nLen = p2ptransdk.P2PGetResultHeaderLength(m_hVideoDecoder);
		if (nLen <= 0 || nLen > m_bufferVideo.m_pBuffer.length) {
			return 0;
		}
		m_bufferVideo.Reset();
		p2ptransdk.P2PGetResultHeader(m_hVideoDecoder,
				m_bufferVideo.m_pBuffer, nLen);

		// skip the leading header fields
		m_bufferVideo.GetShortFromByteBuffer();
		m_bufferVideo.GetShortFromByteBuffer();
		m_bufferVideo.GetIntFromByteBuffer();
		m_bufferVideo.GetIntFromByteBuffer();
		m_bufferVideo.GetIntFromByteBuffer();
		width[0] = m_bufferVideo.GetIntFromByteBuffer();
		height[0] = m_bufferVideo.GetIntFromByteBuffer();
		int len = m_bufferVideo.GetIntFromByteBuffer();
		// Bad sizes still release the result, so the decoder can move on to the next one.
		if (width[0] <= 0 || height[0] <= 0 || len <= 0 || len > yuv.length) {
			p2ptransdk.P2PReleaseResultData(m_hVideoDecoder);
			return 0;
		}
		// The product uses long to avoid int overflow. The length must match 4:2:0 exactly, e.g.
		// 640 × 480 gives 460800.
		long nSize = (long) width[0] * height[0];
		if (len != nSize * 3 / 2) {
			p2ptransdk.P2PReleaseResultData(m_hVideoDecoder);
			return 0;
		}
		m_width = width[0];
		m_height = height[0];
		p2ptransdk.P2PGetResultByteData(m_hVideoDecoder, yuv, len);
		p2ptransdk.P2PReleaseResultData(m_hVideoDecoder);
		return len;
	}

	@Override
	public void run() {
		while(!m_isEnd)
		{
			// The loop sleeps only when no frame was delivered.
			if(HandleStream()<=0)
			{
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
		}
		m_isRunning=false;
	}

	public int Start(long hVideoDecoder, CameraSDK.StreamObserver observer) {
		m_observer = observer;
		m_hVideoDecoder = hVideoDecoder;

		// m_isRunning is set before the thread starts, so Stop's wait also covers the launch.
		m_isRunning=true;
		m_isEnd=false;
		m_thread=new Thread(this);
		m_thread.start();

		return 0;
	}

	public int Stop() {
		// A repeated Stop returns at once, so VideoSoftDecoder can call it before every restart.
		if(m_isEnd)return 0;
		m_isEnd=true;
		try {
			m_thread.join();
			while(m_isRunning)Thread.sleep(10);
		} catch (InterruptedException e) {
		}
		return 0;
	}

	public int Create() {
		return 0;
	}

	public int Delete() {
		return 0;
	}
}
