/*
 * Manages one camera connection through the native p2ptransdk library. Create stores the
 * credentials, builds a native reader, client and search session, logs in, creates the stream
 * helpers and starts a worker thread. That thread keeps calling HandleCamera, which takes one
 * frame from the reader, decodes it with BufferIn and posts a NetworkMsg object to the Android
 * Handler passed to Create. Frames with user data 0 carry search, connect, login and user-count
 * events that also update this object's status fields. Other frames are command responses tagged
 * with the requesting user ID. Start calls choose a live or playback helper from their userID
 * argument and store that choice, so the matching Stop call and SendCMD reach the same helper;
 * Delete stops the thread before releasing anything.
 */
package camera.sdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import camera.sdk.base.BufferIn;
import camera.sdk.base.audio.AudioProcess;
import camera.sdk.p2p.live.StreamItem;
import camera.sdk.p2p.live.record.RecordItem;
import camera.sdk.p2p.playback.PlaybackItem;
import camera.sdk.p2p.speak.SpeakItem;
import camera.sdk.p2prelay.PlaybackRelayItem;
import camera.sdk.p2prelay.RelayItem;
import camera.sdk.rtmp.LiveItem;

import renvirex.sdk.p2ptransdk;

/**
 * The instance is its own Runnable, so run is the worker loop, and it owns the native handles from
 * Create until Delete.
 */
public class CameraItem implements Runnable {
	private String m_strCameraID;//摄像头ID
	private String m_strCameraName;//摄像头名称
	private String m_strPassword;//摄像头密码
	/**
	 * The three NAT strings stay null until the first connect event with status 1, 2 or 4. From
	 * then on each holds either "address-port" or "Unknown".
	 */
	private String m_strLocalNATAddr = null;// Local NAT Address
	private String m_strRemoteNATAddr = null;// Remote NAT Address
	private String m_strRelayNATAddr = null;// Relay NAT Address
	private String m_strServerAddr;//摄像头所属服务器地址
	private String m_strRtmpServerAddr;//摄像头之所属rtmp服务器地址
	/**
	 * Stays null until Create, and every Send helper posts through it, so none of them may run
	 * before Create.
	 */
	private Handler m_msgHandler = null;
	/**
	 * Starts at 1 and is then overwritten by each connect status in the range 1 to 4.
	 */
	private int m_nStatus = 1;//设备登录状态
	private int m_nSpeakAudioType = 0;
	/**
	 * Holds only 0 or 1, taken from the login reply.
	 */
	private int m_bFisheye =0;
	
	/**
	 * The default of 80 is replaced only by a login reply value between 1 and 1000.
	 */
	private short m_nLiveBufferSize = 80;
	private short m_nSpeakBufferSize = 80;
	private int m_nUserCount = 0;
	
	/**
	 * Set true by Create and cleared only at the very end of run; Delete waits on it.
	 */
	private boolean m_isRunning = false;
	/**
	 * Volatile because Delete writes it on the caller's thread while run polls it on the worker
	 * thread.
	 */
	private volatile boolean m_isEnd = true;
	private Thread m_thread = null;
	
	/**
	 * Native handles; 0 means not created, and Delete uses m_client == 0 to skip cleanup.
	 */
	private long m_hSearchSession = 0;
	private long m_client = 0;
	private long m_reader = 0;

	/**
	 * Written by StartLive and StartPlayback from their userID argument, and read later by the
	 * matching Stop call and by SendCMD.
	 */
	private int m_nLiveMethod = 0;
	private int m_nPlaybackMethod = 0;
	private long m_bRelayOrNot = 0;

	private StreamItem m_streamItem = new StreamItem();
	private RelayItem m_relayItem = new RelayItem();
	private LiveItem m_liveItem = new LiveItem();
	private PlaybackItem m_playbackItem = new PlaybackItem();
	private PlaybackRelayItem m_playbackRelayItem = new PlaybackRelayItem();

	public RecordItem m_recordItem = null;
	public SpeakItem m_speakItem = new SpeakItem();
	private int m_nLoginStatus = 1;
	
	/**
	 * This decode buffer is shared, but only the worker thread uses it, for system frames and JSON
	 * responses. Other responses get a BufferIn sized to their frame.
	 */
	BufferIn m_bufferIn = new BufferIn(100000);
	
	/**
	 * Login status is 0 here and becomes 1 (waiting) in Create, so callers can tell a
	 * never-created item apart.
	 */
	public CameraItem()
	{
		m_nLoginStatus = 0;
		m_reader = 0;
		m_client = 0;
		m_hSearchSession = 0;
		m_nStatus = 1;
	}
	
	public int GetUserCount()
	{
		return m_nUserCount;
	}

