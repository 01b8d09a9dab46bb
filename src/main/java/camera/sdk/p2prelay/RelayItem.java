/*
 * Runs one live stream from a camera through a relay. Create makes the event, video and audio
 * readers and the decoders. Start drains the readers, logs a client in, opens one media session
 * that fills the video and audio readers, and starts a worker thread. Stop ends the thread and
 * frees the session and client, and Delete then frees the readers. The worker polls the three
 * readers in turn, decoding media and recording user counts from events.
 */
package camera.sdk.p2prelay;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;
import camera.sdk.base.BufferOut;
import camera.sdk.base.GlobalData;
import camera.sdk.base.audio.decoder.AudioDecoder;
import camera.sdk.base.video.VideoDecoder;
import camera.sdk.base.video.softdecoder.VideoSoftDecoder;

import renvirex.sdk.p2ptransdk;

public class RelayItem implements Runnable {
	/**
	 * Reused by all three Handle methods, each of which resets and refills it; any frame longer
	 * than GlobalData.m_nBufferSize is dropped.
	 */
	BufferIn m_bufferIn = new BufferIn(GlobalData.m_nBufferSize);
	VideoDecoder m_videoDecoder = new VideoSoftDecoder();
	AudioDecoder m_audioDecoder = new AudioDecoder();
	private boolean m_isRunning = false;
	/**
	 * Volatile so the worker sees the write from Stop; true means no worker is running, so Stop
	 * returns at once.
	 */
	private volatile boolean m_isEnd = true;
	private Thread m_thread = null;
	private int m_nUserID = 0;
	private long m_readerEvent = 0;
	private long m_reader = 0;
	private long m_reader2 = 0;
	private long m_client = 0;
	private long m_session = 0;

	public int HandleEvent() {
		// Returns 1 when a frame was taken, whether or not it was parsed, and 0 when the reader is
		// empty.
		long frame = p2ptransdk.P2PReaderGetFrame(m_readerEvent);
		if ( frame == 0)
			return 0;
		int frameData = p2ptransdk.P2PFrameGetUserData(frame);
		if (frameData == 0) {
			int length = p2ptransdk.P2PFrameGetLength(frame);
			int msg = p2ptransdk.P2PFrameGetMsg(frame);
			switch (msg) {
			// Message 6 holds the current and maximum user counts as two shorts. Both are written
			// to static fields on p2ptransdk, shared with every other item.
			case 6: {	
				if (length < 0 || length > m_bufferIn.m_pBuffer.length) {
					break;
				}
				p2ptransdk.P2PFrameGetData(frame, m_bufferIn.m_pBuffer, length);
				m_bufferIn.Reset();
				short nCurr = m_bufferIn.GetShortFromByteBuffer();
				p2ptransdk.m_nMaxUserCount = m_bufferIn.GetShortFromByteBuffer();
				p2ptransdk.m_nUserCount = nCurr;
			}
				break;
			default:
				break;
			}
		}
		p2ptransdk.P2PReaderFreeFrame(frame);
		return 1;
	}

	public int HandleVideo() {
		int size = p2ptransdk.P2PReaderGetSize(m_reader);
		// When the decoder refuses more input, the frame stays queued and 0 is returned, so the
		// loop may sleep.
		if (!m_videoDecoder.Check(size, p2ptransdk.P2PGetReceiveRate())) {
			return 0;
		}
		long frame = p2ptransdk.P2PReaderGetFrame(m_reader);
		if (frame == 0)
			return 0;
		int lenght = p2ptransdk.P2PFrameGetLength(frame);
		if (lenght < 0 || lenght > m_bufferIn.m_pBuffer.length) {
			p2ptransdk.P2PReaderFreeFrame(frame);
			return 1;
		}
		m_bufferIn.Reset();
		p2ptransdk.P2PFrameGetData(frame, m_bufferIn.m_pBuffer, lenght);
		// Skips the 12-byte media header (a short, the type, the timestamp and the index) so the
		// decoder reads the payload next.
		m_bufferIn.GetShortFromByteBuffer();
		int nMediaType = m_bufferIn.GetShortFromByteBuffer();
		int timestamp = m_bufferIn.GetIntFromByteBuffer();
		int frameIndex = m_bufferIn.GetIntFromByteBuffer();
		switch (nMediaType) {
		case 1: // video
			m_videoDecoder.Decode(m_bufferIn, lenght, timestamp, frameIndex, m_nUserID);
			break;
		default:
			break;
		}
		p2ptransdk.P2PReaderFreeFrame(frame);
		return 1;
	}

