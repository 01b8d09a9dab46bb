/*
 * Runs one playback connection to a camera through a relay. Create makes four frame readers and
 * the decoders. Start drains the readers, logs a client in, opens a media session and a command
 * session that feed them, and starts a worker thread. Stop ends the thread and releases the
 * sessions and client, and Delete then frees the readers. The worker polls the event, video, audio
 * and command-reply readers in turn; commands go out through SendCMD, and replies become
 * NetworkMsg objects posted to the Handler given to Start.
 */
package camera.sdk.p2prelay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import camera.sdk.CameraSDK;
import camera.sdk.FileList;
import camera.sdk.NetworkMsg;
import camera.sdk.base.BufferIn;
import camera.sdk.base.BufferOut;
import camera.sdk.base.GlobalData;
import camera.sdk.base.audio.decoder.AudioDecoder;
import camera.sdk.base.video.VideoDecoder;
import camera.sdk.base.video.softdecoder.VideoSoftDecoder;

import renvirex.sdk.p2ptransdk;

public class PlaybackRelayItem implements Runnable {
	/**
	 * Reused by every Handle method, each of which resets and refills it, so any frame longer than
	 * GlobalData.m_nBufferSize is dropped.
	 */
	BufferIn m_bufferIn = new BufferIn(GlobalData.m_nBufferSize);
	VideoDecoder m_videoDecoder = new VideoSoftDecoder();
	AudioDecoder m_audioDecoder = new AudioDecoder();
	private Handler m_msgHandler = null;
	private String m_strCameraID = "";
	private long m_sessionUser = 0;
	private long m_readerUser = 0;
	private boolean m_isRunning = false;
	/**
	 * Volatile so the worker sees the write from Stop; true means no worker is running, which
	 * makes Stop return at once before Start.
	 */
	private volatile boolean m_isEnd = true;
	private Thread m_thread = null;
	private int m_nUserID = 0;
	private long m_readerEvent = 0;
	private long m_reader = 0;
	private long m_reader2 = 0;
	private long m_client = 0;
	private long m_session = 0;

	/**
	 * Tags obj with the user ID and posts it to the handler stored by Start. obj must be a
	 * NetworkMsg.MsgBase, and calling this before Start throws on the null handler.
	 */
	public void SendObject(int msg, int userID, Object obj) {
		Message message = new Message();
		message.what = msg;
		message.obj = obj;
		((NetworkMsg.MsgBase)obj).nUserID = userID;
		m_msgHandler.sendMessage(message);
	}
	
	/**
	 * Packs nCMD, nParam and then nDataLength bytes of pUserData into a 64-byte buffer, so
	 * nDataLength above 56 throws. With no command session it sends nothing and returns 0;
	 * otherwise it returns the result of P2PSessionSend.
	 */
	public int SendCMD(int nCMD, int nParam, byte[] pUserData, int nDataLength) {
		if(m_sessionUser == 0){
			Log.d("oslog","SendCMD");
			return 0;
		}
		BufferOut bo = new BufferOut(64);
		bo.SetIntToByteBuffer(nCMD);
		bo.SetIntToByteBuffer(nParam);
		System.arraycopy(pUserData, 0, bo.m_pBuffer, 8, nDataLength);
		return p2ptransdk.P2PSessionSend(m_sessionUser, bo.m_pBuffer, nDataLength + 8, 0);
	}

