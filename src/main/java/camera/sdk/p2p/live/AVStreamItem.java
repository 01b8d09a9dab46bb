/*
 * Receives one live stream's audio and video frames from two native P2P readers and passes each
 * frame to a recorder and to the decoders on a worker thread. Create allocates the decoders and
 * both readers. Start opens the session that fills the readers and launches the thread. Stop ends
 * the thread and closes the session, and Delete frees the readers and decoders, so calls go
 * Create, Start, Stop, Delete. The worker loop calls HandleVideo and HandleAudio in turn, and both
 * reuse the same input buffer.
 */
package camera.sdk.p2p.live;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;
import camera.sdk.base.BufferOut;
import camera.sdk.base.GlobalData;
import camera.sdk.base.audio.decoder.AudioDecoder;
import camera.sdk.base.video.VideoDecoder;
import camera.sdk.base.video.softdecoder.VideoSoftDecoder;
import camera.sdk.p2p.live.record.RecordItem;

import renvirex.sdk.p2ptransdk;

public class AVStreamItem implements Runnable{

	BufferIn m_bufferIn = new BufferIn(GlobalData.m_nBufferSize);
	VideoDecoder m_videoDecoder = new VideoSoftDecoder();
	AudioDecoder m_audioDecoder = new AudioDecoder();
	public RecordItem m_recordItem = null;

	private int m_nUserID = 0;
	
	private boolean m_isRunning = false;
	private volatile boolean m_isEnd = true;
	private Thread m_thread = null;
	private long m_session = 0;
	private long m_client = 0;	
	private long m_reader = 0;
	private long m_reader2 = 0;
	
	/**
	 * Pulls at most one frame from the video reader. Returns 0 when the decoder's Check rejects
	 * the queued size and receive rate or the reader is empty. Returns 1 once a frame was taken,
	 * even if it was dropped, so run knows whether to sleep.
	 */
	public int HandleVideo() {
		int nSize = p2ptransdk.P2PReaderGetSize(m_reader);
		if (!m_videoDecoder.Check(nSize,p2ptransdk.P2PGetReceiveRate())) {
			return 0;
		}
		long frame = p2ptransdk.P2PReaderGetFrame(m_reader);
		if (frame == 0) {
			return 0;
		}
		p2ptransdk.P2PGetReceiveRate();
		int len = p2ptransdk.P2PFrameGetLength(frame);
		// A frame with a negative length, or one that would not fit in m_bufferIn, is freed and
		// skipped rather than copied.
		if (len < 0 || len > GlobalData.m_nBufferSize) {
			p2ptransdk.P2PReaderFreeFrame(frame);
			return 1;
		}
		m_bufferIn.Reset();
		p2ptransdk.P2PFrameGetData(frame,m_bufferIn.m_pBuffer,len);
		// The 12-byte frame header is read in order: an unused short, the type short, the
		// timestamp and the payload length.
		m_bufferIn.GetShortFromByteBuffer();
		short type = m_bufferIn.GetShortFromByteBuffer();
		int timestamp = m_bufferIn.GetIntFromByteBuffer();
		int length = m_bufferIn.GetIntFromByteBuffer();
		
		// frame type 1 carries video
		if (type == 1) {
			// The whole frame, header included, goes to the recorder, so Start must have been
			// given a non-null RecordItem.
			m_recordItem.PushVideo(timestamp,length,m_bufferIn.m_pBuffer,0,len);
			m_videoDecoder.Decode(m_bufferIn, len, timestamp,length,m_nUserID);
		}
		
		// Every frame taken from the reader is freed exactly once, whatever its type.
		p2ptransdk.P2PReaderFreeFrame(frame);
			
		return 1;
	}
	
