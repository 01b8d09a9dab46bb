package camera.sdk.base;

/**
 * Builds the bytes of a frame for the native SDK in m_pBuffer; m_nPos is the length written so
 * far. Numbers are little-endian, as the native structures lay them out.
 */
public class BufferOut
{
	public byte[] m_pBuffer;
	public int    m_nPos = 0;

	public BufferOut(int nSize)
	{
		m_pBuffer = new byte[nSize];
	}

	/** Writing starts again at the first byte. */
	public void Reset()
	{
		m_nPos = 0;
	}

	public void SetIntToByteBuffer(int nValue)
	{
		Ensure(4);
		m_pBuffer[m_nPos]     = (byte) nValue;
		m_pBuffer[m_nPos + 1] = (byte) (nValue >> 8);
		m_pBuffer[m_nPos + 2] = (byte) (nValue >> 16);
		m_pBuffer[m_nPos + 3] = (byte) (nValue >> 24);
		m_nPos += 4;
	}

	public void SetByteArrayToByteBuffer(byte[] pData, int nStart, int nLength)
	{
		Ensure(nLength);
		System.arraycopy(pData, nStart, m_pBuffer, m_nPos, nLength);
		m_nPos += nLength;
	}

	private void Ensure(int nMore)
	{
		if( m_nPos + nMore > m_pBuffer.length )
		{
			byte[] b = new byte[Math.max(m_pBuffer.length * 2, m_nPos + nMore)];
			System.arraycopy(m_pBuffer, 0, b, 0, m_nPos);
			m_pBuffer = b;
		}
	}
}
