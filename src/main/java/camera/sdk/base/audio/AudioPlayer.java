/*
 * Plays audio pushed from another thread. SendData prefixes each chunk with an 8-byte header
 * holding a sample-rate index and a channel type, and PushData copies it into a pooled
 * FrameMemoryFactory block queued in m_queuePicture. The worker thread started by Start takes the
 * queue head and rebuilds the AudioTrack whenever the header's rate or channels change. It then
 * plays the payload as 640-byte packets run through AudioProcess.Farend and frees the block. Stop
 * ends the thread, clears the queue, and releases the track and the pool.
 */
package camera.sdk.base.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import camera.sdk.base.BufferIn;
import camera.sdk.base.BufferOut;
import camera.sdk.base.FrameMemoryFactory;

import java.util.LinkedList;
import java.util.Queue;

public class AudioPlayer implements Runnable
{
	private BufferIn   m_bufferIn  = null;
	private BufferOut  m_bufferOut = null;
	
	/**
	 * Staging area where payload bytes gather until whole 640-byte packets can be played; m_length
	 * counts the bytes it holds.
	 */
	private byte        []m_buffer = new byte[8192];
	private byte        []m_packet = new byte[640];
	
	private int m_length = 0;
	private volatile boolean m_isRunning      = false;
	private volatile boolean m_isEnd          = true;
	private Thread  m_thread         = null;
	
	public Queue<CAudioFrame> m_queuePicture = new LinkedList<CAudioFrame>();
	private FrameMemoryFactory m_memoryFactory = new FrameMemoryFactory(8192);
	/**
	 * Queue entry that points into a pool block: m_nLength includes the 8-byte header, and
	 * m_nIndex names the block to free.
	 */
	public class CAudioFrame
	{
		CAudioFrame()
		{
		}
		public int GetType(){return 0;}
		private int    m_nLength;
		private byte [] m_data;
		private int    m_nIndex;
	}
	
	/**
	 * Front and Pop lock the same monitor as SendData, so reading the queue here never overlaps an
	 * add made through SendData.
	 */
	synchronized CAudioFrame Front()
	{
		if( m_queuePicture.size() > 0 )
		{
			return m_queuePicture.peek();
		}
		return null;
	}
	
	synchronized int Pop()
	{
		if( m_queuePicture.size() > 0 )
		{
			m_queuePicture.poll();
		}
		return 0;
	}	
	
	private int m_nFrequency = 8000;
	private int m_nChannel   = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private int m_nSampBit   = AudioFormat.ENCODING_PCM_16BIT;
	
	private byte[]      m_out        = new byte[2048];
	private AudioTrack  m_AudioTrack = null;
	public int StartPlay()
    {       	   	
    	int AudioBufSize = AudioTrack.getMinBufferSize(m_nFrequency, m_nChannel, m_nSampBit);
    	m_AudioTrack     =new AudioTrack(AudioManager.STREAM_MUSIC,m_nFrequency, m_nChannel,
    			m_nSampBit, AudioBufSize,AudioTrack.MODE_STREAM);
    	m_AudioTrack.play();
    	return 0;
    }
    
