/*
 * Wraps an Android MediaCodec video/avc decoder. Start configures it from the sps and pps arrays
 * and sizes the frame buffers. Decode queues one compressed frame, and output is drained either
 * with GetData, which converts a semi-planar frame to I420 bytes, or with RenderData, which sends
 * it to the Surface. Stop releases the codec.
 */
package camera.sdk.base.video.harddecoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

public class HardwareDecoder {

	private MediaCodec m_mediaCodec;

	static final int COLOR_FormatYUV420Flexible = 0x7F420888;


	int m_width = 0;
	int m_height = 0;


	private byte[] m_yuv;
	private byte[] m_uv;





	public static boolean m_bSupportH264 = false;
	public static boolean m_bSurface = true;




	public static int LoadDecoder()
	{
		
		int numCodecs = MediaCodecList.getCodecCount();
		// Sets m_bSupportH264 if any codec whose isEncoder() is true lists video/avc; nothing here
		// clears it.
		for (int i = 0; i < numCodecs; i++) {
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

			boolean isEncoder = codecInfo.isEncoder();
			if (isEncoder) {
				String[] types = codecInfo.getSupportedTypes();
				for (int j = 0; j < types.length; j++) {
					String type = types[j];
					if (type.equalsIgnoreCase("video/avc")) {
						m_bSupportH264 = true;

					}

				}
			}
		}
		return 0;
	}

	public int Create(Handler uiHandler) {

		return 0;
	}

	public int Start(byte[] sps, byte[] pps, int width, int height, int colorFormat, Surface surface) {
		m_width = width;
		m_height = height;

		int frameSize = m_width * m_height;
		// For 640x480, frameSize is 307200, so m_yuv holds 460800 bytes and m_uv 153600.
		m_yuv = new byte[frameSize * 3 / 2];
		m_uv = new byte[frameSize / 2];

		try {
			m_mediaCodec = MediaCodec.createDecoderByType("video/avc");

			MediaFormat mediaformat = MediaFormat.createVideoFormat("video/avc", width, height);
			mediaformat.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
			if (pps != null)
				mediaformat.setByteBuffer("csd-1", ByteBuffer.wrap(pps));

			mediaformat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
			// Without a surface, semi-planar output is requested, the only format GetData
			// converts.
			if (surface == null) {
				mediaformat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
			} else {
				mediaformat.setInteger(MediaFormat.KEY_COLOR_FORMAT, COLOR_FormatYUV420Flexible);
			}

			m_mediaCodec.configure(mediaformat, surface, null, 0);
			m_mediaCodec.start();

		} catch (Exception e) {
			// On failure the codec is released and nulled, so IsStarted returns false.
			if (m_mediaCodec != null) {
				m_mediaCodec.release();
				m_mediaCodec = null;
			}
			return -1;
		}

		return 0;
	}

	public boolean IsStarted() {
		if (m_mediaCodec == null) {
			return false;
		}
		return true;
	}

	public int Delete() {

		return 0;
	}

	public int Stop() {
		if (m_mediaCodec == null) {
			return 0;
		}

		m_mediaCodec.stop();
		m_mediaCodec.release();
		m_mediaCodec = null;

		return 0;
	}

	public int Decode(byte[] pbuffer, int offset, int nSize) {

		// The timeout is in microseconds, so this waits up to one second before giving up with 0.
		int inputBufferIndex = m_mediaCodec.dequeueInputBuffer(1000000);
		if (inputBufferIndex < 0)
			return 0;

		ByteBuffer[] inputBuffers = m_mediaCodec.getInputBuffers();
		Log.d("HardwareDecoder", "inputBuffers:" + inputBuffers.length);


		ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];

		inputBuffer.clear();
		inputBuffer.put(pbuffer, offset, nSize);
		m_mediaCodec.queueInputBuffer(inputBufferIndex, 0, nSize, System.currentTimeMillis(), 0);


		return 1;
	}

	public byte[] GetData() {
		MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
		// Non-blocking; negative results, including format-change notices, yield null.
		int outputBufferIndex = m_mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
		if (outputBufferIndex < 0)
			return null;


		int key = m_mediaCodec.getOutputFormat().getInteger(MediaFormat.KEY_COLOR_FORMAT);

		if (key == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {

			int yLength = m_width * m_height;


			ByteBuffer outputBuffer = m_mediaCodec.getOutputBuffers()[outputBufferIndex];

			outputBuffer.position(bufferInfo.offset);
			outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

			// Reads width*height luma then width*height/2 chroma bytes, so shorter output throws
			// BufferUnderflowException.
			outputBuffer.get(m_yuv, 0, yLength);
			outputBuffer.get(m_uv, 0, m_uv.length);
			// de-interleave the NV12 chroma plane into separate U and V planes (I420)
			for (int j = 0, i = 0; j < yLength / 4; j++, i++) {
				// For a 4x2 frame, yLength is 8: uv[0] and uv[2] go to 8 and 9, uv[1] and uv[3] to
				// 10 and 11.
				m_yuv[i + yLength] = m_uv[j * 2];
				m_yuv[i + yLength + yLength / 4] = m_uv[j * 2 + 1];
			}

			m_mediaCodec.releaseOutputBuffer(outputBufferIndex, true);
			Log.d("HardDec", "dequeueOutputBuffer " + System.currentTimeMillis() + " " + bufferInfo.presentationTimeUs + " " + (System.currentTimeMillis() - bufferInfo.presentationTimeUs));
			// The same array returns each call, so the next call overwrites it.
			return m_yuv;
		}
		m_mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
		return null;
	}

	public int RenderData() {
		MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
		int outputBufferIndex = m_mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
		if (outputBufferIndex < 0)
			return 0;
		// Sends the frame to the Surface; 1 means one was released, 0 none ready.
		m_mediaCodec.releaseOutputBuffer(outputBufferIndex, true);
		return 1;
	}
}