	public int HandleAudio() {
		long frame = p2ptransdk.P2PReaderGetFrame(m_reader2);
		if (frame == 0)
			return 0;
		p2ptransdk.P2PReaderGetSize(m_reader2);
		int lenght = p2ptransdk.P2PFrameGetLength(frame);
		if (lenght < 0 || lenght > m_bufferIn.m_pBuffer.length) {
			p2ptransdk.P2PReaderFreeFrame(frame);
			return 1;
		}
		m_bufferIn.Reset();
		p2ptransdk.P2PFrameGetData(frame, m_bufferIn.m_pBuffer, lenght);
		m_bufferIn.GetShortFromByteBuffer();	
		int nMediaType = m_bufferIn.GetShortFromByteBuffer();
		m_bufferIn.GetIntFromByteBuffer();
		m_bufferIn.GetIntFromByteBuffer();
		// Frames on the audio reader that aren't type 2 are freed without decoding.
		switch (nMediaType) {
		case 2: // audio
			m_audioDecoder.Decode(m_bufferIn, lenght, m_nUserID);
			break;
		default:
			break;
		}
		p2ptransdk.P2PReaderFreeFrame(frame);
		return 1;
	}

	/**
	 * Must run before Start, which drains these readers and passes them to the client and session.
	 */
	public int Create() {
		m_audioDecoder.Create();
		m_videoDecoder.Create();

		m_readerEvent = p2ptransdk.P2PCreateReader(100);
		m_reader = p2ptransdk.P2PCreateReader(100);
		m_reader2 = p2ptransdk.P2PCreateReader(100);
		return 0;
	}

	public int Delete() {
		if ( m_readerEvent != 0) {
			p2ptransdk.P2PDeleteObject(m_readerEvent);
			m_readerEvent = 0;
		}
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

	@Override
	public void run() {
		// The loop sleeps 10 ms only when the event, video and audio readers all came up empty in
		// the same pass.
		while (!m_isEnd) {
			int retLocal = 0;
			retLocal += HandleEvent();
			retLocal += HandleVideo();
			retLocal += HandleAudio();
			if (retLocal <= 0) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
		}
		// Stop waits on this flag after the join, so it is cleared only once the loop is done.
		m_isRunning = false;
	}

	public int Start(String strIP, String strUserName, String strCameraID, String strUserPwd, String strDevPwd, int nStream, int nUserID, CameraSDK.StreamObserver observer) {
		m_nUserID = nUserID;
		
		// Three-int parameter block (2, 0, 0) for the media session.
		BufferOut bi = new BufferOut(12);
		bi.SetIntToByteBuffer(2);
		bi.SetIntToByteBuffer(0);
		bi.SetIntToByteBuffer(0);
		// drain frames left from a previous run
		long frame;
		while ((frame = p2ptransdk.P2PReaderGetFrame(m_readerEvent)) != 0) p2ptransdk.P2PReaderFreeFrame(frame);
		while ((frame = p2ptransdk.P2PReaderGetFrame(m_reader)) != 0) p2ptransdk.P2PReaderFreeFrame(frame);
		while ((frame = p2ptransdk.P2PReaderGetFrame(m_reader2)) != 0) p2ptransdk.P2PReaderFreeFrame(frame);
		m_videoDecoder.Start(observer);
		m_audioDecoder.Start(observer);
		
		// Client events land in m_readerEvent, which HandleEvent drains.
		m_client = p2ptransdk.P2PCreateClient(m_readerEvent, 100, 100, 10000, 0);
        p2ptransdk.CNetAddr addr = p2ptransdk.SplitAddr(strIP);
        p2ptransdk.P2PClientLogin(m_client, 0, addr.strIP, addr.nPort, 0, "", strUserName, strCameraID, strUserPwd, strDevPwd, 1);
		// (0 << 16) + 1 evaluates to 1; video goes to m_reader and audio to m_reader2.
		m_session = p2ptransdk.P2PCreateSession(m_client, (0 << 16) + 1, m_reader, m_reader2, bi.m_pBuffer, 12, 1, nStream);				

		m_isRunning = true;
		m_isEnd = false;
		m_thread = new Thread(this);
		m_thread.start();

		return 0;
	}

	public int Stop() {
		if (m_isEnd)
			return 0;
		// Waits for the worker even across interrupts before it stops the decoders and frees the
		// session and client.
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
	
		// The session is deleted before the client logs out, and m_client is zeroed so a repeated
		// teardown skips this block.
		if (m_client != 0) {
			p2ptransdk.P2PDeleteObject(m_session);
			p2ptransdk.P2PClientLogout(m_client);
			p2ptransdk.P2PDeleteObject(m_client);
			m_client = 0;
		}
		// Resets the user counts that HandleEvent wrote into shared static fields.
		p2ptransdk.m_nMaxUserCount = 0;
		p2ptransdk.m_nUserCount = 0;
		return 0;
	}
}
