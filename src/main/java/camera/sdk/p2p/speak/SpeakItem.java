/*
 * Sends captured audio to a device. Start creates an encoder and a session on an existing client,
 * and each capture callback encodes its block and sends it over that session. Stop releases both,
 * and Start must run before captures arrive.
 */
package camera.sdk.p2p.speak;

import camera.sdk.base.BufferOut;
import camera.sdk.base.audio.AudioCapture;

import renvirex.sdk.p2ptransdk;

public class SpeakItem implements AudioCapture.IAudioCaptureNotify {
	private long m_hAE = 0;
	private int m_nSpeakAudioType = 0;
	private int m_nUserID = 0;
	private long m_session = 0;
	private long m_client = 0;

	@Override
	public int OnAudioCapture(byte[] pData, int flags) {
		// The output buffer is half the input length; AEEncode returns the number of bytes
		// written, and only that many are sent.
		byte[] buffer = new byte[pData.length / 2];
		int ret = p2ptransdk.AEEncode(m_hAE, pData, buffer, pData.length);
		p2ptransdk.P2PSessionSend(m_session, buffer, ret, 1);
		return 0;
	}

	public int Start(long client, int nChannelID, int userID, int nStream, int nSpeakAudioType) {
		m_nUserID = userID;
		m_client = client;
		
		BufferOut bi = new BufferOut(4);
		bi.SetIntToByteBuffer(1);
		m_nSpeakAudioType = nSpeakAudioType;
		
		m_hAE = p2ptransdk.AECreate(m_nSpeakAudioType, 3096);

		// The channel ID goes in the upper 16 bits and 2 in the lower, so channel 1 gives 65538.
		m_session = p2ptransdk.P2PCreateSession(m_client, (nChannelID << 16) + 2, 0, 0, bi.m_pBuffer, 4, nStream, 1);
		return 0;
	}

	public int Stop() {
		// The session is deleted only when one exists; the encoder is freed either way.
		if (m_session != 0)
			p2ptransdk.P2PDeleteObject(m_session);
		m_session = 0;
		
		if (m_hAE != 0)
			p2ptransdk.AEDelete(m_hAE);
		m_hAE = 0;
		return 0;
	}

	public int Create() {
		return 0;
	}

	public int Delete() {
		return 0;
	}
}
