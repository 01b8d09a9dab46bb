/*
 * Pulls live-stream frames from two native readers on a background thread, one reader feeding the
 * video handler and one the audio handler, and passes each frame's payload to the matching
 * decoder. Create must come first, since it makes the readers that Start drains and hands to
 * RtmpLiveCreate. Stop ends the loop, waits for the thread, stops the decoders and deletes the
 * session. Delete releases the decoders and readers. Both handlers share one input buffer.
 */
package camera.sdk.rtmp;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;
import camera.sdk.base.GlobalData;
import camera.sdk.base.audio.decoder.AudioDecoder;
import camera.sdk.base.video.VideoDecoder;
import camera.sdk.base.video.softdecoder.VideoSoftDecoder;

import renvirex.sdk.p2ptransdk;

public class LiveItem implements Runnable {
	/**
	 * Reset before every frame and filled with at most m_nBufferSize bytes.
	 */
	BufferIn m_bufferIn = new BufferIn(GlobalData.m_nBufferSize);

	VideoDecoder m_videoDecoder = new VideoSoftDecoder();
	AudioDecoder m_audioDecoder = new AudioDecoder();

	private boolean m_isRunning = false;
	/**
	 * Volatile because Stop sets it from another thread while run polls it. It is true before
	 * Start and after Stop.
	 */
	private volatile boolean m_isEnd = true;
	private Thread m_thread = null;
	private int m_nUserID = 0;
	/**
	 * Read back from the session in Stop and passed to the next RtmpLiveCreate, so a restart
	 * reuses it; it is 0 for the first session.
	 */
	private int m_nLiveUserID = 0;
	private long m_live = 0;
	private long m_reader = 0;
	private long m_reader2 = 0;

	/**
	 * Returns 1 when a frame was taken, even if it was dropped for its length. Returns 0 when
	 * Check refuses or no frame is ready.
	 */
	public int HandleVideo() {
		int nFrameCount = p2ptransdk.RtmpLiveGetFrameCount(m_reader);
		// When Check is false, no frame is fetched, so queued frames stay in the reader.
		if (m_videoDecoder.Check(nFrameCount, p2ptransdk.RtmpLiveGetReceiveRate()) == false) {
			return 0;
		}
		long frame = p2ptransdk.RtmpLiveGetFrame(m_reader);
		if (frame == 0) {
			return 0;
		}

		p2ptransdk.m_nMaxUserCount = 1000;
		p2ptransdk.m_nUserCount = p2ptransdk.RtmpLiveGetDlCount(m_live);

		int nDataLength = p2ptransdk.RtmpLiveGetDataLength(frame);
		// The frame is freed unread but 1 is still returned, so run does not sleep after it.
		if (nDataLength < 0 || nDataLength > GlobalData.m_nBufferSize) {
			p2ptransdk.RtmpLiveFreeFrame(frame);
			return 1;
		}
		m_bufferIn.Reset();
		p2ptransdk.RtmpLiveGetData(frame, m_bufferIn.m_pBuffer, nDataLength);

		// Header fields are read in order: short version, short media type, int timestamp, int
		// frame index.
		m_bufferIn.GetShortFromByteBuffer(); // version
		short mediaType = m_bufferIn.GetShortFromByteBuffer(); // media type
		int nTimeStamp = m_bufferIn.GetIntFromByteBuffer();	 // time stamp
		int nFrameIndex = m_bufferIn.GetIntFromByteBuffer();     // frame index

		// Frames of any other type are only freed.
		if (mediaType == 1) {
			m_videoDecoder.Decode(m_bufferIn, nDataLength, nTimeStamp, nFrameIndex, m_nUserID);
		}

		p2ptransdk.RtmpLiveFreeFrame(frame);

		return 1;
	}