	/**
	 * Works like HandleVideo but on the audio reader, and skips the decoder size check before
	 * taking a frame.
	 */
	public int HandleAudio() {
		long frame = p2ptransdk.P2PReaderGetFrame(m_reader2);
		if (frame == 0) {
			return 0;
		}
		p2ptransdk.P2PReaderGetSize(m_reader2);
		p2ptransdk.P2PGetReceiveRate();
		int len = p2ptransdk.P2PFrameGetLength(frame);
		if (len < 0 || len > GlobalData.m_nBufferSize) {
			p2ptransdk.P2PReaderFreeFrame(frame);
			return 1;
		}
		m_bufferIn.Reset();
		p2ptransdk.P2PFrameGetData(frame,m_bufferIn.m_pBuffer,len);
		m_bufferIn.GetShortFromByteBuffer();
		short type = m_bufferIn.GetShortFromByteBuffer();
		int timestamp = m_bufferIn.GetIntFromByteBuffer();
		int length = m_bufferIn.GetIntFromByteBuffer();
		
		// frame type 2 carries audio
		if (type == 2) {
			m_recordItem.PushAudio(timestamp,length,m_bufferIn.m_pBuffer,0,len);
			m_audioDecoder.Decode(m_bufferIn, len, m_nUserID);
		}
		
		p2ptransdk.P2PReaderFreeFrame(frame);
			
		return 1;
	}
	
	public int Create() {
		m_audioDecoder.Create();
		m_videoDecoder.Create();
		
		m_reader = p2ptransdk.P2PCreateReader(100);
		m_reader2 = p2ptransdk.P2PCreateReader(100);	
		return 0;
	}
	
	public int Delete() {
		
		if (m_reader != 0) {
			p2ptransdk.P2PDeleteObject(m_reader);
			m_reader = 0;
		}
		if (m_reader2 != 0) {
			p2ptransdk.P2PDeleteObject(m_reader2);
			m_reader2 = 0;
		}
		m_videoDecoder.Delete();
		m_audioDecoder.Delete();
		return 0;
	}
	
	/**
	 * Runs until Stop sets m_isEnd. It sleeps 10 ms only when both handlers return 0: a result of
	 * 1+0 loops again at once, while 0+0 waits. Clearing m_isRunning last lets Stop wait for the
	 * loop to finish.
	 */
	public void run() {
		int ret = 1;
		while (!m_isEnd) {
			ret = HandleVideo() + HandleAudio();
			if (ret <= 0) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				
				}
			}
		}
		m_isRunning = false;
	}
	public int Start(long client,int channel, int level,int nUserID, int flag,CameraSDK.StreamObserver observer,RecordItem recordItem) {
		
		m_nUserID = nUserID;
		m_client = client;
		m_recordItem = recordItem;
		
		
		BufferOut bufferOut = new BufferOut(12);
		bufferOut.SetIntToByteBuffer(2);
		bufferOut.SetIntToByteBuffer(0);		
		bufferOut.SetIntToByteBuffer(0);
		
		// drain frames left over from a previous session
		long leftover;
		while ((leftover = p2ptransdk.P2PReaderGetFrame(m_reader)) != 0) p2ptransdk.P2PReaderFreeFrame(leftover);
		while ((leftover = p2ptransdk.P2PReaderGetFrame(m_reader2)) != 0) p2ptransdk.P2PReaderFreeFrame(leftover);
		m_videoDecoder.Start(observer);
		m_audioDecoder.Start(observer);
		
		// The id puts channel above the low 16 bits and 1 in them, so channel 3 gives 3*65536+1 =
		// 196609. The session is tied to both readers and given the 12-byte buffer built above.
		m_session = p2ptransdk.P2PCreateSession(m_client, (channel << 16) + 1,m_reader,m_reader2,bufferOut.m_pBuffer, 12, 1,flag);
		// The flags are set before the thread starts, so run sees m_isEnd as false on its first
		// check.
		m_isRunning = true;
		m_isEnd = false;
		m_thread = new Thread(this);
		m_thread.start();
		return 0;
	}
	
	/**
	 * Returns at once if the stream is not running. Otherwise it waits for the worker to exit,
	 * retrying join after interrupts, before stopping the decoders and deleting the session. This
	 * way the worker never calls a decoder that has already been stopped.
	 */
	public int Stop() {
		if (m_isEnd) {
			return 0;
		}
		m_isEnd = true;
		try {
			m_thread.join();
			while (m_isRunning) {
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
			while (m_thread.isAlive()) {
				try {
					m_thread.join();
				} catch (InterruptedException ie) {
				}
			}
		}
		
		m_videoDecoder.Stop();
		m_audioDecoder.Stop();
		if (m_session != 0) {
			p2ptransdk.P2PDeleteObject(m_session);
			m_session = 0;
		}  
		
		return 0;
	}
}