	public int HandleUser() {
		// Takes at most one reply frame. It returns 0 when none is waiting and 1 when a frame was
		// consumed, even one that was dropped, and the run loop uses that to decide whether to
		// sleep.
		long frame = p2ptransdk.P2PReaderGetFrame(m_readerUser);
		if (frame == 0)
			return 0;
		int length = p2ptransdk.P2PFrameGetLength(frame);
		// A frame that doesn't fit the shared buffer is freed unread.
		if (length < 0 || length > m_bufferIn.m_pBuffer.length) {
			p2ptransdk.P2PReaderFreeFrame(frame);
			return 1;
		}
		m_bufferIn.Reset();
		p2ptransdk.P2PFrameGetData(frame, m_bufferIn.m_pBuffer, length);
		// Each reply starts with a message code and the user ID it belongs to.
		int msg = m_bufferIn.GetIntFromByteBuffer();
		int userID = m_bufferIn.GetIntFromByteBuffer();
		switch (msg) {
			case NetworkMsg.P2PCMDRSP_STOPPLAYBACK:
			{
				BufferIn bufferIn = new BufferIn(length);
				p2ptransdk.P2PFrameGetData(frame, bufferIn.m_pBuffer, length);
				NetworkMsg.MsgPlayback msgResult = new NetworkMsg.MsgPlayback();
				msgResult.result = bufferIn.GetIntFromByteBuffer();
				msgResult.strID = m_strCameraID;
				SendObject(NetworkMsg.MSG_STOPPLAYBACK, userID, msgResult);
			}
			break;
			case NetworkMsg.P2PCMDRSP_PAUSEPLAYBACK:
			{
				BufferIn bufferIn = new BufferIn(length);
				p2ptransdk.P2PFrameGetData(frame, bufferIn.m_pBuffer, length);
				NetworkMsg.MsgPlayback msgResult = new NetworkMsg.MsgPlayback();
				msgResult.result = bufferIn.GetIntFromByteBuffer();
				msgResult.strID = m_strCameraID;
				SendObject(NetworkMsg.MSG_PAUSEPLAYBACK, userID, msgResult);
			}
			break;
			case NetworkMsg.P2PCMDRSP_STARTPLAYBACK:
			{
				BufferIn bufferIn = new BufferIn(length);
				p2ptransdk.P2PFrameGetData(frame, bufferIn.m_pBuffer, length);
				NetworkMsg.MsgPlayback msgResult = new NetworkMsg.MsgPlayback();
				msgResult.result = bufferIn.GetIntFromByteBuffer();
				msgResult.strID = m_strCameraID;
				SendObject(NetworkMsg.MSG_STARTPLAYBACK, userID, msgResult);
			}
			break;
			case NetworkMsg.P2PCMDRSP_DEVICERECORD: // record query result
			{
				// Layout after the 8-byte prefix: page and count shorts, a 24-byte ID, then 40
				// bytes per file (16 handle, 4 relative data, 8 start, 8 end, 4 size).
				short nCurrPage = m_bufferIn.GetShortFromByteBuffer();
				short nCount = m_bufferIn.GetShortFromByteBuffer();
				// The header is 36 bytes, so a count of 3 needs a length of at least 36 + 120 =
				// 156. A shorter reply or a negative count posts no message, but the frame is
				// still freed below.
				if (nCount < 0 || 36 + nCount * 40 > length) {
					break;
				}
				String strID = m_bufferIn.GetStringFromByteBuffer(24);
				FileList.FileItem[] files = new FileList.FileItem[nCount];
				for (int i = 0; i < nCount; i++) {
					int[] handle = new int[4];
					handle[0] = m_bufferIn.GetIntFromByteBuffer();
					handle[1] = m_bufferIn.GetIntFromByteBuffer();
					handle[2] = m_bufferIn.GetIntFromByteBuffer();
					handle[3] = m_bufferIn.GetIntFromByteBuffer();
					int nRelativeData = m_bufferIn.GetIntFromByteBuffer();
					int nStartHigh = m_bufferIn.GetIntFromByteBuffer();
					int nStartLow = m_bufferIn.GetIntFromByteBuffer();
					int nEndHigh = m_bufferIn.GetIntFromByteBuffer();
					int nEndLow = m_bufferIn.GetIntFromByteBuffer();
					int[] nStartTime = new int[2];
					// Start and end each arrive as two int halves. hlCalculate combines them with
					// a fixed argument, and HL2Time expands the result into the seven-field array
					// passed to FileTime.
					p2ptransdk.hlCalculate(nStartHigh, nStartLow, 28800000, nStartTime);
					int[] nEndTime = new int[2];
					p2ptransdk.hlCalculate(nEndHigh, nEndLow, 28800000, nEndTime);
					int nFileSize = m_bufferIn.GetIntFromByteBuffer();
					int[] time = new int[7];
					p2ptransdk.HL2Time(nStartTime[1], nStartTime[0], time);
					files[i] = new FileList.FileItem();
					files[i].fileBeginTime = new FileList.FileTime(time);
					p2ptransdk.HL2Time(nEndTime[1], nEndTime[0], time);
					files[i].fileEndTime = new FileList.FileTime(time);
					files[i].nFileSize = nFileSize;
					files[i].handle = handle;
					files[i].nRelativeData = nRelativeData;
				}
				// The page is stored in the FileList singleton before the notice is posted, so a
				// receiver of MSG_GETRECORD can read it from there.
				FileList.Instant().SetSearchResult(strID, nCurrPage, nCount, files);

				NetworkMsg.MsgQueryRecord msgQueryRecord = new NetworkMsg.MsgQueryRecord();
				msgQueryRecord.strID = m_strCameraID;
				SendObject(NetworkMsg.MSG_GETRECORD, userID, msgQueryRecord);
			}
			break;
		default:
			break;
		}

		// Every path past the empty-reader check frees the frame exactly once.
		p2ptransdk.P2PReaderFreeFrame(frame);
		return 1;
	}

