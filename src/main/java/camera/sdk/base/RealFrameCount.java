/*
 * Estimates an average frame interval from camera timestamps. Add turns each high/low timestamp
 * pair into a span against the previous pair via p2ptransdk.GetTimeSpan. Set accumulates those
 * spans and roughly every two seconds of wall-clock time publishes a clamped average in m_span.
 */
package camera.sdk.base;

import android.util.Log;

import renvirex.sdk.p2ptransdk;

public class RealFrameCount 
{
	private long  m_nLastTime  = 0;
	private int   m_nFrameCount= 0;
	private int   m_nTotalSpan = 0 ;
	public  int   m_span = 40;
	public  int   m_nHighTime  = 0;
	public  int   m_nLowTime   = 0;
	public int Reset()
	{		
		m_nTotalSpan = 0;
		m_nFrameCount= 0;
		m_nLastTime  = 0;
		m_span = 40;
		m_nHighTime = 0;
		m_nLowTime = 0;
		return 0;
	}
	
	public int Set(int span)
	{
		m_nTotalSpan += span;
		m_nFrameCount ++;
		long now     = System.currentTimeMillis();
		if( m_nLastTime == 0 )
		{
			m_nLastTime = now;
			return 0;
		}
		long timeSpan  = now-m_nLastTime;
		if( timeSpan < 0 )
		{
			m_nLastTime = now;
			return 0;
		}
		// Once more than 2000 ms have passed, the mean span is clamped to 25–200 and the
		// accumulators restart; e.g. spans of 30 and 50 give m_span 40.
		if( timeSpan > 2000 )
		{
			int s    = m_nTotalSpan/m_nFrameCount;
			if( s < 25 )
			{
				m_span   = 25;
			}
			else if( s > 200 )
			{
				m_span   = 200;
			}
			else 
			{
				m_span = s;
			}
			m_nFrameCount = 0;
			m_nTotalSpan  = 0;
			m_nLastTime   = now;
			return 1;
		}
		return 0;
	}
	
	public int Add( int nHighTime, int nLowTime)
	{
		// Zero high and low words mean no stamp is stored yet, so the first call only records it.
		// Later spans outside 0–2000 are skipped but still advance the stored stamp.
		if( m_nHighTime == 0 && m_nLowTime == 0 )
		{
			m_nHighTime = nHighTime;
			m_nLowTime  = nLowTime;
			m_nFrameCount = 0;
			return 0;
		}
		int span   = p2ptransdk.GetTimeSpan(nHighTime, nLowTime, m_nHighTime, m_nLowTime);
		
		Log.d("RealFrame", span+","+nHighTime+","+nLowTime+","+m_nHighTime+","+m_nLowTime);
		
		if( span <= 2000 && span >= 0 )
		{
			Set( span );
		}
		m_nHighTime = nHighTime;
		m_nLowTime  = nLowTime;
		return 0;
	}
}
