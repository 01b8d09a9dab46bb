/*
 * Declares the JNI bindings of the native p2ptransdk library, which is loaded when the class
 * initializes, together with public static statistics fields that callers update through setter
 * methods. Many natives return a long that other natives take back as an argument, so those longs
 * must come from the matching creator. Every Set method except SetDecodeTimeSpan stores its value
 * and calls Update right away, and SetDecodeTimeSpan does so only when a window of samples closes.
 * Update posts message 1003 to the Handler registered through StartDetect. SplitAddr parses the
 * "host-port" strings used by the default server constants into a CNetAddr.
 */
package renvirex.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class p2ptransdk {
	
	public static final int BUFFERSIZE_CMDIN = 200;
	public static final int BUFFERSIZE_CMDOUT = 200;
	public static final int BUFFERSIZE_SPEAKIN = 1;
	public static final int BUFFERSIZE_SPEAKOUT = 40;
	public static final int BUFFERSIZE_STREAMOUT = 1;

	/**
	 * Both defaults use the "host-port" form that SplitAddr parses at the first '-', so
	 * DEFAULTSERVER yields port 6000 and DEFAULTRTMPSERVER yields port 8600.
	 */
	public static final String DEFAULTSERVER = "203.0.113.1-6000";
	public static final String DEFAULTRTMPSERVER = "203.0.113.1-8600";

	public static final int TIMEOUT_PUNCH = 3000;
	public static final int TIMEOUT_RELAY = 5000;

	/**
	 * Set by the static block near the end of the class. Static initializers run in textual order,
	 * so this = 0 runs first and the block's result stands. Moving the block above this line would
	 * let this initializer overwrite it.
	 */
	private static int m_bLoaded = 0;
	// 总的状态
	public static int m_width = 0;
	public static int m_height = 0;
	public static int m_bitRate = 0;
	public static int m_bitSourceRate = 0;
	public static String m_szEncodeType = "H264";
	public static int m_frameRate = 0;
	public static int m_frameRateYUV = 0;
	public static int m_frameRateDisplay = 0;
	public static int m_frameRateAudio = 0;
	public static int m_nDisplayDropCount = 0;
	public static int m_nStreamDropCount = 0;
	public static int m_nStreamBufferSize = 0;
	public static int m_nAudioBufferSize = 0;
	/**
	 * Only SetDecodeTimeSpan maintains the decode timing fields. The Cur fields, the total and the
	 * count accumulate the open window, while the Max, Min and Avg fields hold what was published
	 * when the last window closed.
	 */
	public static long m_nCurMaxDecodeTimeSpan = 0;
	public static long m_nMaxDecodeTimeSpan = 0;
	/**
	 * Starts at 1000 so that the first sample below 1000 becomes the window minimum. A window
	 * whose samples are all 1000 or more publishes 1000 as its minimum.
	 */
	public static long m_nCurMinDecodeTimeSpan = 1000;
	public static long m_nMinDecodeTimeSpan = 0;
	public static long m_nAvgDecodeTimeSpan = 0;
	public static long m_nTotalDecodeTimeSpan = 0;
	public static long m_nDecodeCount = 0;
	public static int m_nDisplayCount = 8;
	public static int m_nFrameCycle = 40;
	public static int m_nDecodeBufferSize = 0;
	public static int m_nAVDiff = 0;

	public static int m_nUserCount = 0;
	public static int m_nMaxUserCount = 0;
	public static String m_strMasterHostServer = "203.0.113.2";

	/**
	 * Target of Update. It stays null until StartDetect is called, and while it is null every
	 * setter stores its value but sends no message.
	 */
	public static Handler m_handle = null;

	public static native int InitRgbToYuv();

	public static native int Rgb32ToYuv420(int[] pRgb, byte[] pYuv, int nWidth,
			int nHeight);

	public static native int Rgb24ToYuv420(byte[] pRgb, byte[] pYuv,
			int nWidth, int nHeight);

	public static native int InitFrameDecoderLib();

	public static native int DeInitFrameDecoderLib();

	/**
	 * Returns a long that P2PDeleteFrameDecoder and P2PFrameDecode take back as their decoder
	 * argument. Java holds it only as a number, so garbage collection never releases what it
	 * refers to.
	 */
	public static native long P2PCreateFrameDecoder(int nType, int nBegin,
			int nEnd);

	public static native int P2PDeleteFrameDecoder(long pFrameDecoder);

	public static native int P2PFrameDecode(long pFrameDecoder, byte[] pData,
			int nLength, int format);

	public static native int P2PFrameGetMsg(long pFrame);

	public static native int P2PFrameGetData(long pFrame, byte[] rgbData,
			int format);

	public static native int P2PFrameGetLength(long pFrame);

	public static native int P2PFrameGetUserData(long pFrame);

	public static native long P2PFrameGetObject(long pFrame);

	public static native int P2PFrameFreeObject(long pFrame);

	public static native int Yuv420ToRgb24(byte[] pYuv, byte[] pRgb,
			int nWidth, int nHeight);

	public static native int Yuv420ToRgb32(byte[] pYuv, int[] pRgb,
			int nWidth, int nHeight);

	public static native int nv21tonv12(byte[] pSrc, byte[] pDst,
			int nWidth, int nHeight);

	public static native int nv21toyv12(byte[] pSrc, byte[] pDst,
			int nWidth, int nHeight, int nFlag);

	public static native int yv12tonv21(byte[] pSrc, byte[] pDst,
			int nWidth, int nHeight, int nFlag);

	/**
	 * The reader long returned here is the argument of P2PReaderGetSize, P2PReaderGetFrame and
	 * P2PReaderFreeFrame.
	 */
	public static native long P2PCreateReader(int nType);

	public static native int P2PReaderGetSize(long pReader);

	public static native long P2PReaderGetFrame(long pReader);

	public static native int P2PReaderFreeFrame(long pReader);

	/**
	 * RtmpLiveCreateReader and RtmpLiveCreate return longs, and the RtmpLive accessors below take
	 * longs named for readers or frames. RtmpLiveGetData copies into a caller-allocated pBuf whose
	 * length the caller passes as nLen.
	 */
	public static native long RtmpLiveCreateReader(int nSize);

	public static native int RtmpLiveDeleteReader(long pReader);

	public static native int RtmpLiveGetReceiveRate();

	public static native long RtmpLiveCreate(String pUrl, String pStream,
			String pID, String pPwd, int nType, long nSBufSize, long nRBufSize,
			int mode);

	public static native int RtmpLiveDelete(long pLive);

	public static native long RtmpLiveGetFrame(long pReader);

	public static native int RtmpLiveGetFrameCount(long pReader);

	public static native int RtmpLiveFreeFrame(long pFrame);

	public static native int RtmpLiveGetUserID(long pFrame);

	public static native int RtmpLiveGetDataLength(long pFrame);

	public static native int RtmpLiveGetData(long pFrame, byte[] pBuf, int nLen);

	public static native int RtmpLiveGetDlCount(long pFrame);

	public static native int RtmpLiveGetUlCount(long pFrame);

	public static native int P2PSGetState();

	/**
	 * The RtmpPlayer group follows the same shape as RtmpLive: creators return longs, and the
	 * frame and data accessors take them, with RtmpPlayerGetData filling a caller-sized pBuf.
	 */
	public static native long RtmpPlayerCreate(String pId, long nSBufSize,
			long nRBufSize, long timeout);

	public static native int RtmpPlayerGetDataLength(long pFrame);

	public static native int RtmpPlayerGetData(long pFrame, byte[] pBuf,
			int nLen);

	public static native long RtmpPlayerGetFrame(long pReader);

	public static native int RtmpPlayerGetFrameCount(long pReader);

	public static native int RtmpPlayerFreeFrame(long pFrame);

	public static native int RtmpPlayerDelete(long pPlayer);

	public static native long RtmpPlayerCreateReader(int nSize);

	public static native int RtmpPlayerGetReceiveRate();

	public static native int RtmpPlayerDeleteReader(long reader);

	public static native int InitP2P();

	public static native int DeInitP2P();

	public static native int P2PGetObjectType(long pObject);

	/**
	 * Buffer sizes here are int, while RtmpLiveCreate and RtmpPlayerCreate take long sizes.
	 * P2PDeleteObject and P2PGetObjectType take a long object of the kind returned by these
	 * creators.
	 */
	public static native long P2PCreateSession(long pServer, int nType,
			long pClient, long pReader, byte[] pBuffer, int nSBufSize,
			int nRBufSize, int attr);

	public static native int P2PDeleteObject(long pObject);

	public static native int P2PSessionSend(long pSession, byte[] pBuf,
			int nLen, int nRes);

	public static native int P2PSSessionSend(long pSession, byte[] pBuf,
			int nLen, int nRes);

	public static native int P2PSSessionCheck(long pSession, int nType,
			int nThres);

	public static native int P2PSSessionPause(long pSession, int nThres);

	public static native long P2PSSessionGetClient(long pSession);

	public static native int P2PSSessionGetID(long pSession);

	public static native int P2PSSessionGetBufferSize(long pSession, int nType);

	public static native int P2PSSessionGetSBufSize(long pSession);

	public static native int P2PSSessionGetRBufSize(long pSession);

	public static native int P2PClientLogout(long pClient);

	public static native int P2PClientSend(long pClient, int nType,
			int nLength, byte[] pSend, int nSend);

	public static native int P2PClientSetAddr(long pClient, int nType,
			String pHost, int nPort);

	public static native int P2PSClientSend(long pClient, int nType,
			int nSubID, byte[] pSend, int nSend);

	public static native int P2PClientSetServerAddr(long pClient, int dwType,
			String pSrvHost, int nSrvPort);

	public static native long P2PCreateClient(long pServer, int nSBuf,
			int nRBuf, int nDefRes, int nFlag);

	public static native int P2PStartSearchClient(long pClient, int nPort);

	public static native int P2PStopSearchClient();

	public static native int P2PClientIsLogined(long pCLient);

	public static native int P2PClientSearch(long pClient);

	public static native int P2PClientReconnect(long pClient, int index,
			int port);

	public static native int P2PClientLogin(long pClient, int nType,
			String pHost, int nPort, int nTimeOut, String pID, String pPwd,
			String pAdminID, String pAdminPwd, String Authority, int nRetry);

	public static native int P2PClientGetRemoteID(long pClient, byte[] pID,
			int nSize);

	public static native int P2PClientGetRelayServerID(long pClient, int nType,
			byte[] pID, int nSize);

	public static native int P2PNATClientStart(long handle);

	public static native int P2PNATClientEnd();

	public static native int P2PNATSetServerAddr(int type, String strIP1,
			String strIP2, int nPort, int nTimeOut);

	public static native int P2PNATSetLocalAddr(int type, String strIP);

	public static native int P2PNATSetType(int nType);

	public static native int P2PNATSetDetectParam(int type, int nParam);

	public static native int P2PSetServerAddr(int type, String strIP, int nPort,
			int nTimeOut);

	public static native int P2PSetLocalAddr(int type, String strIP, int nPort);

	public static native long P2PCreateSearchSession(long pServer,
			String pLocalID);

	public static native int P2PStartSearchServer(String strName, int nPort);

	public static native int P2PStopSearchServer();

	/**
	 * PLCreate returns the long handle that PLLock, PLUnLock and PLDelete take.
	 */
	public static native long PLCreate();

	public static native int PLLock(long handle);

	public static native int PLUnLock(long handle);

	public static native int PLDelete(long handle);

	/**
	 * Result type of SplitAddr. strIP holds the text before the first '-' and nPort holds the
	 * parsed text after it. SplitAddr only returns an instance after filling both.
	 */
	public static class CNetAddr {
		public String strIP;
		public int nPort;
	};

	public static native int release();

	public static native int init(int subid);

	public static native int P2PSStop();

	public static native int P2PSSetInfo(byte[] data, int len);

	public static native long create(int nSubID);

	public static native int delete(long handle);

	public static native int updateimage(ImageInfo pImages, byte[] pY);

	public static native int setwin(long handle,int x, int y, int wid, int hei, int boardwid,float alpha);

	public static native int drawimage(long handle,int nImgIndex);

	public static native int drawframe(int color, int boardwid, int wid, int hei);

	public static native int snapshot(int mode, int wid, int hei, int format, byte[] pBuffer);
	
	/**
	 * needsize is an int[] here, which lets native code write a value back to the caller.
	 * dorequest takes it by value, so no value can come back through it.
	 */
	public static native int dohttprequest(int method, String url, int type, 
			byte[] body, int bytes, byte[] response, int[] needsize, int timeout, int flags, int reserved);
	
	public static native int dorequest(int method, String url, int type, 
			byte[] body, int bytes, byte[] response, int needsize, int timeout, int type2);
	
	public static native int P2PSetYOffset(long nDecoder, int nOffset);
	
	public static native int getnextnal(byte[] pData, int index, int nSize);
	
	public static native int getresolution(int format, byte[] pData, int index, int nSize, int [] width, int[] height);
	
	public static native int getvariables(long hGLDisplay, VariableInfo pInfo);
	
	public static native int enablemask(long nTextureIndex, int nEnable);
	
	public static native int setmask(long nTextureIndex, float up, float down, float left, float right);
	
	public static native int setcamera(long nTextureIndex, float z, float nearz, float farz);
	
	public static native int setview(long nTextureIndex, float top, float bottom, float left, float right);
	
	public static native int setviewangle(long nTextureIndex, float vangle);

	
	/**
	 * MP4Open returns the long that MP4SetFrameRate, MP4AddFrame, MP4Flush, MP4Tell and MP4Close
	 * take as nTextrue.
	 */
	public static native long MP4Open(String szFileName, int wid, int hei);
	
	public static native long AECreate(int nSamples, int type);
	
	public static native int AEEncode(long hEncoder, byte[] pPcmBuf, byte[] pAmrBuf, int gain);
	
	public static native int AEDelete(long hEncoder);

	public static native int Encrypt(String pSrc, byte[] pDst);
	public static native int Decrypt(String pSrc, byte[] pDst);
	public static native int HL2Time(int HLTick, int nTimeZone,int[] timber);
	public static native int Time2HL(int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, int nTimeZone, int[] timber);
	public static native int hlCalculate(int nHour,int nMinute, int nSecond, int[] timber);
	public static native int GetTimeSpan(int nBeginHour, int nBeginMinute, int nEndHour, int nEndMinute);
	public static native int P2PWakeup(int nType, String pID, int nTimeout, String pKey);
	/**
	 * The P2PGetResult natives take the long result together with a caller array and a start
	 * position nPos. P2PReleaseResultData takes the same long.
	 */
	public static native int P2PGetResultIntData (long result,int []pBuf,int nPos);
	public static native int P2PGetResultByteData (long result,byte []pBuf,int nPos);
	public static native int P2PGetResultHeaderLength (long result);
	public static native int P2PGetResultHeader (long result,byte []pBuf,int nPos);
	public static native int P2PReleaseResultData (long result);
	public static native int P2PGetReceiveRate();
	
	/**
	 * GetIPSet returns the long that ReleaseIPSet and the IPSet natives take. IPSetGetFirst and
	 * IPSetGetNext write into a caller-owned byte array whose capacity the caller passes as
	 * nBufferSize.
	 */
	public static native long GetIPSet();
	public static native int ReleaseIPSet(long nIPSet);
	public static native int IPSetGetCount(long nIPSet);
	public static native int IPSetGetFirst(long nIPSet, byte[] abszIP, int nBufferSize);
	public static native int IPSetGetNext(long nIPSet, byte[] abszIP, int nBufferSize);
	public static native int P2PClientScan(int nTimeout);

	public static native int P2PGetLive(int nLocalPort, String szRtmpServerIP, int nRtmpPort,String szStream);

	public static native int P2PSSetMaxUserCount(int nUserCount);
	public static native long P2PSStart(String szServer,int nPort, int nRelayAlive);
	
	/**
	 * aecmcreate returns the addr long that every other aecm native takes as its first argument.
	 * nsmcreate, agccreate and AACEncoderCreate follow the same pattern for their own groups.
	 */
	public static native long aecmcreate(int samples, int mode, String strDumpFile, int nAggressiveMode, int nFlags);
	public static native int aecmdelete(long addr);
	public static native int aecmfarend(long addr, byte[]pData, int nSize);
	public static native int aecmnearend(long addr, byte[]pRealData,byte[] pProcData, int nSize, int nDelay);
	public static native int aecmgetstate(long addr);
	public static native int aecmgetdelay(long addr);
	public static native int aecmgetfreesize(long addr);

	public static native long nsmcreate(int samples);
	public static native int nsmdelete(long addr);
	public static native int nsmprocess( long addr, byte[] pRealData,byte[] pProcData, int nSize);

	public static native long agccreate(int samples, int aggressiveLevel,int mode, int nAggressiveMode);
	public static native int agcdelete(long addr);
	public static native int agcaddfarend( long addr, byte[] pData, int nSize);
	public static native int agcaddnearend( long addr, byte[] pData, int nSize);
	public static native int agcprocess(long addr, byte[]pRealData,byte[] pProcData, int nSize, int nDelay);
	
	public static native long AACEncoderCreate(int samples, int channel);
	public static native int AACEncoderDelete(long addr);
	/**
	 * pProcSize is an int array, so native code can write a size back to the caller through it.
	 */
	public static native int AACEncode(long addr, byte[] pRealData,int nSize,byte[] pProcData,int pProcSize[]);
	
	/**
	 * AVIOpen returns the long that the AVI natives below take as nTextrue.
	 */
	public static native long AVIOpen(String sFileName);
	public static native int AVISetImageSize(long nTextrue,int width, int height);
	public static native int AVISetBitRate(long nTextrue,int bitrate);
	public static native int AVIAddVideo(long nTextrue,int frametype,byte[] pRealData,int nSize);
	public static native int AVIAddAudio(long nTextrue,byte[] pRealData,int nSize);
	public static native int AVIFlush(long nTextrue);
	public static native int AVITell(long nTextrue);
	public static native int AVIClose(long nTextrue);
	public static native int MP4SetFrameRate(long nTextrue,int rate);
	public static native int MP4AddFrame(long nTextrue,byte[] pRealData,int nSize);
	public static native int MP4Flush(long nTextrue);
	public static native int MP4Tell(long nTextrue);
	public static native int MP4Close(long nTextrue);
	static {
		// UnsatisfiedLinkError is caught and printed, so the class still initializes with
		// m_bLoaded at 0. The non-native helpers below keep working, but each native called
		// afterwards throws UnsatisfiedLinkError at the call.
		try {
			System.loadLibrary("p2ptransdk");
			m_bLoaded = 1;
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace(System.out);
			m_bLoaded = 0;
		}
	}

	// Splits "ip-port" at the first '-'; returns null when there is none.
	public static CNetAddr SplitAddr(String strAddr) {
		// A fresh CNetAddr is built on each call and returned only when a '-' was found. For
		// "host-6000" the loop stops at index 4, giving strIP "host" and nPort 6000. For "a-b-1"
		// the port text is "b-1", so Integer.parseInt throws NumberFormatException; it does the
		// same for the empty port in "host-". A null strAddr throws NullPointerException at
		// length().
		CNetAddr netAddr = new CNetAddr();
		boolean bGot = false;
		for (int n = 0; n < strAddr.length(); n++) {
			if (strAddr.charAt(n) == '-') {
				netAddr.strIP = strAddr.substring(0, n);
				netAddr.nPort = Integer.parseInt(strAddr.substring(n + 1,
						strAddr.length()));
				bGot = true;
				break;
			}
		}
		if (bGot) {
			return netAddr;
		} else {
			return null;
		}
	}

	/**
	 * Always returns 0. Builds message 1003, with obj set to a boxed Integer 0, and queues it with
	 * Handler.sendMessage. The handler therefore processes it later on its Looper's thread, not
	 * inside the setter that called Update.
	 */
	public static int Update() {
		if (m_handle == null)
			return 0;
		Message msg = new Message();
		msg.what = 1003;
		msg.obj = 0;
		m_handle.sendMessage(msg);
		return 0;
	}

	/**
	 * Like every setter below, it assigns the field before calling Update, so the queued message
	 * is only sent after the new value is already stored.
	 */
	public static int SetEncodeType(String szEncodeType) {
		m_szEncodeType = szEncodeType;
		Update();
		return 0;
	}

	/**
	 * Stores both dimensions before a single Update, so one message covers the pair.
	 */
	public static int SetResolutio(int width, int height) {
		m_width = width;
		m_height = height;
		Update();
		return 0;
	}

	public static int SetBitrate(int bitRate) {
		m_bitRate = bitRate;
		Update();
		return 0;
	}

	public static int SetSourceBitrate(int bitRate) {
		m_bitSourceRate = bitRate;
		Update();
		return 0;
	}

	public static int SetFrameRate(int frameRate) {
		m_frameRate = frameRate;
		Update();
		return 0;
	}

	public static int SetYUVFrameRate(int frameRate) {
		m_frameRateYUV = frameRate;
		Update();
		return 0;
	}

	public static int SetDisplayFrameRate(int frameRate) {
		m_frameRateDisplay = frameRate;
		Update();
		return 0;
	}

	public static int SetAudioFrameRate(int frameRate) {
		m_frameRateAudio = frameRate;
		Update();
		return 0;
	}

	public static int SetDisplayDropCount(int nDropCount) {
		m_nDisplayDropCount = nDropCount;
		Update();
		return 0;
	}

	public static int SetStreamDropCount(int nDropCount) {
		m_nStreamDropCount = nDropCount;
		Update();
		return 0;
	}

	/**
	 * Logs the new size under the tag tvtrace before notifying, and SetAudioBufferSize does the
	 * same for audio.
	 */
	public static int SetStreamBufferSize(int nBufferSize) {
		m_nStreamBufferSize = nBufferSize;
		Log.d("tvtrace", "VideoBufferSize" + nBufferSize);
		Update();
		return 0;
	}

	public static int SetAudioBufferSize(int nBufferSize) {
		m_nAudioBufferSize = nBufferSize;
		Log.d("tvtrace", "AudioBufferSize" + nBufferSize);
		Update();
		return 0;
	}

	/**
	 * Adds one decode sample to the open window and closes the window once the count exceeds 50.
	 * Closing publishes the truncated average and the window's max and min, resets the
	 * accumulators and calls Update; calls that do not close a window send nothing. Example: 51
	 * samples totalling 1000 publish an average of 1000 / 51 = 19.
	 */
	public static int SetDecodeTimeSpan(long nTimeSpan) {
		m_nDecodeCount += 1;
		m_nTotalDecodeTimeSpan += nTimeSpan;
		if (nTimeSpan > m_nCurMaxDecodeTimeSpan) {
			m_nCurMaxDecodeTimeSpan = nTimeSpan;
		}
		if (nTimeSpan < m_nCurMinDecodeTimeSpan) {
			m_nCurMinDecodeTimeSpan = nTimeSpan;
		}
		// The count is incremented before this check, so each window holds 51 samples, not 50.
		if (m_nDecodeCount > 50) {
			m_nAvgDecodeTimeSpan = m_nTotalDecodeTimeSpan / m_nDecodeCount;
			m_nTotalDecodeTimeSpan = 0;
			m_nDecodeCount = 0;
			m_nMaxDecodeTimeSpan = m_nCurMaxDecodeTimeSpan;
			// Max resets to 0 and min resets to 1000, so the next window's extremes come only from
			// its own samples, with 1000 as the ceiling for the minimum.
			m_nCurMaxDecodeTimeSpan = 0;
			m_nMinDecodeTimeSpan = m_nCurMinDecodeTimeSpan;
			m_nCurMinDecodeTimeSpan = 1000;
			Update();
		}
		return 0;
	}

	/**
	 * Registers the Handler that Update posts to and returns 0. A later call replaces the earlier
	 * handler, and passing null stops notifications.
	 */
	public static int StartDetect(Handler hander) {
		m_handle = hander;
		return 0;
	}
}
