/*
 * Two-way audio for a call: this Thread plays 16-bit mono 8000 Hz PCM from a static queue through
 * an AudioTrack, and a separate recording Runnable captures the microphone, optionally
 * pitch-shifts it with SoundTouch, G711-encodes it through JNIInterface and sends it through the
 * AvClient. Other code feeds playback with addOrGetPcm(TYPE_ADD), and the run loop drains the same
 * queue. The constructor starts playback at once, startSpeak and stopSpeak control capture, and
 * the isPlay, isPause, isRecord and isSpeakOver flags coordinate the threads. When the run loop
 * ends, it releases the echo canceler, track, recorder and SoundTouch.
 */
package com.renvovio.api;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.util.Log;

import com.renvovio.Lancensapp.JNIInterface;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Audio player based on AudioTrack with acoustic echo cancellation;
 * also records, G711-encodes and sends microphone audio.
 */
public class AudioPlayer extends Thread{

	/**
	 * Operation codes for addOrGetPcm.
	 */
	public static final int TYPE_ADD=1;
	public static final int TYPE_GET=2;
	public static final int TYPE_CLEAR=3;
	private String TAG="AudioPlayer>>";

	/**
	 * Static, so every instance shares one queue; it is created by the first constructor, and
	 * until then addOrGetPcm returns null.
	 */
	private static LinkedList<byte[]> pcms;

	/**
	 * When false, run writes silence instead of dequeuing, so queued frames wait until enabled.
	 */
	private boolean enable=true,isPlay,isPause;//enable默认为true

	private int sampleRateInHz =8000;

	private AudioManager audioManager;
	/**
	 * 320 zero bytes are 160 16-bit samples, which is 20 ms of silence at 8000 Hz.
	 */
	private static byte[] buf;

	/**
	 * Queue cap: the 51st TYPE_ADD removes and returns the oldest frame.
	 */
	private static int max = 50;

	private AcousticEchoCanceler canceler;

	private AudioTrack mAudioTarack;
	private AudioRecord audioRecord;
	private AvClient client;

	private boolean isRecord;

