/*
 * Wraps a native frame decoder from p2ptransdk for H.264 and H.265 streams and passes its output
 * to a YUVItem display thread. Decode reads a header from each buffer and scans the NAL units from
 * offset 28 for parameter sets. When the encode type, a parameter set or the resolution changes,
 * it recreates the native decoder and restarts the thread. Check tunes the display pacing from the
 * backlog and returns true when the native decoder has no result header waiting. Start sets the
 * observer before Decode runs, and Stop halts the thread before deleting the native handle.
 */
package camera.sdk.base.video.softdecoder;

import android.util.Log;

import java.util.Arrays;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;
import camera.sdk.base.FrameCount;
import camera.sdk.base.RealFrameCount;
import camera.sdk.base.video.VideoDecoder;

import renvirex.sdk.p2ptransdk;

public class VideoSoftDecoder implements VideoDecoder {
	int m_nEncodeType = 0;
	byte[] m_sps = null;
	byte[] m_pps = null;
	byte[] m_vps = null;
	/**
	 * When set, the next Decode rebuilds the native decoder and then clears this flag. Start sets
	 * it, so the first Decode always rebuilds.
	 */
	private boolean m_bSPSorPPSChanaged = true;
	private int m_nWidth = 0, m_nHeight = 0;

	RealFrameCount m_realFrameCount = new RealFrameCount();

	private FrameCount m_frameBufferSize = new FrameCount("Buffer");
	private FrameCount m_frameCount = new FrameCount("Decode");

	private YUVItem m_yuvItem = new YUVItem();
	private long m_frameVideoDecoder = 0;
	CameraSDK.StreamObserver m_observer = null;

	@Override
	public int Create() {
		m_yuvItem.Create();
		return 0;
	}

	@Override
	public int Delete() {
		m_yuvItem.Delete();
		return 0;
	}

	@Override
	public int Start(CameraSDK.StreamObserver observer) {
		m_realFrameCount.Reset();
		m_observer = observer;
		m_bSPSorPPSChanaged = true;
		// Type 1 is what GetEncodeType(0) gives for the initial m_nEncodeType.
		m_frameVideoDecoder = p2ptransdk.P2PCreateFrameDecoder(1, 100, 512000);
		m_yuvItem.Start(m_frameVideoDecoder, m_observer);
		return 0;
	}

	@Override
	public int Stop() {
		// The thread is stopped first so it no longer polls the handle once it is deleted.
		m_yuvItem.Stop();
		if (m_frameVideoDecoder != 0) {
			p2ptransdk.P2PDeleteFrameDecoder(m_frameVideoDecoder);
			m_frameVideoDecoder = 0;
		}
		return 0;
	}

	// Returns true for NAL units that carry picture data; parameter sets
	// only update the stored state.
	public boolean CheckDecode(int encodeType, byte[] buffer, int nStart,
			int nLen) {
		int nFrameType;
		if (encodeType == 0) {
			// h264
			nFrameType = buffer[nStart + 4] & 0x1f;
			switch (nFrameType) {
			case 6:
				break;
			case 7: {
				// sps
				int[] nWidth = new int[1];
				int[] nHeight = new int[1];
				p2ptransdk.getresolution(1, buffer,
						nStart, nLen, nWidth, nHeight);
				// For H.264 only a resolution change marks the stream as changed; the SPS bytes
				// are not kept.
				if (m_nWidth != nWidth[0] || m_nHeight != nHeight[0]) {
					m_nWidth = nWidth[0];
					m_nHeight = nHeight[0];
					m_bSPSorPPSChanaged = true;
				}
			}
				break;
			case 5:
			case 1:
				return true;
			default:
				break;
			}

		} else {
			// h265
			nFrameType = (buffer[nStart + 4] & 0x7e) >> 1;
			switch (nFrameType) {
			case 32:
				// vps
				if (m_vps == null) {
					m_vps = new byte[nLen];
					for (int i = 0; i < nLen; i++)
						m_vps[i] = buffer[nStart + i];
					m_bSPSorPPSChanaged = true;
				} else {
					// A length mismatch triggers on the first byte, so the stored copy is replaced
					// and the flag is set.
					for (int i = 0; i < nLen; i++) {
						if (nLen != m_vps.length || buffer[nStart + i] != m_vps[i]) {
							m_bSPSorPPSChanaged = true;
							Log.d("HardwaredDecoder", "vps changed!");
							m_vps = Arrays.copyOfRange(buffer, nStart, nStart + nLen);
							break;
						}
					}
				}
				break;
			case 33:
				// sps
				if (m_sps == null) {
					m_sps = new byte[nLen];
					for (int i = 0; i < nLen; i++)
						m_sps[i] = buffer[nStart + i];
					int[] nWidth = new int[1];
					int[] nHeight = new int[1];
					// Width and height are read here only for the first H.265 SPS.
					p2ptransdk.getresolution(2, buffer,
							nStart, nLen, nWidth, nHeight);
					m_nWidth = nWidth[0];
					m_nHeight = nHeight[0];
					m_bSPSorPPSChanaged = true;
				} else {
					for (int i = 0; i < nLen; i++) {
						if (nLen != m_sps.length || buffer[nStart + i] != m_sps[i]) {
							m_bSPSorPPSChanaged = true;
							Log.d("HardwaredDecoder", "sps changed!");
							m_sps = Arrays.copyOfRange(buffer, nStart, nStart + nLen);
							break;
						}
					}
				}
				break;
			case 34:
				// pps
				if (m_pps == null) {
					m_pps = new byte[nLen];
					for (int i = 0; i < nLen; i++)
						m_pps[i] = buffer[nStart + i];
					m_bSPSorPPSChanaged = true;
				} else {
					for (int i = 0; i < nLen; i++) {
						if (nLen != m_pps.length || buffer[nStart + i] != m_pps[i]) {
							m_bSPSorPPSChanaged = true;
							Log.d("HardwaredDecoder", "pps changed!");
							m_pps = Arrays.copyOfRange(buffer, nStart, nStart + nLen);
							break;
						}
					}
				}
				break;
			case 1:
			case 19:
				return true;
			case 39:
			default:
				break;
			}
		}
		return false;
	}

