/*
 * Captures 8 kHz mono 16-bit microphone audio on a worker thread. Each read of up to 640 bytes
 * passes through AudioProcess.Nearend, and the result goes to an IAudioCaptureNotify. Create must
 * build the AudioRecord before Start launches run, which records until Stop sets m_isEnd and joins
 * the thread. Delete releases the recorder.
 */
package camera.sdk.base.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioCapture implements Runnable
{
	private final String  TAG = "AudioCapture";
	private byte[]        m_out        = new byte[640];
	private IAudioCaptureNotify m_notify       = null;
	
	public AudioCapture()
	{
		m_notify       = null;
		
		m_buffer       = null;
		m_AudioRecord  = null;
		m_recBufSize   = 0;
		
		
		m_isRunning    = false;
		m_isEnd        = true;
		m_thread       = null;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////
	//The audio capture
	private byte[]      m_buffer;	
	private AudioRecord m_AudioRecord;
	private int         m_recBufSize;
	
	private volatile boolean m_isRunning;
	private volatile boolean m_isEnd;
	private Thread      m_thread;
	
	private int HandleCapture()
	{
		// Reads at most 640 bytes, which is 320 samples or 40 ms at 8 kHz, whatever m_recBufSize
		// is; a non-positive result skips processing and notification.
		int size = m_AudioRecord.read(m_buffer, 0, 640);
				
		if( size <= 0 )
			return 0;
		
		AudioProcess.Nearend(m_buffer, m_out, size);
		m_notify.OnAudioCapture(m_out, size);
		return 0;
	}
	
	public void run()
	{
		// Start still returns 0 when this path is taken; the caller only sees m_isRunning drop to
		// false as the thread ends.
		if( m_AudioRecord == null || m_AudioRecord.getState() != AudioRecord.STATE_INITIALIZED )
		{
			// Recorder could not start: recreate it for the next attempt
			m_isRunning = false;
			
			Delete();
			Create();
			return;
		}
		
		m_AudioRecord.startRecording();
		while( !m_isEnd )
		{
			// HandleCapture always returns 0, so the loop sleeps 10 ms after every read.
			if( HandleCapture() <= 0 )
			{
				try {Thread.sleep(10);
				}catch(InterruptedException e){}
			}
		}
		
		m_AudioRecord.stop();
		
		m_isRunning = false;
	}
	
	public int Create()
	{
		m_recBufSize  = AudioRecord.getMinBufferSize(8000,AudioFormat.CHANNEL_CONFIGURATION_MONO,AudioFormat.ENCODING_PCM_16BIT);
		// The recorder's internal buffer is four times the platform minimum, while m_buffer holds
		// exactly that minimum.
		m_AudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,8000,AudioFormat.CHANNEL_CONFIGURATION_MONO,
    							AudioFormat.ENCODING_PCM_16BIT,m_recBufSize*4);
		
		m_buffer = new byte[m_recBufSize];
		
		return 0;
	}
	
	public int Delete()
	{
		if( m_AudioRecord != null )
		{
			m_AudioRecord.release();
			m_AudioRecord = null;
		}
		
		
		return 0;
	}
	
	public int Start(IAudioCaptureNotify notify)
	{
		m_notify = notify;
		m_isRunning = true;
		m_isEnd     = false;
		
		m_thread = new Thread(this);
		m_thread.start();
		
		return 0;
	}
	
	public int Stop()
	{
		// m_isEnd starts true, so calling Stop before Start or a second time returns at once.
		if( m_isEnd )
			return 0;
		
		m_isEnd  = true;
		try {
			m_thread.join();
			
			while(m_isRunning)
			{
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			Log.e(TAG, "InterruptedException: e"+e.getMessage());
		}
		
		m_thread = null;
		
		return 0;
	}
	/////////////////////////////////////////////////////////////////////////////////////////
	//The call back
	public interface IAudioCaptureNotify
	{
		public int OnAudioCapture( final byte[] buffer, int len);
	}
	
}
