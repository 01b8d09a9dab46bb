package camera.sdk.base;

import android.util.Log;

/**
 * Counts frames per second under a name. Add returns the new rate once at least a second has
 * passed since the last rate, and 0 in between.
 */
public class FrameCount
{
	private final String m_strName;
	private long m_nLastTime = 0;
	private int  m_nCount    = 0;
	private int  m_nFrameRate = 0;

	public FrameCount(String strName)
	{
		m_strName = strName;
	}

	public int Add(int nCount)
	{
		long now = System.currentTimeMillis();
		if( m_nLastTime == 0 || now < m_nLastTime )
		{
			m_nLastTime = now;
			m_nCount    = nCount;
			return 0;
		}
		m_nCount += nCount;
		long span = now - m_nLastTime;
		if( span >= 1000 )
		{
			m_nFrameRate = (int) (m_nCount * 1000L / span);
			if( m_nFrameRate == 0 )
			{
				m_nFrameRate = 1;
			}
			m_nCount    = 0;
			m_nLastTime = now;
			Log.d("FrameCount", m_strName + ":" + m_nFrameRate);
			return m_nFrameRate;
		}
		return 0;
	}

	public int GetFrameRate()
	{
		return m_nFrameRate;
	}
}