	@Override
	public boolean Check(int nFrameNumber, int nSize) {
		if (m_frameBufferSize.Add(1) > 0) {
			// Converts bytes to kilobits, e.g. 64000 * 8 / 1024 = 500.
			p2ptransdk.SetBitrate(nSize * 8 / 1024);
			p2ptransdk.SetStreamBufferSize(nFrameNumber);
			// With a span of 40 and 10 frames waiting, deltatime is 8 and the count becomes 6, so
			// YUVItem waits at least 30 ms between frames. Exactly one waiting frame leaves the
			// count unchanged.
			int deltatime = m_realFrameCount.m_span / 5;
			p2ptransdk.m_nFrameCycle = m_realFrameCount.m_span;
			// the more frames are waiting, the shorter the display interval
			if (nFrameNumber > 20) {
				m_yuvItem.m_nMaxDisplayCount = deltatime - 3;
			} else if (nFrameNumber > 5) {
				m_yuvItem.m_nMaxDisplayCount = deltatime - 2;
			} else if (nFrameNumber > 1) {
				m_yuvItem.m_nMaxDisplayCount = deltatime - 1;
			} else if (nFrameNumber == 0)
				m_yuvItem.m_nMaxDisplayCount = deltatime + 1;

			p2ptransdk.m_nDisplayCount = m_yuvItem.m_nMaxDisplayCount;
			Log.d("RealFrameCount", "Video:" + m_yuvItem.m_nMaxDisplayCount);
		}
		return p2ptransdk.P2PGetResultHeaderLength(m_frameVideoDecoder) <= 0;
	}

	public int DecodeSPSAndPPS(int nEncodeType, byte[] buffer, int nStart,
			int nEnd) {
		int nSize;
		do {
			// When no further NAL boundary is found, the rest up to nEnd is treated as the last
			// unit. The loop stops once 4 or fewer bytes remain.
			nSize = p2ptransdk.getnextnal(buffer, nStart, nEnd);
			if (nSize <= 0) {
				nSize = nEnd - nStart;
				CheckDecode(nEncodeType, buffer, nStart, nSize);
				return 0;
			}

			CheckDecode(nEncodeType, buffer, nStart, nSize);
			nStart += (nSize);
		} while ((nEnd - nStart) > 4);
		return 0;
	}

	@Override
	public int Decode(BufferIn bufferIn, int dataID, int timestamp,
			int nDataLen, int grpid) {
		// The encode type sits in the high byte of the first short, e.g. 0x0100 >> 8 = 1, which
		// maps to decoder type 3.
		int encodetype = bufferIn.GetShortFromByteBuffer();
		bufferIn.GetShortFromByteBuffer();

		bufferIn.GetIntFromByteBuffer();
		bufferIn.GetIntFromByteBuffer();
		bufferIn.GetIntFromByteBuffer();

		encodetype >>= 8;
		if (m_nEncodeType != encodetype) {
			Stop();
			m_frameVideoDecoder = p2ptransdk.P2PCreateFrameDecoder(
					GetEncodeType(encodetype),
					100,
					512000);
			m_yuvItem.Start(m_frameVideoDecoder, m_observer);
			m_bSPSorPPSChanaged = true;
			m_nEncodeType = encodetype;
		}
		// the video payload starts at offset 28
		DecodeSPSAndPPS(m_nEncodeType, bufferIn.m_pBuffer,
				28, nDataLen);
		if (m_bSPSorPPSChanaged) {
			Stop();
			m_frameVideoDecoder = p2ptransdk.P2PCreateFrameDecoder(
					GetEncodeType(m_nEncodeType),
					100, 512000);

			m_yuvItem.Start(m_frameVideoDecoder, m_observer);
			m_bSPSorPPSChanaged = false;
		}

		m_realFrameCount.Add(dataID, timestamp);

		p2ptransdk.P2PSetYOffset(m_frameVideoDecoder, 0);

		// The whole buffer from offset 0, header included, goes to the native decoder. nDataLen is
		// therefore an end offset, as it is in the scan above.
		int result = p2ptransdk.P2PFrameDecode(m_frameVideoDecoder,
				bufferIn.m_pBuffer, 0, nDataLen);

		if (result > 0) {
			// The frame rate is reported only after a successful decode, and only when the counter
			// returns a positive value.
			int fps = m_frameCount.Add(1);
			if (fps > 0) {
				p2ptransdk.SetFrameRate(m_frameCount.GetFrameRate());
			}
		}
		return 0;
	}

	// maps the stream's encode type to the decoder's type id
	public int GetEncodeType(int nEncodeType) {
		switch (nEncodeType) {
		case 0:
			return 1;
		case 1:
			return 3;
		case 2:
			return 5;
		default:
			return 0;
		}
	}

}