	private int min;
	/**
	 * True asks the recording loop to release SoundTouch after the chunk it is processing.
	 */
	private boolean closeSoundTouch=true;
	/**
	 * True while no recording loop is running; startSpeak and closeVoiceChange check it.
	 */
	private boolean isSpeakOver=true;
	private SoundTouch soundTouch;
	private int trackMin;
	private List<byte[]> bufferList=new ArrayList<>();
	private Runnable recordThread = new Runnable() {
		@Override
		public void run() {
			// Prevents a second capture loop from sharing the one AudioRecord.
			if (isSpeakOver&&audioRecord!=null) {
				isSpeakOver=false;
				try{
					audioRecord.startRecording();
				}catch (Exception e){
					Log.e(TAG,"run: audioRecord.startRecording() ");
					// Resets the flag so that a later startSpeak can try again.
					isSpeakOver=true;
					return;
				}
				// The read size is 320 elements: 320 bytes on the plain path, or 320 shorts (640
				// bytes) on the SoundTouch path.
				min=320;
				byte[] buf = new byte[min];
				short[] shortBuf = new short[min];
				while (isRecord) {
					int len=0;
					// SoundTouch takes short samples, so this path reads shorts and len counts
					// samples, not bytes.
					if (soundTouch!=null){
						len=  audioRecord.read(shortBuf, 0,min);

					}else{
						len= audioRecord.read(buf, 0,min);
					}

					if (len > 0) {
						if (soundTouch!=null){
							soundTouch.putSamples(shortBuf,len);
							// The pitch is set on every chunk, so a voice-changer switch takes
							// effect on the next read.
							soundTouch.setPitchSemiTones(pitchSemiTones);
							int len2=0;
							bufferList.clear();
							// Drains SoundTouch until it returns an empty array; that last empty
							// piece adds zero bytes to the concatenation.
							do {
								byte[] received = soundTouch.receiveByteSamples();
								len2=received.length;
								bufferList.add(received);
							}while (len2>0);

							// Concatenated output is cut into 320-byte frames; for 700 bytes,
							// offsets 0 and 320 give full frames and offset 640 leaves a 60-byte
							// tail.
							byte[] tempBuf=addAll(bufferList);
							for (int i=0;i<tempBuf.length;i+=min){
								if (tempBuf.length-i==0||tempBuf.length-i>=min){
									byte[] encBuf = new byte[min];
									byte[] tmp_buf_pcm = new byte[min];
									System.arraycopy(tempBuf,i,tmp_buf_pcm,0,min);
									int ret = JNIInterface.encodeG711Audio(encBuf, tmp_buf_pcm, tmp_buf_pcm.length);
									if (client!=null&&ret>0){
										client.send(JavaToC.APP_CTRL_SEND_TYPE_AUDIO,encBuf,ret);
									}
								}else if (tempBuf.length-i<min){
									byte[] encBuf = new byte[tempBuf.length-i];
									byte[] tmp_buf_pcm = new byte[tempBuf.length-i];
									System.arraycopy(tempBuf,i,tmp_buf_pcm,0,tempBuf.length-i);
									int ret = JNIInterface.encodeG711Audio(encBuf, tmp_buf_pcm, tmp_buf_pcm.length);
									if (client!=null&&ret>0){
										client.send(JavaToC.APP_CTRL_SEND_TYPE_AUDIO,encBuf,ret);
									}
								}
							}
							// Release is deferred to this thread when closeVoiceChange was called
							// mid-recording.
							if (closeSoundTouch&&soundTouch!=null){//is ready close voice change
								soundTouch.releaseSoundTouch();
								soundTouch=null;
							}
						}else{
							byte[] outBuffer = new byte[min];
							// Encodes exactly len bytes read from the mic; ret is the encoded
							// length actually sent.
							int ret = JNIInterface.encodeG711Audio(outBuffer, buf,len);
							if (client!=null&&ret>0){
								client.send(JavaToC.APP_CTRL_SEND_TYPE_AUDIO,outBuffer,ret);
							}
						}
					}

				}
				try{
					// Reached once stopSpeak or stopPlay clears isRecord; isSpeakOver is then
					// restored so capture can restart.
					audioRecord.stop();
				}catch (Exception e){
					Log.e(TAG,"recordThread: audioRecord stop");
				}
				isSpeakOver=true;
			}else {
				Log.d(TAG,"run: "+isSpeakOver+">>"+(audioRecord==null?false:true));
			}
		}
    };
    private int pitchSemiTones=0;

    /**
     * initAEC runs before the track is built because the track reuses the recorder's audio session
     * id; the thread starts only after the track exists.
     */
    public AudioPlayer(Activity context, AvClient client){
		if (pcms==null){
			pcms=new LinkedList<>();
		}
		this.client=client;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager != null) {
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			audioManager.setSpeakerphoneOn(true);
		}else{
			Log.e(TAG, "audioManager:null ");
		}
		initAEC();

		// Computed for logging only; both tracks below use a fixed 4096-byte buffer.
		trackMin=AudioTrack.getMinBufferSize(sampleRateInHz,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		Log.e(TAG, "AudioPlayer:min=  "+trackMin );

		//声明AudioTrack
		if (chkNewDev()){
			if (canceler!=null){
				// Sharing the recorder's session id ties playback to the echo canceler's session.
				mAudioTarack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, AudioFormat.CHANNEL_CONFIGURATION_MONO,
						AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM, audioRecord.getAudioSessionId());
			}else {
				mAudioTarack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, AudioFormat.CHANNEL_CONFIGURATION_MONO,
						AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
			}

		}else {
			mAudioTarack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
		}


