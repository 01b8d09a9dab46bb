/*
 * Routes per-user command retries and responses between callers and registered listeners. Each
 * message id maps to a list of senders, and each sender pairs an INetworkMsgNotify with a user ID
 * and a remaining send count. A 500 ms Timer posts a tick through m_msgHandler, and HandleTimer
 * then calls OnSendMsg for every sender whose count is positive and lowers that count, so
 * SetSendMsg arms a bounded number of retries. OnRecvMsg delivers a reply to the senders whose
 * user ID matches the reply's and zeroes their count, which ends the retries. A listener must be
 * attached with AttachMsg before SetSendMsg or OnRecvMsg can reach it, and one shared instance
 * comes from Instant until Release.
 */
package camera.sdk;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NetworkMsg {
    /**
     * Local message ids used as map keys; MSG_CONNECT (1) is also the what value of the timer
     * tick, so the handler runs HandleTimer for it.
     */
    public static final int MSG_SCAN = 10000;
    public static final int MSG_CONNECT = 1;
    public static final int MSG_LOGIN = 2;
    public static final int MSG_USERCOUNT = 3;
    
    public static final int MSG_GETDEVICEINFO = 10;
    public static final int MSG_GETENCODERPARAM = 11;
    public static final int MSG_GETRECORDMODE = 12;
    public static final int MSG_GETMOTIONINFO = 13;
    public static final int MSG_GETBDINFO = 14;
    public static final int MSG_GETRECORD = 15;
    public static final int MSG_STARTPLAYBACK = 16;
    public static final int MSG_STOPPLAYBACK = 17;
    public static final int MSG_PAUSEPLAYBACK = 18;
    public static final int MSG_GETWIFIINFO = 19;
    public static final int MSG_GETTIMEZONE = 20;
    public static final int MSG_GETLOSTRATE = 21;
    public static final int MSG_QUERYBIND = 22;
    public static final int MSG_QUERYFISHEYE = 23;
    public static final int MSG_FORMAT = 24;
    public static final int MSG_GETFIRSTLOCK = 25;
    public static final int MSG_STARTRTMP = 26;
    public static final int MSG_STOPRTMP = 27;
    public static final int MSG_GETRTMPINFO = 28;
    

	/**
	 * Response codes: each is the matching P2PCMDREQ_ request code plus one, so DEVICEINFO 2000
	 * gives 2001 and GETRTMPINFO 10013 gives 10014.
	 */
	public static final int P2PCMDRSP_DEVICEINFO = 2001;
	public static final int P2PCMDRSP_DEVICERECORD = 2003;
	public static final int P2PCMDRSP_GETENCODERPARAM = 2007;
	public static final int P2PCMDRSP_STARTPLAYBACK = 2037;
	public static final int P2PCMDRSP_STOPPLAYBACK = 2041;
	public static final int P2PCMDRSP_PAUSEPLAYBACK = 2039;
	public static final int P2PCMDRSP_GETWIFI = 2043;
	public static final int P2PCMDRSP_SETWIFI = 2005;
	public static final int P2PCMDRSP_GETTIMEZONE = 2017;
	public static final int P2PCMDRSP_SETTIME = 2021;
	public static final int P2PCMDRSP_GETLOSTRATEINFO = 11004;
	public static final int P2PCMDRSP_GETRECORDMODE = 2025;
	public static final int P2PCMDRSP_GETMOTIONINFO = 2029;
	public static final int P2PCMDRSP_GETBDINFO = 2033;
	public static final int P2PCMDRSP_CAMERAPROBE = 10002;
	public static final int P2PCMDRSP_QUERYBIND = 10004;
	public static final int P2PCMDRSP_SETBIND = 10006;
	public static final int P2PCMDRSP_DISABLECLOURSTORAGE = 10008;
	public static final int P2PCMDRSP_FORMATSDCARD = 2023;
	public static final int P2PCMDRSP_GETCAMRRANAME = 2011;
	public static final int P2PCMDRSP_RELEASEFIRSTLOCK = 20001;
	public static final int P2PCMDRSP_GETFISHEYEPARAM = 2073;
	public static final int P2PCMDRSP_STARTRTMP = 10010;
	public static final int P2PCMDRSP_STOPRTMP = 10012;
	public static final int P2PCMDRSP_GETRTMPINFO = 10014;
	

	
	public static final int P2PCMDREQ_DEVICEINFO = 2000;
	public static final int P2PCMDREQ_DEVICERECORD = 2002;
	public static final int P2PCMDREQ_GETENCODERPARAM = 2006;
	public static final int P2PCMDREQ_STARTPLAYBACK = 2036;
	public static final int P2PCMDREQ_STOPPLAYBACK = 2040;
	public static final int P2PCMDREQ_PAUSEPLAYBACK = 2038;
	public static final int P2PCMDREQ_GETWIFI = 2042;
	public static final int P2PCMDREQ_SETWIFI = 2004;
	public static final int P2PCMDREQ_GETTIMEZONE = 2016;
	public static final int P2PCMDREQ_SETTIME = 2020;
	public static final int P2PCMDREQ_GETLOSTRATEINFO = 11003;
	public static final int P2PCMDREQ_GETRECORDMODE = 2024;
	public static final int P2PCMDREQ_GETMOTIONINFO = 2028;
	public static final int P2PCMDREQ_GETBDINFO = 2032;
	public static final int P2PCMDREQ_CAMERAPROBE = 10001;
	public static final int P2PCMDREQ_QUERYBIND = 10003;
	public static final int P2PCMDREQ_SETBIND = 10005;
	public static final int P2PCMDREQ_DISABLECLOURSTORAGE = 10007;
	public static final int P2PCMDREQ_FORMATSDCARD = 2022;
	public static final int P2PCMDREQ_GETCAMRRANAME = 2010;
	public static final int P2PCMDREQ_RELEASEFIRSTLOCK = 20000;
	public static final int P2PCMDREQ_GETFISHEYEPARAM = 2072;
	public static final int P2PCMDREQ_STARTRTMP = 10009;
	public static final int P2PCMDREQ_STOPRTMP = 10011;
	public static final int P2PCMDREQ_GETRTMPINFO = 10013;
	
	

	/**
	 * Request and response pairs for set commands and JSON, following the same plus-one rule, as
	 * with 1005 and 1006.
	 */
	public static final int P2PCMDREQ_SETLOSTRATEINFO = 11001;
	public static final int P2PCMDRSP_SETLOSTRATEINFO = 11002;
	public static final int P2PCMDREQ_SETRECORDMODE = 2026;
	public static final int P2PCMDRSP_SETRECORDMODE = 2027;
	public static final int P2PCMDREQ_SETMOTIONINFO = 2030;
	public static final int P2PCMDRSP_SETMOTIONINFO = 2031;
	public static final int P2PCMDREQ_SETBDINFO = 2034;
	public static final int P2PCMDRSP_SETBDINFO = 2035;	
	public static final int P2PCMDREQ_SETTIMEZONE = 2018;
	public static final int P2PCMDRSP_SETTIMEZONE = 2019;
	public static final int P2PCMDREQ_SETPASSWORD = 2014;
	public static final int P2PCMDRSP_SETPASSWORD = 2015;
	public static final int P2PCMDREQ_PTZCONTROL = 2048;
	public static final int P2PCMDRSP_PTZCONTROL = 2049;
	public static final int P2PCMDREQ_SETENCODERPARAM = 2008;
	public static final int P2PCMDRSP_SETENCODERPARAM = 2009;
	public static final int P2PCMDREQ_SETCAMRRANAME = 2012;
	public static final int P2PCMDRSP_SETCAMRRANAME = 2013;
	public static final int P2PCMDREQ_SETFISHEYEPARAM = 2078;
	public static final int P2PCMDRSP_SETFISHEYEPARAM = 2079;
	public static final int P2PCMDREQ_JSON = 1005;
	public static final int P2PCMDRSP_JSON = 1006;
	
	/**
	 * Shared instance, created lazily by Instant and dropped by Release.
	 */
	static NetworkMsg m_networkMsg;

	/**
	 * Created in the constructor and cancelled only by Release.
	 */
	Timer m_timer = null;
	TimerTask m_task = null;

	// Moves timer ticks onto the handler's thread.
	Handler m_msgHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int nMsg = msg.what;
            
            // MSG_CONNECT is the id the timer task posts.
            if( nMsg == MSG_CONNECT ) {
                HandleTimer();
            }
            // Messages other than the tick still reach the base Handler, whose default
            // handleMessage does nothing.
            super.handleMessage(msg);
        }};
	
	
	/**
	 * Result payloads are sent as Message.obj; OnRecvMsg matches the nUserID inherited from
	 * MsgBase against each sender.
	 */
	public static class MsgScanResult extends MsgBase{
	    public String strIP;
	    public String strID;
	};
	
	public static class MsgLoginResult extends MsgBase{
		public int nStatus;
		public String strID;
	};
	
	public static class MsgConnectResult extends MsgBase{
		public String strID;
		public int nStatus;
		public String strLocalNATAddr= new String();
		public String strRemoteNATAddr= new String();
	};
	
	public static class MsgUserCountResult extends MsgBase{
		public String strID;
		public int nUserCount;
		public int nMaxUserCount;
	};
	
	public static class MsgPunchResult extends MsgBase{
		public String strID;
		public String strLocalNATAddr= new String();
		public String strRemoteNATAddr= new String();
	};

	public static class MsgDeviceInfo extends MsgBase {
		public String strID;
		public String strVendor;
		public String strModel;
		public String strFirmware;
		public int nTotalSpace;
		public int nFreeSpace;
	};
	
	public static class MsgGetFirstLock extends MsgBase {
		public int nBlkID;
		public int state;

	};

	public static class MsgFormat extends MsgBase {
		public int result;

	};
	
	public static class MsgEncoderParam extends MsgBase {
		public String strID;
		public int nFrameRate;
		public int nResolution;

	};

	public static class MsgStartRtmp extends MsgBase {
		public short channel;
		public short state;
	};

	public static class MsgStopRtmp extends MsgBase {
		public short channel;
		public short state;
	};

	public static class MsgGetRtmpInfo extends MsgBase {
		public short channel;
		public short state;
		public String strRtmpURL;
	};
	
	public static class MsgFisheye extends MsgBase {
		public short channel;
		public short x;
		public short y;
		public short r;
		public short type;
	};
	
	public static class MsgRecordMode extends MsgBase {
		public String strID;
		public int nRecordMode;
		
	};
	
	public static class MsgMotionInfo extends MsgBase {
		public String strID;
		public int nSensivity;		
	};
	
	public static class MsgBDInfo extends MsgBase {
		public String strID;
		public int nSensivity;		
	};	
	
	public static class MsgCameraName extends MsgBase {
		public String strID;
		public String strName;	
	};
	
	public static class MsgWIFIInfo extends MsgBase {
		public String strID;
		public String sSID;	
	};
	
	public static class MsgQueryRecord extends MsgBase {
		public String strID;
	};
	
	public static class MsgPlayback extends MsgBase {
		public String strID;
		public int result;	
	};
	
	public static class MsgLostRate extends MsgBase {
		public String strID;
		public int nLostRate;	
	};
	
	public static class MsgTimeZoneInfo extends MsgBase {
		public String strID;
		public int nGMTDiff;
		public String szDisplayname;
	};
	
	public static class MsgQueryBind extends MsgBase {
		public int channel;
		public String strIP;
		public String strUserName;
		public String strPassword;
		public int port1;
		public int port2;
		public int type;
	};
	

	/**
	 * Callbacks for one attached listener. OnSendMsg runs on each tick while the listener's count
	 * is positive and receives the count before it is lowered. OnRecvMsg gets the reply message.
	 * Return values are ignored here.
	 */
	public interface INetworkMsgNotify{
		int OnSendMsg( int nMsg,  int nUserID, int nSendCount );
		int OnRecvMsg( Message msg );
	};
	/**
	 * Base of every payload; OnRecvMsg casts msg.obj to this type, so any message routed through
	 * it must carry a MsgBase subclass.
	 */
	public static class MsgBase{
		public int nUserID;
	};
	

	
	
	public class CSender{
		/**
		 * Remaining resend ticks, where zero means idle; SetSendMsg sets it, HandleTimer lowers it
		 * and OnRecvMsg zeroes it.
		 */
		public int m_nSendCount;
		INetworkMsgNotify notify;
		int nUserID;
		CSender(){
			m_nSendCount = 0;
		}
	};
	
	public class CSendMsg{
		/**
		 * Senders are kept in attach order, and duplicates are kept.
		 */
		List<CSender> m_lstMsgNotify = new ArrayList<CSender>();
		CSendMsg(){
		}
	};
	
	
	/**
	 * Keyed by message id; AttachMsg creates the entries, and they are never removed, even when
	 * their list becomes empty.
	 */
	private Map<Integer,CSendMsg> m_mapMsg = new HashMap<Integer,CSendMsg>();;
	
	
	
	public NetworkMsg() {
		m_mapMsg = new HashMap<Integer,CSendMsg>();
		m_timer = new Timer();
		// Ticks every 500 ms; each tick posts message 1 to m_msgHandler.
		m_task = new TimerTask() {
			
			@Override
			public void run() {
				// A fresh Message is made on each tick because a posted Message belongs to the
				// queue until it is handled.
				Message msg = new Message();
				msg.what = MSG_CONNECT;
				m_msgHandler.sendMessage(msg);
			}
		};
		
		// The first tick comes after a 500 ms delay, then one every 500 ms on the Timer's own
		// thread until cancel.
		m_timer.schedule(m_task, 500, 500);	
		
	}
	
	public static NetworkMsg Instant(){
		// After Release, the next call builds a new instance with an empty map and a new timer.
		if( m_networkMsg == null ) {
			m_networkMsg = new NetworkMsg();
		}
		return m_networkMsg;
	}
	
	public static int Release()
	{
		if( m_networkMsg != null ) {
			// Cancelling stops further ticks, and the old instance's map is dropped with it.
			m_networkMsg.m_timer.cancel();
		}
		m_networkMsg = null;
		return 0;
	}
	
	// Asks every sender with a pending count to resend, then lowers its count.
	int HandleTimer() {
		for( Map.Entry<Integer, CSendMsg> entry : m_mapMsg.entrySet() ){
			int nMsg = entry.getKey();
			CSendMsg sendMsg = entry.getValue();
			
			for( int l=0; l < sendMsg.m_lstMsgNotify.size(); l ++ ){
				CSender msgNotify = sendMsg.m_lstMsgNotify.get(l);
				if( msgNotify.m_nSendCount > 0 ) {
					// After SetSendMsg(MSG_LOGIN, 7, 3), user 7's sender gets OnSendMsg with
					// counts 3, 2 and 1 on three ticks about 500 ms apart, then goes silent,
					// unless a reply zeroed the count earlier.
					msgNotify.notify.OnSendMsg(  nMsg, msgNotify.nUserID,   msgNotify.m_nSendCount );
					msgNotify.m_nSendCount -- ;
				}
			}				
		}
		return 0;
	}
	
	public int SetSendMsg( int nMsg ,  int nUserID, int nTimes ) {
		CSendMsg msg = m_mapMsg.get(nMsg);
		
		// For an unknown message id nothing is armed, so a listener must be attached first.
		if( msg == null ) {
			return 0;
		}
		for( int l=0; l < msg.m_lstMsgNotify.size(); l ++ ){
			CSender msgNotify = msg.m_lstMsgNotify.get(l);
			// Every sender with this user ID gets the count, duplicates included; an nTimes of 0
			// or below cancels pending retries, since HandleTimer acts only on positive counts.
			if( msgNotify.nUserID == nUserID ) {
				msgNotify.m_nSendCount = nTimes;
			}
		}				
		return 0;
	}
	
	
	
	
	public int AttachMsg( int nMsg, int nUserID, INetworkMsgNotify notify ) {
		CSendMsg msg = m_mapMsg.get(nMsg);
		// The first listener for an id creates its list.
		if( msg == null ) {
			msg = new CSendMsg();				
			m_mapMsg.put(nMsg, msg);
		}		
		CSender msgNotify = new CSender();
		msgNotify.notify = notify;		
		msgNotify.nUserID = nUserID;	
		
		// There is no duplicate check: attaching the same listener and user twice makes it retry
		// and receive replies twice.
		msg.m_lstMsgNotify.add(msgNotify);			
		return 0;
	}	
	
	public int DettachMsg( int nMsg,   INetworkMsgNotify notify ) {
		CSendMsg msg = m_mapMsg.get(nMsg);
		if( msg == null ) {
			return 0;
		}		
		for( int l=0; l < msg.m_lstMsgNotify.size(); l ++ ){
			CSender msgNotify = msg.m_lstMsgNotify.get(l);
			// Matched by reference only, ignoring user ID; only the first match is removed, so a
			// listener attached under several user IDs needs one call per entry.
			if( msgNotify.notify == notify ) {
				msg.m_lstMsgNotify.remove(l);
				break;
			}
		}	
		return 0;
	}
	
	
	public int OnRecvMsg(Message msg) {
		int nMsg = msg.what;
		CSendMsg sendMsg = m_mapMsg.get(nMsg);
		if( sendMsg == null ) {
			return 0;
		}
		// The cast happens before the loop, so msg.obj must be a MsgBase subclass for any id that
		// has a list.
		MsgBase base = (MsgBase) msg.obj;
		
		for( int l=0; l < sendMsg.m_lstMsgNotify.size(); l ++ ){
			CSender msgNotify = sendMsg.m_lstMsgNotify.get(l);
			// Every sender with the reply's user ID is notified, and its count is reset to 0 so
			// HandleTimer stops resending.
			if( base.nUserID == msgNotify.nUserID ) {
				msgNotify.notify.OnRecvMsg(msg);
				msgNotify.m_nSendCount = 0;
			}
		}				
		return 0;
	}
};