	public int GetCameraLoginStatus()
	{
		return m_nLoginStatus;
	}
	public int GetCameraStatus()
	{
		return m_nStatus;
	}
	
	public String GetCameraID()
	{
		return m_strCameraID;
	}

	public String GetCameraName()
	{
		return m_strCameraName;
	}
	
	/**
	 * Each Send helper wraps its values in a NetworkMsg result and posts it with what set to nMsg.
	 * sendMessage only queues the message, so the handler code runs on the Handler's Looper
	 * thread, not on the worker.
	 */
	public void SendUserCount(int nMsg, int userID, String strID, int nUserCount, int nMaxUserCount)
	{
		NetworkMsg.MsgUserCountResult userResult = new NetworkMsg.MsgUserCountResult();
		userResult.strID = strID;
		userResult.nUserCount = nUserCount;
		userResult.nMaxUserCount = nMaxUserCount;
		userResult.nUserID = userID;
		Message msg = new Message();
		msg.what = nMsg;
		msg.obj = userResult;
		m_msgHandler.sendMessage(msg);		
	}
	
	public void SendStatus(int nMsg, int userID, String strID, int nStatus)
	{
		NetworkMsg.MsgConnectResult connectResult = new NetworkMsg.MsgConnectResult();
		connectResult.strID = strID;
		connectResult.nStatus = nStatus;
		connectResult.nUserID = userID;
		Message msg = new Message();
		msg.what = nMsg;
		msg.obj = connectResult;
		m_msgHandler.sendMessage(msg);
	}
	
	public void SendLogin(int nMsg, int userID, String strID, int nStatus)
	{
		NetworkMsg.MsgLoginResult loginResult = new NetworkMsg.MsgLoginResult();
		loginResult.strID = strID;
		loginResult.nStatus = nStatus;
		loginResult.nUserID = userID;
		Message msg = new Message();
		msg.what = nMsg;
		msg.obj = loginResult;
		m_msgHandler.sendMessage(msg);		
	}
	
	public void SendPunch(int nMsg, int userID, String strID, String strLocalNATAddr, String strRemoteNATAddr)
	{
		NetworkMsg.MsgPunchResult punchResult = new NetworkMsg.MsgPunchResult();
		punchResult.strID = strID;
		punchResult.strLocalNATAddr = strLocalNATAddr;
		punchResult.strRemoteNATAddr = strRemoteNATAddr;
		punchResult.nUserID = userID;
		Message msg = new Message();
		msg.what = nMsg;
		msg.obj = punchResult;
		m_msgHandler.sendMessage(msg);		
	}
	
	public void SendObject(int nMsg, int userID, Object obj)
	{
		Message msg = new Message();
		msg.what = nMsg;
		msg.obj = obj;
		// The cast needs obj to extend NetworkMsg.MsgBase; anything else throws ClassCastException
		// before the message is sent.
		NetworkMsg.MsgBase base = (NetworkMsg.MsgBase)obj;
		base.nUserID = userID;
		m_msgHandler.sendMessage(msg);		
	}
	
	
	
