/*
 * Records a live H.264 stream and an audio stream into two raw files side by side, then muxes them
 * into one MP4 on a background thread and broadcasts the result. start opens the raw files, and
 * the cache methods append to them only while those files are open. stop closes the files, resets
 * the I-frame gate and hands the paths to a thread that runs encodeMP4, then notifyEncodeComplete.
 * Video bytes are dropped until the first chunk holding an I-frame NAL unit, so each recording
 * begins at a keyframe. The timescale and frametick given to the constructor set the frame timing
 * of the muxed video track.
 */
package com.renvovio.api;

import android.content.Intent;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.H264TrackImpl;
import com.renvovio.iviewssample.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mp4Coder {
	/**
	 * Broadcast after muxing; EXTRA_PATH carries the MP4 path, which is filePath+fileName with no
	 * extension.
	 */
	public static final String ACTION_ON_VIDEO_ENCODE_COMPLETE ="com.renvovio.cu80.Mp4Coder.ACTION_ON_VIDEO_ENCODE_COMPLETE";
	public static final String EXTRA_PATH = "EXTRA_PATH";
	private FileOutputStream h264Fos;
    private FileOutputStream aacFos;
    private String TAG = "Mp4Coder>>";
    private String aacPath;
    private String h264Path;
    private String filePath;
    /**
     * Handed to H264TrackImpl with frametick as ticks per second and ticks per frame, e.g. 90000
     * and 3000 give 30 frames per second.
     */
    private long timescale;
    private int frametick;
    
    public static final byte H264_HEAD_IFRAME = 5;
	public static final byte H264_HEAD_SPS = 7;
	public static final byte H264_HEAD_PPS = 8;
    private byte[] iFrame = null;
    /**
     * Gate for cacheH264: set by the first chunk that checkIFrame accepts, cleared only by stop.
     */
    private boolean hasIFrameHead = false;

    public Mp4Coder(long timescale,int frametick) {
		this.timescale = timescale;
		this.frametick = frametick;
	}

    /**
     * Returns false only for null or short input or when start has not opened the files; a chunk
     * dropped before the first I-frame still returns true.
     */
    public boolean cacheH264(byte[] data){
    	if (data == null|| data.length < 5 || h264Fos == null){
    		return false;
    	}
    	if (checkIFrame(data)&&!hasIFrameHead){
    		Log.d(TAG, "cacheH264: ");
    		hasIFrameHead = true;
    	}
    	try {
    		// nothing is written until the first I-frame has been seen
    		if (hasIFrameHead&&h264Fos != null){
    			h264Fos.write(data);
    		}
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return true;
    }

    /**
     * Hex-encodes the chunk and checks the byte after each 00 00 00 01 start code: for 00 00 00 01
     * 65, "65" parses to 0x65, and 0x65 & 0xf is 5, so it matches; for 67, 0x67 & 0xf is 7 (SPS)
     * and scanning goes on.
     */
    private boolean checkIFrame(byte[] data){
		if(data == null || data.length <= 5){
			return false;
		}
		String dataStr = bytesToHexString(data);
		// start code followed by the NAL header byte
		Pattern p = Pattern.compile("00000001[0-9a-f]{2}");
		Matcher m = p.matcher(dataStr);
		while(m.find()){
			String s = m.group();
			String type = s.substring(s.length()-2, s.length());
			int t = Integer.parseInt(type, 16)&0xf;
			if (t == H264_HEAD_IFRAME) {
				return true;
			}
		}
		return false;
	}

    /**
     * Gives two lowercase digits per byte, e.g. 0x0A gives "0a", which the lowercase class in
     * checkIFrame's pattern requires; empty input gives null.
     */
    private String bytesToHexString(byte[] src){   
        StringBuilder stringBuilder = new StringBuilder("");  
        if (src == null || src.length <= 0) {  
            return null;  
        }  
        for (int i = 0; i < src.length; i++) {  
            // Masking turns a negative byte into 0..255, so -1 gives "ff" rather than "ffffffff".
            int v = src[i] & 0xFF;  
            String hv = Integer.toHexString(v);  
            if (hv.length() < 2) {  
                stringBuilder.append(0);  
            }  
            stringBuilder.append(hv);  
        }  
        return stringBuilder.toString();  
    } 
  
    /**
     * Copies the first size bytes (Arrays.copyOf pads with zeros if size exceeds the array),
     * passes them to App.vo.Enc and appends its output to the .aac file; a null result writes
     * nothing but still returns true.
     */
    public boolean cachePCM(byte[] pcmdata, int size) {
        if (null == pcmdata || size <= 0 || aacFos == null)
            return false;
        byte[] result = App.vo.Enc(Arrays.copyOf(pcmdata, size));
        try {
            if (aacFos != null && result != null) {
                aacFos.write(result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Writes the whole array as given; size is only checked to be positive.
     */
    public boolean cacheAAC(byte[] aacdata, int size){
    	if (aacdata == null||size <= 0 || aacFos == null)
    		return false;
		try {
			if (aacFos != null) {
				aacFos.write(aacdata);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
    	return true;
    }
    
    /**
     * Works only when no recording is open, otherwise returns false. filePath is joined directly
     * with fileName, so it needs its trailing separator for the files to land in the folder
     * created here.
     */
    public boolean start(String filePath,String fileName){
    	if (h264Fos == null) {
    		this.filePath = filePath+fileName;
    		File folder = new File(filePath);
    		if (!folder.exists()) {  
    			folder.mkdirs();
            }  
    		this.h264Path = filePath+fileName+".h264";
    		this.aacPath = filePath+fileName+".aac";
    		File h264File = new File(h264Path);
    		File aacFile = new File(aacPath);
    		try {
    			// Append mode: raw files left by an earlier recording with the same name are
    			// extended, not replaced.
    			h264Fos = new FileOutputStream(h264File,true);
    			aacFos = new FileOutputStream(aacFile,true);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			}
    		return true;
    	}
    	return false;
    }
    
    /**
     * Returns false when no recording is open.
     */
    public boolean stop(){
    	if (h264Fos != null) {
    		try {
				h264Fos.flush();
				h264Fos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
    		try {
    			aacFos.flush();
    			aacFos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
    		h264Fos = null;
    		aacFos = null;
			iFrame = null;
			hasIFrameHead = false;
    		// Paths are copied into finals so a start made right after stop can overwrite the
    		// fields without changing what the thread muxes.
    		final String recH264Path = h264Path;
    		final String recAacPath = aacPath;
    		final String recFilePath = filePath;
    		// If encodeMP4 throws, the exception is only printed and no broadcast is sent; a
    		// missing .h264 file makes encodeMP4 return quietly, and the broadcast still goes out.
    		new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						encodeMP4(recH264Path, recAacPath);
						notifyEncodeComplete(recFilePath);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
    		return true;
    	}
    	return false;
    }

	private void notifyEncodeComplete(String path){
		Intent intent = new Intent(ACTION_ON_VIDEO_ENCODE_COMPLETE);
		intent.putExtra(EXTRA_PATH,path);
		App.getInstance().sendBroadcast(intent);
	}
    /**
     * Video is required and audio is optional. The output path strips ".h264", so
     * "/sdcard/rec/clip1.h264" becomes "/sdcard/rec/clip1". The inner finally closes the channel,
     * the outer one closes the sources. The raw files are deleted only when no exception escaped.
     */
    private void encodeMP4(String h264_path, String aac_path) throws Exception {
        System.out.println(TAG+"record >>"+h264_path);
        File h264Data = new File(h264_path);
        File aacData = new File(aac_path);
        if (!h264Data.exists()){
        	return;
        }
        System.out.println(TAG+" FILE EXIST");
        FileDataSourceImpl h264Source = new FileDataSourceImpl(h264Data);
        FileDataSourceImpl aacSource = null;
        try {
        if (aacData.exists())
        	aacSource = new FileDataSourceImpl(aac_path);
        H264TrackImpl h264Track = new H264TrackImpl(h264Source,"eng",timescale,frametick);
 
        Movie movie = new Movie();
        movie.addTrack(h264Track);
        if (aacSource != null)
        	movie.addTrack(new AACTrackImpl(aacSource));
        DefaultMp4Builder builder = new DefaultMp4Builder();
        Container out = builder.build(movie);
        String outPath = h264_path.substring(0, h264_path.length() - ".h264".length());
        FileChannel fc = new FileOutputStream(new File(outPath)).getChannel();
        try {
        out.writeContainer(fc);
        } finally {
        fc.close();
        }
        } finally {
        	h264Source.close();
        	if (aacSource != null)
        		aacSource.close();
        }
        h264Data.delete();
        aacData.delete();
    }
    
    
}
