package camera.sdk.base;

/**
 * Reads the fields of a frame that the native SDK wrote into m_pBuffer, in order from m_nPos.
 * Numbers are little-endian, as the native structures lay them out; strings are fixed-size fields
 * ending at their first zero byte.
 */
public class BufferIn
{
	public byte[] m_pBuffer;
	public int    m_nPos = 0;

	public BufferIn(int nSize)
	{
		m_pBuffer = new byte[nSize];
	}

	/** Reading starts again at the first byte. */
	public void Reset()
	{
		m_nPos = 0;
	}

	/** Copies nLength bytes of pData to the start of the buffer and resets the read position. */
	public void FillBuffer(byte[] pData, int nLength)
	{
		if( nLength > m_pBuffer.length )
		{
			m_pBuffer = new byte[nLength];
		}
		System.arraycopy(pData, 0, m_pBuffer, 0, nLength);
		m_nPos = 0;
	}

	public byte GetbyteFromByteBuffer()
	{
		return m_pBuffer[m_nPos++];
	}

	public short GetShortFromByteBuffer()
	{
		int v = (m_pBuffer[m_nPos] & 0xff) | ((m_pBuffer[m_nPos + 1] & 0xff) << 8);
		m_nPos += 2;
		return (short) v;
	}

	public int GetIntFromByteBuffer()
	{
		int v = (m_pBuffer[m_nPos] & 0xff)
				| ((m_pBuffer[m_nPos + 1] & 0xff) << 8)
				| ((m_pBuffer[m_nPos + 2] & 0xff) << 16)
				| ((m_pBuffer[m_nPos + 3] & 0xff) << 24);
		m_nPos += 4;
		return v;
	}

	/** A field of nLength bytes; the text ends at its first zero byte. */
	public String GetStringFromByteBuffer(int nLength)
	{
		int end = m_nPos;
		int limit = m_nPos + nLength;
		while( end < limit && m_pBuffer[end] != 0 )
		{
			end++;
		}
		String s = new String(m_pBuffer, m_nPos, end - m_nPos);
		m_nPos = limit;
		return s;
	}

	/** A copy of the next nLength bytes. */
	public byte[] GetBufferFromByteBuffer(int nLength)
	{
		byte[] b = new byte[nLength];
		System.arraycopy(m_pBuffer, m_nPos, b, 0, nLength);
		m_nPos += nLength;
		return b;
	}
}