	public int HandleEvent() {
		long frame = p2ptransdk.P2PReaderGetFrame(m_readerEvent);
		if (frame == 0)
			return 0;
		// Only frames with zero user data are parsed; all others are just freed.
		int frameData = p2ptransdk.P2PFrameGetUserData(frame);
		if (frameData == 0) {
			int length = p2ptransdk.P2PFrameGetLength(frame);
			int msg = p2ptransdk.P2PFrameGetMsg(frame);
			switch (msg) {
				// Message 6 carries two shorts, the current and then the maximum user count. They
				// go into static fields on p2ptransdk, so every item shares them, and Stop resets
				// them to 0.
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
		// The decoder's Check, given the queued size and the receive rate, can leave frames
		// waiting in the reader. Returning 0 then counts as idle in the run loop.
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
		// Media header: a skipped short, the media type, a timestamp and a frame index, 12 bytes
		// in all. The decoder gets the buffer positioned after it, along with the full frame
		// length.
		m_bufferIn.GetShortFromByteBuffer();
		int nMediaType = m_bufferIn.GetShortFromByteBuffer();
		int timestamp = m_bufferIn.GetIntFromByteBuffer();
		int frameIndex = m_bufferIn.GetIntFromByteBuffer();
		// Only type 1 is decoded from this reader; frames of any other type are freed.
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
		// Only type 2 frames reach the audio decoder; their timestamp and index were read past
		// above.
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
	 * Must run before Start, which drains these readers and hands them to the client and the
	 * sessions.
	 */
	public int Create() {
		m_audioDecoder.Create();
		m_videoDecoder.Create();
		m_readerEvent = p2ptransdk.P2PCreateReader(100);
		m_reader = p2ptransdk.P2PCreateReader(100);
		m_reader2 = p2ptransdk.P2PCreateReader(100);
		m_readerUser = p2ptransdk.P2PCreateReader(100);
		return 0;
	}

	/**
	 * Call after Stop has ended the worker; zeroing each handle lets a repeated call skip it.
	 */
	public int Delete() {
		if (m_readerEvent != 0) {
			p2ptransdk.P2PDeleteObject(m_readerEvent);
			m_readerEvent = 0;
		}
		if (m_readerUser != 0) {
			p2ptransdk.P2PDeleteObject(m_readerUser);
			m_readerUser = 0;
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
		// Each pass gives every reader one turn, and the loop sleeps 10 ms only when all four
		// found nothing, so busy streams are polled without pause.
		while (!m_isEnd) {
			int retLocal = 0;
			retLocal += HandleEvent();
			retLocal += HandleVideo();
			retLocal += HandleAudio();
			retLocal += HandleUser();
			if (retLocal <= 0) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
		}
		// Cleared last, so the wait in Stop on this flag ends only after the loop has exited.
		m_isRunning = false;
	}

	public int Start(String strIP, String strUserName, String strCameraID, String strUserPwd, String strDevPwd, int nStream, int nUserID, CameraSDK.StreamObserver observer, Handler msgHandler) {
		m_nUserID = nUserID;
		m_strCameraID = strCameraID;
		m_msgHandler = msgHandler;

		// Three-int parameter block (2, 0, 0) passed to both sessions.
		BufferOut bi = new BufferOut(12);
		bi.SetIntToByteBuffer(2);
		bi.SetIntToByteBuffer(0);
		bi.SetIntToByteBuffer(0);
		// drain frames left from a previous run
		for (long f = p2ptransdk.P2PReaderGetFrame(m_readerUser); f != 0; f = p2ptransdk.P2PReaderGetFrame(m_readerUser)) p2ptransdk.P2PReaderFreeFrame(f);
		for (long f = p2ptransdk.P2PReaderGetFrame(m_readerEvent); f != 0; f = p2ptransdk.P2PReaderGetFrame(m_readerEvent)) p2ptransdk.P2PReaderFreeFrame(f);
		for (long f = p2ptransdk.P2PReaderGetFrame(m_reader); f != 0; f = p2ptransdk.P2PReaderGetFrame(m_reader)) p2ptransdk.P2PReaderFreeFrame(f);
		for (long f = p2ptransdk.P2PReaderGetFrame(m_reader2); f != 0; f = p2ptransdk.P2PReaderGetFrame(m_reader2)) p2ptransdk.P2PReaderFreeFrame(f);
		// The decoders get the caller's observer before any session starts filling the readers.
		m_videoDecoder.Start(observer);
		m_audioDecoder.Start(observer);

		p2ptransdk.CNetAddr addr = p2ptransdk.SplitAddr(strIP);
		// The client posts its events into m_readerEvent, which HandleEvent polls.
		m_client = p2ptransdk.P2PCreateClient(m_readerEvent, 100, 100, 10000, 0);
		p2ptransdk.P2PClientLogin(m_client, 0, addr.strIP, addr.nPort, 0, "", strUserName, strCameraID, strUserPwd, strDevPwd, 1); 
		// The media session has low part 3 and feeds m_reader with video and m_reader2 with audio.
		// The command session below has low part 5 and feeds only m_readerUser.
		m_session = p2ptransdk.P2PCreateSession(m_client, (0 << 16) + 3, m_reader, m_reader2, bi.m_pBuffer, 12, 1, nStream); 
		m_sessionUser = p2ptransdk.P2PCreateSession(m_client, (0 << 16) + 5, m_readerUser, 0, bi.m_pBuffer, 12, 40, 40); 

		// Both flags are set before the thread starts, so the loop condition holds on its first
		// check.
		m_isRunning = true;
		m_isEnd = false;
		m_thread = new Thread(this);
		m_thread.start();

		return 0;
	}

	public int Stop() {
		if (m_isEnd)
			return 0;
		// Signals the worker and waits for it to exit, still waiting if this thread is
		// interrupted. Only then are the decoders stopped and the handles freed, so the loop never
		// touches a freed handle.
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

		if (m_client != 0) {
			// The sessions are deleted before the client logs out and is deleted.
			p2ptransdk.P2PDeleteObject(m_sessionUser);
			p2ptransdk.P2PDeleteObject(m_session);
			p2ptransdk.P2PClientLogout(m_client);
			p2ptransdk.P2PDeleteObject(m_client);
			m_sessionUser = 0;
			m_session = 0;
			m_client = 0;
		}
		// Clears the shared user counts that HandleEvent set.
		p2ptransdk.m_nMaxUserCount = 0;
		p2ptransdk.m_nUserCount = 0;
		return 0;
	}
}