	// handle audio and push the handled data
	public int HandleAudio() 
	{ 
		long frame = p2ptransdk.RtmpLiveGetFrame(m_reader2);
		if (frame == 0) 
		{
			return 0;
		}
		 
		p2ptransdk.RtmpLiveGetFrameCount(m_reader2);
		int nDataLength = p2ptransdk.RtmpLiveGetDataLength(frame);
		if (nDataLength < 0 || nDataLength > GlobalData.m_nBufferSize)
		{
			p2ptransdk.RtmpLiveFreeFrame(frame);
			return 1;
		}
		m_bufferIn.Reset(); 
		p2ptransdk.RtmpLiveGetData(frame, m_bufferIn.m_pBuffer, nDataLength); 

		 m_bufferIn.GetShortFromByteBuffer(); // version
		 short mediaType = m_bufferIn.GetShortFromByteBuffer(); // media type
		 m_bufferIn.GetIntFromByteBuffer();	 // time stamp
		 m_bufferIn.GetIntFromByteBuffer();     // frame index
		 // Unlike video, timestamp and frame index are not passed on.
		 if (mediaType == 2) 
		 { 
			 m_audioDecoder.Decode(m_bufferIn, nDataLength, m_nUserID); 
		 }

		p2ptransdk.RtmpLiveFreeFrame(frame);
		return 1; 
	 }

	// create the live item instance
	public int Create() {

		m_reader = p2ptransdk.RtmpLiveCreateReader(100);
		m_reader2 = p2ptransdk.RtmpLiveCreateReader(100);

		m_audioDecoder.Create();
		m_videoDecoder.Create();
		return 0;
	}

	// delete live item
	public int Delete() {
		m_videoDecoder.Delete();
		m_audioDecoder.Delete();

		p2ptransdk.RtmpLiveDeleteReader(m_reader);
		p2ptransdk.RtmpLiveDeleteReader(m_reader2);
		return 0;
	}

	@Override
	public void run() {
		// Example: video 0 plus audio 1 gives total 1 and the loop repeats at once; only 0 from
		// both sleeps 10 ms. An interrupt is ignored and the loop continues.
		while (!m_isEnd) {
			int total = 0;
			total = HandleVideo();
			total += HandleAudio();
			if (total <= 0) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {

				}
			}
		}
		// Cleared after the loop so Stop's wait on it can end.
		m_isRunning = false;
	}

	// start live with given parameters and start the handling thread
	public int Start(String strServerUrl, String strLiveAddr, String strUserName, int nPort, String strPWD, int nType,
			int nUserID, CameraSDK.StreamObserver client) {
		m_nUserID = nUserID;

		// Frees frames left in both readers from an earlier session before decoding starts.
		long drained;
		while ((drained = p2ptransdk.RtmpLiveGetFrame(m_reader)) != 0) p2ptransdk.RtmpLiveFreeFrame(drained);
		while ((drained = p2ptransdk.RtmpLiveGetFrame(m_reader2)) != 0) p2ptransdk.RtmpLiveFreeFrame(drained);

		m_videoDecoder.Start(client);
		m_audioDecoder.Start(client);

		m_live = p2ptransdk.RtmpLiveCreate(strServerUrl, strLiveAddr, strUserName, strPWD, nType, m_reader, m_reader2, m_nLiveUserID);

		// Set before the thread starts so run enters its loop.
		m_isRunning = true;
		m_isEnd = false;

		m_thread = new Thread(this);
		m_thread.start();

		return 0;
	}

	// stop the live and signal the thread to quit
	public int Stop() {
		// A call before Start or a second Stop does nothing.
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
			// If interrupted while waiting, it keeps joining until the thread is dead.
			while (m_thread.isAlive()) {
				try {
					m_thread.join();
				} catch (InterruptedException ie) {
				}
			}
		}

		// Reached only once the loop thread has ended, so no Decode call runs alongside Stop.
		m_videoDecoder.Stop();
		m_audioDecoder.Stop();

		if (m_live != 0) {
			m_nLiveUserID = p2ptransdk.RtmpLiveGetUserID(m_live);
			p2ptransdk.RtmpLiveDelete(m_live);
			m_live = 0;
		}


		return 0;
	}

}
