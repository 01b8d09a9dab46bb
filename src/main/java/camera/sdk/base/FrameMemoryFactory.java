package camera.sdk.base;

/**
 * A pool of equal frame buffers. GetMemory hands out the index of a free slot, FreeMemory gives it
 * back, so the buffers are reused rather than allocated per frame.
 */
public class FrameMemoryFactory
{
	public static class FrameMemory
	{
		public byte[]  m_buffer;
		public boolean m_isUsed = false;
	}

	private final int m_nBlockSize;
	public FrameMemory[] m_memory = new FrameMemory[0];

	public FrameMemoryFactory(int nBlockSize)
	{
		m_nBlockSize = nBlockSize;
	}

	public synchronized int Create(int nCount)
	{
		m_memory = new FrameMemory[nCount];
		for( int i = 0; i < nCount; i++ )
		{
			m_memory[i] = new FrameMemory();
			m_memory[i].m_buffer = new byte[m_nBlockSize];
		}
		return 0;
	}

	/** The index of a free slot of at least nLength bytes, or -1 when none is free or it is too long. */
	public synchronized int GetMemory(int nLength)
	{
		if( nLength > m_nBlockSize )
		{
			return -1;
		}
		for( int i = 0; i < m_memory.length; i++ )
		{
			if( !m_memory[i].m_isUsed )
			{
				m_memory[i].m_isUsed = true;
				return i;
			}
		}
		return -1;
	}

	public synchronized void FreeMemory(int nIndex)
	{
		if( nIndex >= 0 && nIndex < m_memory.length )
		{
			m_memory[nIndex].m_isUsed = false;
		}
	}

	public synchronized void FreeAllMemory()
	{
		for( FrameMemory m : m_memory )
		{
			m.m_isUsed = false;
		}
	}

	public synchronized void Delete()
	{
		m_memory = new FrameMemory[0];
	}
}
