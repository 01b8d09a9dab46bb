/*
 * Declares the command, search-type and action strings and the native methods of a LAN UDP
 * protocol, which report through LANUDPCallback. The native library is loaded at class
 * initialization. Two Java helpers check a UID's format and unpack a JSON reply into a six-slot
 * array.
 */
package com.renvovio.api;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

/**
 * <p>
 * LANUDP
 * </p>
 * <p>
 * udp通讯局域网协议类
 * </p>
 * <br>
 */
public class LANUDP
{


	public final static String CODE = "DOORBELL2";

	// 客户端获取数据的命令类型
	public final static String COMMAND_TYPE_CLIENT_SEARCH = "client_search";

	public final static String COMMAND_TYPE_WIFI_CONFIG = "wifi_config";

	// 客户端获取数据返回的搜索类型
	public final static String SEARCH_TYPE_NORMAL = "searching";

	public final static String SEARCH_TYPE_CONFIG = "config";

	public final static String ACTION_UDP_SEARCH_NORMAL = "com.renvovio.api.ACTION_UDP_SEARCH_NORMAL";

	public final static String ACTION_UDP_SEARCH_CONFIG = "com.renvovio.api.ACTION_UDP_SEARCH_CONFIG";

	private static String TAG = "LANAPI >>";

	public native static int startSearch(String typeDescript, String description, LANUDPCallback callback);

	public native static int stopSearch();

	public native static int sendDistributionCmd(String typeCommand, String typeNetwork, String SSID, String password, LANUDPCallback callback);
	
	public interface LANUDPCallback{
		
		public void callback(String searchType, byte[] content, int contentSize);
		
	}
	static
	{
		// The catch covers Exception subclasses only; an UnsatisfiedLinkError is an Error and
		// still escapes.
		try
		{
			System.loadLibrary("IVIEWSLANUDP");
		} catch (Exception e)
		{
			Log.e(TAG, "static initializer: ");
		}
	}

	public static boolean isValidUid(String uid) {
		if (TextUtils.isEmpty(uid)) {
			return false;
		}

		// matches tests the whole string, so exactly 20 ASCII letters or digits pass.
		return uid.matches("[0-9a-zA-Z]{20}");
	}

	/**
	 * Returns null for empty or unparsable input or a missing command, code, index, status or uid,
	 * since the array exists only after all five reads succeed. Slots: 0 command, 1 code, 2 index,
	 * 3 status, 4 other (empty string if absent), 5 uid.
	 */
	public static String[] getUidByJson(String result){

		if (TextUtils.isEmpty(result)){
			return null;
		}

		JSONObject json = null;
		String[] udpInfo = null;
		try{
			json = new JSONObject( result );
			String command = json.getString("command");
			String code = json.getString("code");
			String index = json.getString("index");
			String status = json.getString("status");
			String uid = json.getString("uid");
			System.out.println("LANAPI>> >>cmd="+command+">>code="+code+">>index="+index+">>status="+status+">>uid="+uid);

			udpInfo = new String[6];
			udpInfo[0] = command;
			udpInfo[1] = code;
			udpInfo[2] = index;
			udpInfo[3] = status;
			udpInfo[5] = uid;
		}catch( Exception e ){
			System.out.println("LANAPI>> getUidByJson error");
			e.printStackTrace();
		}

		if(json != null){
			try{
				String other = json.getString("other");
				if(udpInfo != null)
					udpInfo[4] = other;
			}catch( Exception e ){
				if(udpInfo != null)
					udpInfo[4] = "";
				e.printStackTrace();
			}
		}

		return udpInfo;
	}
}