		isPlay=true;
		AudioPlayer.this.start();


	}

	/**
	 * Returns this so that calls can be chained.
	 */
	public AudioPlayer setEnable(boolean enable){
		if (enable)
			AudioPlayer.addOrGetPcm(TYPE_CLEAR,null);//打开语音会提取掉之前积攒的所有缓冲pcm
		this.enable=enable;

		return this;
	}

	@Override
	public void run() {
		super.run();
		// Raises this playback thread's scheduling priority to urgent audio.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		while (isPlay){
			// While paused, the loop only sleeps, so resuming can take up to 2 seconds to be
			// noticed.
			if (!isPause) {
				if (enable){
					byte[] buf=AudioPlayer.addOrGetPcm(TYPE_GET,null);
					if (buf!=null){
						// pause stops the track, so playback restarts here on the first frame
						// after rePlay.
						if (mAudioTarack.getPlayState()==AudioTrack.PLAYSTATE_STOPPED){//停止播放
							mAudioTarack.play();//开始播放
						}
                        mAudioTarack.play();
						mAudioTarack.write(buf,0,buf.length);
					}else {

						// With the queue empty, silence is written; the blocking stream write
						// paces this loop instead of letting it spin.
						if (AudioPlayer.buf == null) {
							AudioPlayer.buf = new byte[320];
						}
						mAudioTarack.write(AudioPlayer.buf, 0, AudioPlayer.buf.length);
					}

				}else {
					if (AudioPlayer.buf == null) {
						AudioPlayer.buf = new byte[320];
					}
					mAudioTarack.write(AudioPlayer.buf, 0, AudioPlayer.buf.length);
				}
			}else {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}


		}
		// Runs on this thread once stopPlay or setPlay(false) ends the loop.
		release();
		Log.e(TAG, "audioPlayer: over" );
	}

	/**
	 *
	 * @param type  TYPE_ADD, TYPE_GET, TYPE_CLEAR
	 * @return the dequeued pcm for TYPE_GET, or the dropped oldest pcm when TYPE_ADD overflows the buffer
	 */
	public static synchronized byte[] addOrGetPcm(int type,byte[] addPcm){
		if (pcms==null){
			return null;
		}


		byte[] buf = null;
		switch (type) {
			case TYPE_ADD:
				pcms.add(addPcm);
				// With 50 queued, adding one makes 51, so the head frame is removed and returned.
				if (pcms.size()>max){
					return pcms.removeFirst();
				}
				break;
			case TYPE_GET:
				if (pcms.size() > 0)
					buf = pcms.removeFirst();
				break;
			case TYPE_CLEAR:
				pcms.clear();
                break;
		}
		return buf;
	}

	/**
	 * 返回缓冲区大小
	 * @return
	 */
	public static int getPcmSizes(){
		if (pcms!=null)
			return pcms.size();
		return 0;
	}

	public boolean isEnable() {
		return enable;
	}

	/**
	 * Only sets flags: the capture loop exits after its current read, and the run loop exits and
	 * releases resources itself.
	 */
	public void stopPlay(){
		isPause = true;
		isPlay = false;
		isRecord=false;
	}

	/**
	 * Stops the track, switches the audio mode to normal and drops queued frames; the run loop
	 * then sleeps until rePlay.
	 */
	public void pause(){
		isPause = true;
		try {
			mAudioTarack.stop();
		}catch (Exception e){
			Log.e(TAG,"pause: mAudioTarack.stop() ERROR");
		}
		if (audioManager!=null){
			audioManager.setMode(AudioManager.MODE_NORMAL);
		}
		AudioPlayer.addOrGetPcm(TYPE_CLEAR,null);
	}

    /**
     * Clears the queue so that frames queued while paused are not played late.
     */
    public void rePlay() {
		isPause=false;
	    if (audioManager != null) {
		    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	    }
	    AudioPlayer.addOrGetPcm(TYPE_CLEAR,null);
    }

    public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public static boolean isDeviceSupport(){
		return AcousticEchoCanceler.isAvailable();
	}
	
	/**
	 * Builds the recorder and attaches an echo canceler to its session; returns false when the
	 * canceler cannot be created.
	 */
	public boolean initAEC(){
		int min = AudioRecord.getMinBufferSize(sampleRateInHz,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		System.out.println(TAG+"min="+min);
		if (chkNewDev()){
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRateInHz,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, min);
		}else {
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz,
					AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, min);
		}

		int seesionId=audioRecord.getAudioSessionId();
		Log.d(TAG,"initAEC: "+seesionId+">>"+"isDeviceSupport "+isDeviceSupport());
		canceler =AcousticEchoCanceler.create(seesionId);
		if (canceler!=null){
			Log.d(TAG,"initAEC: "+canceler);
			canceler.setEnabled(true);
		}else {
			Log.e(TAG,"initAEC: "+"error");
		}

		return canceler==null?false:canceler.getEnabled();
	}
	
	/**
	 * Returns the canceler's resulting state, or false when initAEC created none.
	 */
	public boolean setAECEnabled(boolean enable){
		if (canceler==null){
			return false;
		}else {
			canceler.setEnabled(enable);
			return canceler.getEnabled();
		}
	}

	/**
	 * Returns true unconditionally, so the VOICE_COMMUNICATION source and the session-sharing
	 * track are chosen.
	 */
	public static boolean chkNewDev(){
		return true;
	}

	/**
	 * Each release step catches its own exception, so a failure in one does not skip the rest.
	 */
	public void release(){
		if (canceler!=null){
			try {
				canceler.setEnabled(false);
				canceler.release();
			}catch (Exception e){
				Log.e(TAG,"release: canceler error ");
			}
		}
		if (mAudioTarack!=null){
			try {
				mAudioTarack.stop();
				mAudioTarack.release();
			}catch (Exception e){
				Log.e(TAG,"release: mAudioTarack error");
			}

		}
		AudioPlayer.addOrGetPcm(TYPE_CLEAR,null);
		if (audioRecord!=null){
			try {
				audioRecord.release();
			}catch (Exception e){
				Log.e(TAG,"release: audioRecord error");
			}
		}
		if (soundTouch!=null){
			soundTouch.releaseSoundTouch();
			soundTouch=null;
		}
	}

	/**
	 * Returns 1 when a capture thread was started, or -1 when one is still running.
	 */
	public int startSpeak() {
		if (isSpeakOver) {
			isRecord = true;
			Thread thread = new Thread(recordThread);
			thread.start();
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * The capture loop exits after its current read, then stops the recorder.
	 */
	public void stopSpeak(){
		isRecord=false;
	}



	/**
	 * Sets a +8 semitone shift; clearing closeSoundTouch keeps SoundTouch alive across chunks.
	 */
	public void openVoiceChanger_Lolita() {
		if (soundTouch==null){
			soundTouch=new SoundTouch();
		}
		closeSoundTouch =false;
		pitchSemiTones =+8;
	}

    /**
     * Same as the method above, but with a -6 semitone shift.
     */
    public void openVoiceChanger_Uncle() {
	    if (soundTouch==null){
		    soundTouch=new SoundTouch();
	    }
	    closeSoundTouch =false;
	    pitchSemiTones =-6;
    }

	/**
	 * Releases at once only when not recording; otherwise the flag makes the capture thread
	 * release after its current chunk.
	 */
	public void closeVoiceChange(){
		if (isSpeakOver){
			if (soundTouch!=null){
				soundTouch.releaseSoundTouch();
			}
			soundTouch=null;
		}
		closeSoundTouch=true;
	}

	/**
	 * Concatenates the arrays in list order; an empty list yields a zero-length array.
	 */
	private byte[] addAll(List<byte[]> array){
	    int length=0;
	    for (int i=0;i<array.size();i++){
            length=length+array.get(i).length;
        }
        byte[] addAllBytes=new byte[length];
	    int index=0;
        for (int i=0;i<array.size();i++){
            System.arraycopy(array.get(i),0,addAllBytes,index,array.get(i).length);
            index=index+array.get(i).length;
        }
        return addAllBytes;
    }


}
