/*
 * Receives one audio-only stream from a native P2P reader, records each audio frame and decodes it
 * natively to raw samples for the observer. Create makes the reader. Start creates the frame
 * decoder and the session, then starts the worker thread. Stop joins that thread before deleting
 * the decoder and the session, and Delete frees the reader. The worker keeps calling HandleStream,
 * which reuses m_bufferIn first for the incoming frame and then for the decoder's result header.
 */
package camera.sdk.p2p.live;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;
import camera.sdk.base.BufferOut;
import camera.sdk.p2p.live.record.RecordItem;

import renvirex.sdk.p2ptransdk;

public class AudioStreamItem implements Runnable{

	private static final int BUFFER_SIZE = 2048;
	BufferIn m_bufferIn = new BufferIn(BUFFER_SIZE);
	private byte[] m_bufferByte = new byte[BUFFER_SIZE];
	private long m_frameAudioDecoder = 0;
	private long m_session = 0;
	private long m_client = 0;	
	private long m_reader = 0;
	
	private int m_nUserID = 0;
	
	private boolean m_isRunning = false;
	private volatile boolean m_isEnd = true;
	private Thread m_thread = null;
	
	private CameraSDK.StreamObserver m_observer = null;
	public RecordItem m_recordItem = null;
	
	/**
	 * Takes one frame and returns 0 if the reader is empty. Otherwise it returns 1 after freeing
	 * the frame, whether or not the frame produced audio.
	 */
	public int HandleStream() {
		long frame = p2ptransdk.P2PReaderGetFrame(m_reader);
		if (frame == 0) {
			return 0;
		}
		int len = p2ptransdk.P2PFrameGetLength(frame);
		// Oversized frames are dropped: a 3000-byte frame is freed and still counts as handled, so
		// the loop does not sleep.
		if (len < 0 || len > BUFFER_SIZE) {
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
			// Eight more header bytes are skipped, but the recorder and the decoder still get the
			// whole frame from offset 0.
			m_bufferIn.GetbyteFromByteBuffer();
			m_bufferIn.GetbyteFromByteBuffer();
			m_bufferIn.GetbyteFromByteBuffer();
			m_bufferIn.GetbyteFromByteBuffer();
			m_bufferIn.GetIntFromByteBuffer();
			
			m_recordItem.PushAudio(timestamp,length,m_bufferIn.m_pBuffer,0,len);
			if (p2ptransdk.P2PFrameDecode(m_frameAudioDecoder, m_bufferIn.m_pBuffer, 0,len) > 0) {
				int headlen = p2ptransdk.P2PGetResultHeaderLength(m_frameAudioDecoder);
				
				// The result header is copied into m_bufferIn, so its length must also fit within
				// BUFFER_SIZE.
				if (headlen >= 0 && headlen <= BUFFER_SIZE) {
					// read the decoded result header
					m_bufferIn.Reset();
					p2ptransdk.P2PGetResultHeader(m_frameAudioDecoder, m_bufferIn.m_pBuffer, headlen);
					m_bufferIn.GetShortFromByteBuffer();
					m_bufferIn.GetShortFromByteBuffer();
					m_bufferIn.GetIntFromByteBuffer();
					m_bufferIn.GetIntFromByteBuffer();
					m_bufferIn.GetbyteFromByteBuffer();
					// Of the result header, only sampleRate, bitWidth and the byte count length2
					// are used; the other fields are read and discarded.
					byte sampleRate = m_bufferIn.GetbyteFromByteBuffer();
					byte bitWidth = m_bufferIn.GetbyteFromByteBuffer();
					m_bufferIn.GetbyteFromByteBuffer();
					int length2 = m_bufferIn.GetIntFromByteBuffer();
					// Samples reach the observer only if they fit in m_bufferByte. m_observer is
					// set by Start and must be non-null.
					if (length2 >= 0 && length2 <= m_bufferByte.length) {
						p2ptransdk.P2PGetResultByteData(m_frameAudioDecoder,m_bufferByte , length2);
						m_observer.OnAudioData(m_bufferByte, length2, sampleRate, bitWidth, m_nUserID);
					}
				}
			}
		}
		
		p2ptransdk.P2PReaderFreeFrame(frame);
			
		return 1;
	}
	
	public int Create() {
		m_reader = p2ptransdk.P2PCreateReader(100);
		return 0;
	}
	
	public int Delete() {
		if (m_reader != 0) {
			p2ptransdk.P2PDeleteObject(m_reader);
			m_reader = 0;
		}	
		return 0;
	}
	
	public void run() {
		int ret = 1;
		while (!m_isEnd) {
			ret = HandleStream();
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
		m_observer = observer;
		m_client = client;
		m_recordItem = recordItem;
		
		BufferOut bufferOut = new BufferOut(12);
		bufferOut.SetIntToByteBuffer(2);
		bufferOut.SetIntToByteBuffer(0);		
		bufferOut.SetIntToByteBuffer(0);
		
		// drain frames left over from a previous session
		long leftover;
		while ((leftover = p2ptransdk.P2PReaderGetFrame(m_reader)) != 0) {
			p2ptransdk.P2PReaderFreeFrame(leftover);
		}
		
		// A new decoder is created on each Start and deleted in Stop, so each session begins with
		// a fresh one.
		m_frameAudioDecoder = p2ptransdk.P2PCreateFrameDecoder(10, 0, 1024 * 10);
		// The low 16 bits are 4 here, not 1 as in the AV stream, so channel 3 gives 196612. Only
		// one reader is passed, and 0 fills the second reader slot.
		m_session = p2ptransdk.P2PCreateSession(m_client, (channel << 16) + 4,m_reader,0,bufferOut.m_pBuffer, 12, 1,flag);
		
		m_isRunning = true;
		m_isEnd = false;
		m_thread = new Thread(this);
		m_thread.start();
		return 0;
	}
	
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
		// The decoder is deleted only after the worker has exited, because HandleStream uses it.
		if (m_frameAudioDecoder != 0) {
			p2ptransdk.P2PDeleteFrameDecoder(m_frameAudioDecoder);
			m_frameAudioDecoder = 0;
		}
		if (m_session != 0) {
			p2ptransdk.P2PDeleteObject(m_session);
			m_session = 0;
		}  
		
		return 0;
	}
}
