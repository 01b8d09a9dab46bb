/*
 * Turns encoded audio frames from a BufferIn into PCM through a native frame decoder and hands
 * each frame to the StreamObserver given to Start. Start must run before Decode, which uses the
 * observer, output buffer and decoder handle it sets.
 */
package camera.sdk.base.audio.decoder;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;
import camera.sdk.base.GlobalData;

import renvirex.sdk.p2ptransdk;

public class AudioDecoder {
    private byte[] m_bufferByte = null;
    private long m_frameAudioDecoder = 0;
    private CameraSDK.StreamObserver m_observer = null;

    public AudioDecoder() {
    }

    public int Start(CameraSDK.StreamObserver observer) {

        m_observer = observer;
        m_bufferByte = new byte[GlobalData.m_nBufferSize * 3];
        m_frameAudioDecoder = p2ptransdk.P2PCreateFrameDecoder(10, 0, 1024 * 10);
        return 0;
    }

    public int Stop() {
        if (m_frameAudioDecoder != 0) {
            p2ptransdk.P2PDeleteFrameDecoder(m_frameAudioDecoder);
            m_frameAudioDecoder = 0;
        }
        return 0;
    }

    public int Decode(BufferIn buffer, int nSize, int nTimestamp) {
        // These fields are read and dropped; P2PFrameDecode still gets m_pBuffer from offset 0,
        // and the caller's nTimestamp reaches the observer.
        buffer.GetbyteFromByteBuffer();		//nSync
        buffer.GetbyteFromByteBuffer();		//nVersion
        buffer.GetbyteFromByteBuffer();		//nTimestamp
        buffer.GetbyteFromByteBuffer();		//nIFrame
        buffer.GetIntFromByteBuffer();					//nBytes

        int l = p2ptransdk.P2PFrameDecode(m_frameAudioDecoder, buffer.m_pBuffer, 0, nSize);
        if (l > 0) {
            l = p2ptransdk.P2PGetResultHeaderLength(m_frameAudioDecoder);
            // The result header is copied into the same array the input used, after Reset, then
            // parsed.
            buffer.Reset();
            p2ptransdk.P2PGetResultHeader(m_frameAudioDecoder, buffer.m_pBuffer, l);

            buffer.GetShortFromByteBuffer();		//wFormatTag
            buffer.GetShortFromByteBuffer();		//wBitsPerSample

            buffer.GetIntFromByteBuffer();		//nSamplesPerSec
            buffer.GetIntFromByteBuffer(); 		//nAvgBytesPerSec

            buffer.GetbyteFromByteBuffer(); 	//nLength
            byte nChannelCount = buffer.GetbyteFromByteBuffer(); 	//nChannelCount
            byte nSampleBits = buffer.GetbyteFromByteBuffer();
            buffer.GetbyteFromByteBuffer(); //nFrameDataType
            nSize = buffer.GetIntFromByteBuffer(); 			//nSize
            // Out-of-range sizes drop the frame, keeping the copy inside m_bufferByte.
            if (nSize < 0 || nSize > m_bufferByte.length)
                return 0;

            p2ptransdk.P2PGetResultByteData(m_frameAudioDecoder, m_bufferByte, nSize);


            // m_bufferByte is reused on every call, so the observer must copy data it keeps.
            m_observer.OnAudioData(m_bufferByte, nSize, nChannelCount, nSampleBits, nTimestamp);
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