	/**
	 * Processes at most one frame per call. It returns 0 when the reader has nothing, which makes
	 * run sleep, and 1 after handling any frame, known or not. Each frame it takes is freed
	 * exactly once on every path.
	 */
	private int HandleCamera()
	{
		long frame = p2ptransdk.P2PReaderGetFrame(m_reader);
		if (frame == 0)
			return 0;
		else
		{
			int userID = p2ptransdk.P2PFrameGetUserData(frame);
			// User data 0 marks events raised by the client itself. Non-zero values are the user
			// IDs of command responses and are passed on unchanged.
			if (userID == 0)
			{
				int nLength = p2ptransdk.P2PFrameGetLength(frame);
				int nMsg = p2ptransdk.P2PFrameGetMsg(frame);
				switch (nMsg)
				{
				case 1:
				{
					// Starts a search on the session created for this camera ID.
					p2ptransdk.P2PClientSearch(m_hSearchSession);
					Log.d("CameraItem", "CLIENT_SYS_SEARCHLAN");
				}
				break;
				case 2:
				{
					p2ptransdk.P2PFrameGetData(frame, m_bufferIn.m_pBuffer, nLength);
					// The buffer is reused for every frame, so Reset comes after the native copy
					// and before any field is read.
					m_bufferIn.Reset();

					String strID = m_bufferIn.GetStringFromByteBuffer(64);
					int nAddress = m_bufferIn.GetIntFromByteBuffer();

					// The ID and address from the search result are handed back to the client.
					p2ptransdk.P2PClientSetAddr(m_client, 0, strID, nAddress);
					Log.d("CameraItem", "CLIENT_SYS_SEARCHRESULT=" + strID + "-" + nAddress);
				}
				break;
				case 4:
				{
					p2ptransdk.P2PFrameGetData(frame, m_bufferIn.m_pBuffer, nLength);
					m_bufferIn.Reset();

					int nStatus = m_bufferIn.GetIntFromByteBuffer();
					// Statuses 1, 2 and 4 first store the three NAT addresses and then fall
					// through into case 3, which publishes the status. Status 3 only publishes it.
					switch (nStatus)
					{
						case 1:
						case 2:
						case 4: {
							String strLocalNATAddr = m_bufferIn.GetStringFromByteBuffer(64);
							String strRemoteNATAddr = m_bufferIn.GetStringFromByteBuffer(64);
							String strRelayNATAddr = m_bufferIn.GetStringFromByteBuffer(64);

							// The mask reads each port as unsigned; a stored short of -1 becomes
							// 65535 and not a negative port.
							int nLocalPort = m_bufferIn.GetShortFromByteBuffer() & 0xFFFF;
							int nRemotePort = m_bufferIn.GetShortFromByteBuffer() & 0xFFFF;
							int nRelayPort = m_bufferIn.GetShortFromByteBuffer() & 0xFFFF;

							// An empty address becomes "Unknown"; otherwise the port is appended,
							// as in "addr-5000" for port 5000.
							if (strLocalNATAddr.isEmpty())
								strLocalNATAddr = "Unknown";
							else
								strLocalNATAddr = strLocalNATAddr + "-" + nLocalPort;

							if (strRemoteNATAddr.isEmpty())
								strRemoteNATAddr = "Unknown";
							else
								strRemoteNATAddr = strRemoteNATAddr + "-" + nRemotePort;

							if (strRelayNATAddr.isEmpty())
								strRelayNATAddr = "Unknown";
							else
								strRelayNATAddr = strRelayNATAddr + "-" + nRelayPort;

							SetNATAddr(strLocalNATAddr, strRemoteNATAddr, strRelayNATAddr);
						}
						case 3: {
							m_nStatus = nStatus;
							SendStatus(NetworkMsg.MSG_CONNECT, 0, m_strCameraID, nStatus);
						}
						break;
						default:
							// unknown states are dropped without updating the status
							p2ptransdk.P2PReaderFreeFrame(frame);
							return 1;
					}
					Log.d("CameraItem", "CLIENT_SYS_CONNECT=" + Integer.toString(m_nStatus));
				}
				break;
				case 5:
				{
					p2ptransdk.P2PFrameGetData(frame, m_bufferIn.m_pBuffer, nLength);
					m_bufferIn.Reset();

					// The two short fields read right after the live and speak buffer sizes, and
					// the final byte, are read only to move past them.
					int nStatus = m_bufferIn.GetIntFromByteBuffer();
					short nCapability1 = m_bufferIn.GetShortFromByteBuffer();
					short nCapability2 = m_bufferIn.GetShortFromByteBuffer();
					short nLiveBufferSize = m_bufferIn.GetShortFromByteBuffer();
					m_bufferIn.GetShortFromByteBuffer();
					short nSpeakBufferSize = m_bufferIn.GetShortFromByteBuffer();
					m_bufferIn.GetShortFromByteBuffer();
					m_bufferIn.GetShortFromByteBuffer();
					m_nSpeakAudioType = m_bufferIn.GetbyteFromByteBuffer();
					m_bufferIn.GetbyteFromByteBuffer();

					// Out-of-range sizes, zero or negative included, keep the previous value, so
					// the 80 default survives a missing field.
					if (nLiveBufferSize > 0 && nLiveBufferSize <= 1000)
						m_nLiveBufferSize = nLiveBufferSize;
					if (nSpeakBufferSize > 0 && nSpeakBufferSize <= 1000)
						m_nSpeakBufferSize = nSpeakBufferSize;

					// longer replies carry a 16-byte capability block; bit 3 of its second byte marks a fisheye camera
					if (nLength > 20) {
						// The fixed fields above are one int, seven shorts and two bytes, which is
						// 20 bytes at Java type sizes; that is why the block is read only past 20.
						// For example, a second byte of 0x0C gives 0x0C & 8 = 8, which is then
						// normalized to 1.
						m_bFisheye = m_bufferIn.GetBufferFromByteBuffer(16)[1] & 8;
						if (m_bFisheye != 0)
							m_bFisheye = 1;
						Log.v("CameraItem", "Capability:" + nCapability1 + "," + nCapability2);
					}

					if (nStatus == 1) {
						Log.v("CameraItem", "Error...");
					}
					// The login status is stored and posted even when it is 1, which is only
					// logged as an error here.
					m_nLoginStatus = nStatus;
					SendLogin(NetworkMsg.MSG_LOGIN, userID, m_strCameraID, nStatus);
				}
				break;
				case 6:
				{
					p2ptransdk.P2PFrameGetData(frame, m_bufferIn.m_pBuffer, nLength);
					m_bufferIn.Reset();

					short nUserCount = m_bufferIn.GetShortFromByteBuffer();
					short nMaxUserCount = m_bufferIn.GetShortFromByteBuffer();

					// Only the current count is kept on the object; the maximum is passed on in
					// the message.
					m_nUserCount = nUserCount;
					SendUserCount(NetworkMsg.MSG_USERCOUNT, userID, m_strCameraID, nUserCount, nMaxUserCount);
				}
				break;
				}

				p2ptransdk.P2PReaderFreeFrame(frame);
			}
			else
			{
				// Command responses: each one with a known code is decoded into a fresh message
				// object, and unknown codes are simply freed.
				int nLength = p2ptransdk.P2PFrameGetLength(frame);
				int nMsg = p2ptransdk.P2PFrameGetMsg(frame);
				switch (nMsg)
				{
				case NetworkMsg.P2PCMDRSP_DEVICEINFO:
				{
					// A buffer sized to nLength holds the whole payload, so these responses never
					// touch the shared buffer.
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgDeviceInfo devInfo = new NetworkMsg.MsgDeviceInfo();
					devInfo.strModel = buf.GetStringFromByteBuffer(64);
					devInfo.strFirmware = buf.GetStringFromByteBuffer(64);
					devInfo.strVendor = buf.GetStringFromByteBuffer(64);
					devInfo.nTotalSpace = buf.GetIntFromByteBuffer();
					devInfo.nFreeSpace = buf.GetIntFromByteBuffer();
					devInfo.strID = m_strCameraID;
					SendObject(NetworkMsg.MSG_GETDEVICEINFO, userID, devInfo);
				}
				break;
				case NetworkMsg.P2PCMDRSP_GETENCODERPARAM:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgEncoderParam param = new NetworkMsg.MsgEncoderParam();
					// The first and last shorts of the encoder reply are skipped; only resolution
					// and frame rate are forwarded.
					buf.GetShortFromByteBuffer();
					param.nResolution = buf.GetShortFromByteBuffer();
					param.nFrameRate = buf.GetShortFromByteBuffer();
					buf.GetShortFromByteBuffer();

					param.strID = m_strCameraID;
					SendObject(NetworkMsg.MSG_GETENCODERPARAM, userID, param);
				}
				break;
				case NetworkMsg.P2PCMDRSP_GETMOTIONINFO:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgMotionInfo param = new NetworkMsg.MsgMotionInfo();
					buf.GetShortFromByteBuffer();
					param.nSensivity = buf.GetbyteFromByteBuffer();
					buf.GetbyteFromByteBuffer();

					param.strID = m_strCameraID;
					SendObject(NetworkMsg.MSG_GETMOTIONINFO, userID, param);
				}
				break;
				case NetworkMsg.P2PCMDRSP_GETBDINFO:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgBDInfo param = new NetworkMsg.MsgBDInfo();
					buf.GetShortFromByteBuffer();
					param.nSensivity = buf.GetbyteFromByteBuffer();
					buf.GetbyteFromByteBuffer();

					param.strID = m_strCameraID;
					SendObject(NetworkMsg.MSG_GETBDINFO, userID, param);
				}
				break;
				case NetworkMsg.P2PCMDRSP_SETENCODERPARAM:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					short nResult = buf.GetShortFromByteBuffer();
					// The raw response code is passed as the message code here, and not a MSG_
					// constant.
					SendResult(nMsg, userID, (int) nResult);
				}
				break;
				case NetworkMsg.P2PCMDRSP_GETRECORDMODE:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgRecordMode param = new NetworkMsg.MsgRecordMode();
					buf.GetShortFromByteBuffer();
					param.nRecordMode = buf.GetbyteFromByteBuffer();
					buf.GetbyteFromByteBuffer();