    public int StopPlay()
    {
    	if( m_AudioTrack != null )
    	{
    		m_AudioTrack.stop();
    		m_AudioTrack.release();
    		m_AudioTrack = null;
    	}
    	return 0;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //The Factory
    
    public int Start()
    {
    	// BufferIn(8) reads the header back and BufferOut(8192) bounds header plus payload; the
    	// pool gets 25 blocks, matching the queue limit in PushData.
    	m_bufferIn  = new BufferIn(8);
    	m_bufferOut = new BufferOut(8192);
    	m_memoryFactory.Create(20+5);
    	m_isRunning = true;
    	m_isEnd     = false;
    	
    	m_thread  = new Thread(this);
    	// Priority 10 is Thread.MAX_PRIORITY.
    	m_thread.setPriority(10);
    	m_thread.start();
    	return 0;
    }
    
    public int Stop()
    {
    	if( m_thread == null )
    		return 0;
    	
    	m_isEnd  = true;
    	try{
    		m_thread.join();
    		
    		while(m_isRunning)
    		{
    			Thread.sleep(10);
    		}
    	}
    	catch(InterruptedException e)
    	{}
    	
    	// The queue is cleared only after the worker thread has exited, so no frame is being
    	// played while its block is freed.
    	m_queuePicture.clear();
    	
		StopPlay();
		
		m_memoryFactory.FreeAllMemory();
    	m_memoryFactory.Delete();
    	
		return 0;
    }
    
    public void PushData(byte[] buffer, int offset,int length)
    {
    	// -1 from GetMemory means no pool block is free, and the frame is dropped.
    	int index = m_memoryFactory.GetMemory(length);
		if( index == -1 )
		{
			return ;
		}
		
		// At most 25 frames are queued; newer data is dropped rather than displacing older frames.
		if( m_queuePicture.size() >= 20+5 )
			return ;
		CAudioFrame c   = new CAudioFrame();
		c.m_nLength = length;
		c.m_data    = m_memoryFactory.m_memory[index].m_buffer;
		c.m_nIndex  = index;
		System.arraycopy(buffer, offset, c.m_data, 0, length);		
		m_queuePicture.add(c);
    }
    
    public synchronized void SendData(final byte[] data, int start, int length, int sampleRate, int channels)
    {
    	if( data == null || data.length == 0 )
    		return ;
    	
    	// 8-byte header: sample rate index, channel type
    	m_bufferOut.Reset();
    	m_bufferOut.SetIntToByteBuffer(sampleRate);
    	m_bufferOut.SetIntToByteBuffer(channels);
    	m_bufferOut.SetByteArrayToByteBuffer(data, start, length);
    	// m_nPos counts header plus payload, e.g. 8 + 640 = 648 bytes for one packet.
    	PushData(m_bufferOut.m_pBuffer, 0, m_bufferOut.m_nPos);
    }
    
    ////////////////////////////////////////////////////////////////////
    //To audio decode interface
    
    int HandlePacket( byte []buffer, int offset, int length )
    {
    	System.arraycopy(buffer, offset,  m_packet, 0, length);
        try
        {
        	// Farend processes one 640-byte packet into m_out. A non-positive result skips
        	// playback, and any exception from processing or writing is swallowed.
        	int outSize = AudioProcess.Farend(m_packet, m_out, length);
        	
        	if( outSize <= 0 )
        		return 0;
			m_AudioTrack.write(m_out, 0, length);
        }
        catch( Exception e )
        {
        	
        }
		return 0;
    }
    
    int HandleFrame(CAudioFrame c )
    {
    	// The first 8 bytes are the header, so a frame of 8 bytes or fewer, or one longer than its
    	// block, is ignored.
    	int remain = c.m_nLength - 8;
    	if( remain <= 0 || c.m_nLength > c.m_data.length )
    	{
    		return 0;
    	}
    	
    	int offset = 8;
    	while( remain > 0 )
    	{
    		// The copy is capped by the free room in m_buffer, so a payload over 8192 bytes is
    		// handled over several passes of this loop.
    		int copy = Math.min(remain, m_buffer.length - m_length);
    		System.arraycopy(c.m_data, offset, m_buffer, m_length, copy);
    		m_length += copy;
    		offset   += copy;
    		remain   -= copy;
    		
    		// E.g. 500 bytes held plus 1000 copied gives 1500: two packets play and the 220-byte
    		// tail moves to the front.
    		int frameNum = m_length/640;
    		// Fewer than 640 bytes means the whole payload fit into the free room, so it waits
    		// there for the next frame.
    		if( frameNum <= 0 )
    		{
    			return 0;
    		}
    		
    		int yu = m_length%640;
    		//full one frame
    		for( int i = 0; i < frameNum; i++)
    		{
    			HandlePacket(m_buffer, i*640, 640);
    		}
    		//保存剩余的
    		System.arraycopy(m_buffer, 640*frameNum,m_buffer, 0, yu);
    		m_length = yu;
    	}
    	
    	return 0;
    }
    
    /**
     * Maps the header's sample-rate index to Hz; e.g. index 3 gives 16000, and any out-of-range
     * index falls back to 8000.
     */
    static int []g_nAduioSampleRate= new int[]{8000,11025,12000,16000,22050,24000,32000,44100,48000,64000,88200,96000};
	static int FromP2PAudioSampleRate(int rate)
	{
		if( rate < 0 || rate >= g_nAduioSampleRate.length )
			return g_nAduioSampleRate[0];
		return g_nAduioSampleRate[rate];
	}
	
    int HandlePlay()
    {
    	CAudioFrame videoFrame = Front();
		//没有数据
		if( videoFrame == null )
	    {
			return 0;
		}
		
		// Reads the header back as two ints in the order SendData wrote them: the rate index
		// first, then the channel type.
		m_bufferIn.FillBuffer(videoFrame.m_data, 8);
		int audioEncodeType = m_bufferIn.GetIntFromByteBuffer();
		int channels        = m_bufferIn.GetIntFromByteBuffer();
		int samplerate      = FromP2PAudioSampleRate(audioEncodeType);
		
		// A rate or channel change releases the track, so the null check below rebuilds it with
		// the new format.
		if( m_nFrequency != samplerate )
		{
			m_nFrequency = samplerate;
			StopPlay();
		}
		
		int p2pChannels = GetChannels(channels);
		if( m_nChannel != p2pChannels )
		{
			m_nChannel = p2pChannels;
			StopPlay();
		}
		
		if( m_AudioTrack == null )
			StartPlay();
		
		HandleFrame(videoFrame);
		
		// The head is popped and its block freed only after playback, so its memory stays reserved
		// while HandleFrame reads it.
		Pop();
		m_memoryFactory.FreeMemory(videoFrame.m_nIndex);
		
		return 1;
    }
    
    //the audio play
    int GetChannels(int encodeType)
    {
    	// Channel type 1 selects stereo; every other value plays as mono.
    	switch( encodeType )
    	{
    	case 1: return AudioFormat.CHANNEL_CONFIGURATION_STEREO;
    	default:
    		return AudioFormat.CHANNEL_CONFIGURATION_MONO;
    	}
    }
	public void run()
	{
		while((!m_isEnd))
		{
			// HandlePlay returns 0 only when the queue is empty, so the thread sleeps 10 ms only
			// when idle.
			if( HandlePlay() <= 0 )
			{
				try {Thread.sleep(10);
				}catch(InterruptedException e){}
			}
		}
		m_isRunning = false;
	}
}