					param.strID = m_strCameraID;
					SendObject(NetworkMsg.MSG_GETRECORDMODE, userID, param);
				}
				break;
				case NetworkMsg.P2PCMDRSP_GETTIMEZONE:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgTimeZoneInfo timeZoneInfo = new NetworkMsg.MsgTimeZoneInfo();
					timeZoneInfo.nGMTDiff = buf.GetIntFromByteBuffer();
					timeZoneInfo.szDisplayname = buf.GetStringFromByteBuffer(256);

					timeZoneInfo.strID = m_strCameraID;
					SendObject(NetworkMsg.MSG_GETTIMEZONE, userID, timeZoneInfo);
				}
				break;
				case NetworkMsg.P2PCMDRSP_FORMATSDCARD:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgFormat formatResult = new NetworkMsg.MsgFormat();
					formatResult.result = buf.GetShortFromByteBuffer();
					SendObject(NetworkMsg.MSG_FORMAT, userID, formatResult);
				}
				break;
				case NetworkMsg.P2PCMDRSP_GETLOSTRATEINFO:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgLostRate param = new NetworkMsg.MsgLostRate();
					buf.GetShortFromByteBuffer();
					param.nLostRate = buf.GetbyteFromByteBuffer();
					buf.GetbyteFromByteBuffer();

					param.strID = m_strCameraID;
					SendObject(NetworkMsg.MSG_GETLOSTRATE, userID, param);
				}
				break;
				case NetworkMsg.P2PCMDRSP_GETWIFI:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgWIFIInfo wifiInfo = new NetworkMsg.MsgWIFIInfo();
					wifiInfo.sSID = buf.GetStringFromByteBuffer(32);
					wifiInfo.strID = m_strCameraID;
					SendObject(NetworkMsg.MSG_GETWIFIINFO, userID, wifiInfo);
				}
				break;                
				case NetworkMsg.P2PCMDRSP_RELEASEFIRSTLOCK:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					// A leading short is skipped, then the status short and the int block ID
					// follow.
					buf.GetShortFromByteBuffer();
					short nStatus = buf.GetShortFromByteBuffer();
					int nBlkID = buf.GetIntFromByteBuffer();
					NetworkMsg.MsgGetFirstLock msg = new NetworkMsg.MsgGetFirstLock();
					msg.state = nStatus;
					msg.nBlkID = nBlkID;
					SendObject(NetworkMsg.MSG_GETFIRSTLOCK, userID, msg);
				}
				break;                
				case NetworkMsg.P2PCMDRSP_GETFISHEYEPARAM:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgFisheye msg = new NetworkMsg.MsgFisheye();
					msg.channel = buf.GetShortFromByteBuffer();
					msg.type = buf.GetShortFromByteBuffer();
					msg.x = buf.GetShortFromByteBuffer();
					msg.y = buf.GetShortFromByteBuffer();
					msg.r = buf.GetShortFromByteBuffer();
					SendObject(NetworkMsg.MSG_QUERYFISHEYE, userID, msg);
				}
				break;
				case NetworkMsg.P2PCMDRSP_QUERYBIND:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgQueryBind msg = new NetworkMsg.MsgQueryBind();
					msg.channel = buf.GetIntFromByteBuffer();
					msg.type = buf.GetIntFromByteBuffer();
					msg.strIP = buf.GetStringFromByteBuffer(32);
					msg.port1 = buf.GetIntFromByteBuffer();
					msg.port2 = buf.GetIntFromByteBuffer();
					msg.strUserName = buf.GetStringFromByteBuffer(32);
					msg.strPassword  = buf.GetStringFromByteBuffer(32);
					SendObject(NetworkMsg.MSG_QUERYBIND, userID, msg);
				}
				break;
				case NetworkMsg.P2PCMDRSP_STARTRTMP:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgStartRtmp msg = new NetworkMsg.MsgStartRtmp();
					msg.channel = buf.GetShortFromByteBuffer();
					msg.state = buf.GetShortFromByteBuffer();
					SendObject(NetworkMsg.MSG_STARTRTMP, userID, msg);
				}
				break;
				case NetworkMsg.P2PCMDRSP_STOPRTMP:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgStopRtmp msg = new NetworkMsg.MsgStopRtmp();
					msg.channel = buf.GetShortFromByteBuffer();
					msg.state = buf.GetShortFromByteBuffer();
					SendObject(NetworkMsg.MSG_STOPRTMP, userID, msg);
				}
				break;
				case NetworkMsg.P2PCMDRSP_GETRTMPINFO:
				{
					BufferIn buf = new BufferIn(nLength);
					p2ptransdk.P2PFrameGetData(frame, buf.m_pBuffer, nLength);

					NetworkMsg.MsgGetRtmpInfo msg = new NetworkMsg.MsgGetRtmpInfo();
					msg.channel = buf.GetShortFromByteBuffer();
					msg.state = buf.GetShortFromByteBuffer();
					msg.strRtmpURL = buf.GetStringFromByteBuffer(256);
					SendObject(NetworkMsg.MSG_GETRTMPINFO, userID, msg);
				}
				break;
				case NetworkMsg.P2PCMDRSP_JSON:
				{
					// JSON goes through the shared buffer, and the whole frame length is used as
					// the string width, so the entire payload reaches OnCmdResponse.
					p2ptransdk.P2PFrameGetData(frame, m_bufferIn.m_pBuffer, nLength);
					m_bufferIn.Reset();

					OnCmdResponse(m_bufferIn.GetStringFromByteBuffer(nLength), userID);
				}
				break;
				}
				// A single free after the switch covers every response code, handled or not.
				p2ptransdk.P2PReaderFreeFrame(frame);
			}
			return 1;
		}
	}

	@Override
	public void run() 
	{
		// Only m_isEnd ends the loop; interrupts are swallowed, and the 10 ms sleep happens only
		// when no frame was waiting.
		while(!m_isEnd)
		{
			try 
			{
				if(HandleCamera()<=0)
				{
					Thread.sleep(10);
				}
			}
			catch(InterruptedException e)
			{				
			}
		}
		
		// Cleared as the worker's last act, so Delete's polling loop can exit.
		m_isRunning=false;
	}

	/**
	 * Call this once before any other operation. strServerAddr must not be null, because isEmpty
	 * is called on it. Always returns 0.
	 */
	public int Create(String strCameraID, String strCameraName, String strPassword, String strServerAddr,
					  String strRtmpServerAddr, long bRelayOrNot, long bUseDNSS, Handler handler)  
	{		
		m_nLoginStatus = 1;//等待登录
		
		m_msgHandler = handler;
		m_strCameraID = strCameraID;
		m_strCameraName = strCameraName;
		m_strPassword = strPassword;
		m_bRelayOrNot = bRelayOrNot;
		// An empty server address falls back to the library's default server.
		if(strServerAddr.isEmpty())
			m_strServerAddr = p2ptransdk.DEFAULTSERVER;
		else
			m_strServerAddr = strServerAddr;
		m_strRtmpServerAddr = strRtmpServerAddr;
		
		// The reader is created first because the client and the search session are both bound to
		// it, and their frames arrive through it.
		m_reader = p2ptransdk.P2PCreateReader(100);//创建reader
		// A non-zero bRelayOrNot logs in through relay only; zero tries P2P first and then falls
		// back to relay.
		if(m_bRelayOrNot != 0L)
			m_client = p2ptransdk.P2PCreateClient(m_reader, 200, 200, 0, 5000);//创建client，仅中转登录
		else
			m_client = p2ptransdk.P2PCreateClient(m_reader, 200, 200, 3000, 5000);//创建client，先P2P后中转

		m_hSearchSession = p2ptransdk.P2PCreateSearchSession(m_reader, m_strCameraID);

		p2ptransdk.CNetAddr ad;
		// The server string is split into IP and port, and both are used for the login and for the
		// server-address setting.
		ad = p2ptransdk.SplitAddr(m_strServerAddr);
		// bUseDNSS only changes the final login argument, from 0 to 1.
		if(bUseDNSS == 0L)
		{
			p2ptransdk.P2PClientLogin(m_client, 0, ad.strIP, ad.nPort, 0, "", "",  m_strCameraID,"admin",  m_strPassword, 0);
		}
		else
		{
			p2ptransdk.P2PClientLogin(m_client, 0, ad.strIP, ad.nPort, 0, "", "",  m_strCameraID,"admin",  m_strPassword, 1);
		}
		p2ptransdk.P2PClientSetServerAddr(m_client, 0, ad.strIP, ad.nPort);
		
		m_liveItem.Create();
		m_relayItem.Create();
		m_speakItem.Create();
		m_streamItem.Create();
		m_playbackItem.Create();
		m_playbackRelayItem.Create();
		
		//启动线程
		m_isRunning = true;
		m_isEnd = false;
		m_thread = new Thread(this);
		m_thread.start();
		
		return 0;
	}
	
	public int Delete()
	{
		// Returns quietly for an item whose Create never ran.
		if(m_client==0)
			return 0;
		
		//先结束线程
		m_isEnd  = true;
		try 
		{
			m_thread.join();
			
			//确保线程结束
			while(m_isRunning)
			{
				Thread.sleep(10);
			}
		} 
		catch (InterruptedException e) 
		{
		}
		
		// Helpers are deleted before logout; native objects are deleted after it, with the reader
		// last because the others were created on it.
		m_playbackRelayItem.Delete();
		m_playbackItem.Delete();
		m_streamItem.Delete();
		m_speakItem.Delete();
		m_liveItem.Delete();
		m_relayItem.Delete();
		
		p2ptransdk.P2PClientLogout(m_client);
		
		p2ptransdk.P2PDeleteObject(m_hSearchSession);
		p2ptransdk.P2PDeleteObject(m_client);
		p2ptransdk.P2PDeleteObject(m_reader);		
		
		return 0;
	}
	
	int SetNATAddr(String strLocalNATAddr, String strRemoteNATAddr, String strRelayNATAddr)
	{
	    m_strLocalNATAddr = strLocalNATAddr;
	    m_strRemoteNATAddr = strRemoteNATAddr;
	    m_strRelayNATAddr = strRelayNATAddr;
	    return 0;
	}

	String GetLocalNATAddr()
	{
	    return m_strLocalNATAddr;
	}

	String GetRemoteNATAddr()
	{
	    return m_strRemoteNATAddr;
	}

	String GetRelayNATAddr()
	{
	    return m_strRelayNATAddr;
	}
	
	/**
	 * Asks the client to reconnect for nNetwork, then marks login as pending (1) and posts that
	 * state with user ID 0. Listeners therefore see the pending state before the next login reply
	 * from HandleCamera.
	 */
	public int Reconnect(int nNetwork)
	{
		if (nNetwork == 0) {
			m_bRelayOrNot = 0;
		} else {
			m_bRelayOrNot = 0;
		}

		p2ptransdk.P2PClientReconnect(m_client, nNetwork, 5000);//根据网络类型，重连
		m_nLoginStatus = 1;
		SendLogin(NetworkMsg.MSG_LOGIN, 0, m_strCameraID, 1);//登录状态
		
		return 0;
	}
	
	public int StartSpeak(int userID, int nChannel, int nAudioType, CameraSDK.StreamObserver observer)
	{
		// Audio processing starts before the speak item, and StopSpeak undoes the two steps in
		// reverse order. The speak buffer size and audio type come from the last login reply.
		AudioProcess.StartSpeak();
		
		m_speakItem.Start(m_client, userID, nAudioType, m_nSpeakBufferSize, m_nSpeakAudioType);
		return 0;
	}
	
	public int StopSpeak(int userID, int nChannel)
	{
		m_speakItem.Stop();
		
		AudioProcess.StopSpeak();
		
		return 0;
	}

	public void SendResult(int nMsg, int userID, Object obj)
	{
	}

	public int OnCmdResponse(String strCmd, int userID)
	{
		return 0;
	}

	public int IsFisheye()
	{
		return m_bFisheye;
	}

	/**
	 * userID selects the path and is kept for StopPlayback and SendCMD: 0 plays back over the
	 * client, and 1 plays back through a relay server. Any other value starts nothing. The result
	 * is always 0, even when no session started.
	 */
	public int StartPlayback(int userID, int nChannel, int nStartTime, int nEndTime, CameraSDK.StreamObserver observer)
	{
		m_nPlaybackMethod = userID;

		if (m_nPlaybackMethod == 0)
		{
			m_playbackItem.Start(m_strCameraID, m_client, nChannel, nStartTime, nEndTime, m_nLiveBufferSize,observer, m_msgHandler);
		}
		else 
		{
			if(m_nPlaybackMethod==1)
			{
				byte buf[]=new byte[32];
				// A non-zero return means a relay server ID was written into buf. Argument 1 is
				// the same one StartLive case 2 uses.
				if(p2ptransdk.P2PClientGetRelayServerID(m_client,1,buf,32)!=0)
				{
					BufferIn bufferIn=new BufferIn(32);
					bufferIn.FillBuffer(buf, 32);
					String strRelayServerID=bufferIn.GetStringFromByteBuffer(32);
					// Playback starts only when the decoded ID is 16, 12 or 8 characters long;
					// otherwise it silently does nothing.
					if(strRelayServerID.length()==16||strRelayServerID.length()==12||strRelayServerID.length()==8)
					{
						m_playbackRelayItem.Start(m_strServerAddr,
								strRelayServerID, 
								m_strCameraID, 
								"admin", 
								m_strPassword, 
								m_nLiveBufferSize,
								100, 
								observer, 
								m_msgHandler);
					}
				}
			}
		}
		
		return 0;
	}
	
	public int StopPlayback(int userID, int nChannel)
	{
		// Uses the method stored by StartPlayback, not its own userID argument.
		if (m_nPlaybackMethod == 0)
		{
			m_playbackItem.Stop();
		}
		else 
		{
			if(m_nPlaybackMethod==1)
			{
				m_playbackRelayItem.Stop();
			}
		}

		return 0;
	}
	
	/**
	 * userID selects the live path, 0 to 3, and is stored for StopLive. The result is 0 once a
	 * helper was started, and -1 for an unknown method or when a required address or relay ID is
	 * not usable.
	 */
	public int StartLive(int userID, int nChannel, int nStreamType, int nFlag, CameraSDK.StreamObserver observer)
	{
	    m_nLiveMethod = userID;

		switch(m_nLiveMethod)
		{
		case 0:
		{
			// The RTMP address must be "name-port"; "name-8000" splits into two parts, and 8000
			// becomes the port. Any other part count falls through to -1, and a port that is not a
			// number makes parseInt throw.
			String strRtmpServerAddr[] = m_strRtmpServerAddr.split("-");
			if (strRtmpServerAddr.length == 2) {
				m_liveItem.Start(m_strCameraID,
						"admin",
						m_strPassword,
						m_nLiveBufferSize,
						strRtmpServerAddr[0],
						Integer.parseInt(strRtmpServerAddr[1]),
						nFlag,
						observer);
				return 0;
			}
		}
		break;

		case 1://P2P中转登录
        {
            byte buf[]=new byte[32];
            // Cases 1 and 2 differ only in the relay-ID argument, 0 here and 1 below, and they
            // share m_relayItem. The same 16, 12 or 8 length rule applies.
            if(p2ptransdk.P2PClientGetRelayServerID(m_client,0,buf,32)!=0)
            {
                BufferIn bufferIn=new BufferIn(32);
                bufferIn.FillBuffer(buf, 32);
                String strRelayServerID=bufferIn.GetStringFromByteBuffer(32);
                
                if(strRelayServerID.length()==16||strRelayServerID.length()==12||strRelayServerID.length()==8)
                {
                    m_relayItem.Start(m_strServerAddr, 
                                   strRelayServerID, 
                                   m_strCameraID, 
                                   "admin", 
                                   m_strPassword, 
                                   m_nLiveBufferSize, 
                                   100,
                                   observer);
                    return 0;
                }
            }
        }
        break;
        case 2://服务器中转登录
		{
			byte buf[]=new byte[32];
			if(p2ptransdk.P2PClientGetRelayServerID(m_client,1,buf,32)!=0)
			{
				BufferIn bufferIn=new BufferIn(32);
				bufferIn.FillBuffer(buf, 32);
				String strRelayServerID=bufferIn.GetStringFromByteBuffer(32);
				if(strRelayServerID.length()==16||strRelayServerID.length()==12||strRelayServerID.length()==8)
				{
					m_relayItem.Start(m_strServerAddr,
							strRelayServerID,
							m_strCameraID,
							"admin",
							m_strPassword,
							m_nLiveBufferSize,
							100,
							observer);
					return 0;
				}
			}
		}
        break;
        case 3://直连登录
        {
            // The direct path needs no precondition, so it always reports success.
            m_streamItem.Start(m_client, nChannel, nStreamType, nFlag, m_nLiveBufferSize,observer);
            return 0;
        }
        }

	    return -1;
	}
	
	public int StopLive(int userID, int nChannel)
	{
		// Stops whichever helper the last StartLive chose; methods 1 and 2 both stop the shared
		// relay item.
		switch(m_nLiveMethod)
		{
		case 0:
		{
            m_liveItem.Stop();
		}
		    break;
		case 1:
		{
            m_relayItem.Stop();
		}
		    break;
        case 2:
		{
			m_relayItem.Stop();
		}
            break;
		case 3:
		{
            m_streamItem.Stop();
		}
		    break;
		}
		return 0;
	}
	
	public int StartRecord(int userID, int nChannel, int nStreamType, CameraSDK.StreamObserver observer)
	{
		// Recording is toggled only on the direct stream item used by live method 3.
		m_streamItem.EnableRecord(1);
		
		return 0;
	}
	
	public int StopRecord(int userID, int nChannel)
	{
		m_streamItem.EnableRecord(0);
		
		return 0;
	}

	public int SendCMD(int id, int nCycle, byte[] pData, int nLength)
	{
		// playback control commands go to the active playback session
		if(id==NetworkMsg.P2PCMDREQ_DEVICERECORD||
				id==NetworkMsg.P2PCMDREQ_STARTPLAYBACK||
				id==NetworkMsg.P2PCMDREQ_PAUSEPLAYBACK||
				id==NetworkMsg.P2PCMDREQ_STOPPLAYBACK)
		{
			// A stored method of 1 routes to the relay playback item, and any other value, 0
			// included, routes to the direct playback item.
			if(m_nPlaybackMethod==1)
				return m_playbackRelayItem.SendCMD(id,nCycle,pData,nLength);
			else
				return m_playbackItem.SendCMD(id,nCycle,pData,nLength);
		}
		
		// All other command IDs go straight to the native client, and its return value is passed
		// back unchanged.
		return p2ptransdk.P2PClientSend(m_client,id,nCycle,pData,nLength);
	}
}
