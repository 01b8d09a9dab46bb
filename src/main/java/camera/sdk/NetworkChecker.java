/*
 * Keeps the device's current local IPv4 address and passes it to p2ptransdk.P2PSetLocalAddr
 * whenever it changes. Start registers a default-network callback, and each of its events re-runs
 * HandleNetwork. HandleNetwork tries the Wi-Fi address first and falls back to scanning network
 * interfaces. The last reported address is cached, so repeated events that find the same address
 * make no call. End unregisters the callback and clears that cache.
 */
package camera.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import renvirex.sdk.p2ptransdk;

public class NetworkChecker {

    private Context m_ctx = null;
    private ConnectivityManager m_cm = null;
    private ConnectivityManager.NetworkCallback m_network_callback = null;
    /**
     * Last address passed on; it starts empty so the first address found is reported.
     */
    private String m_szIP = new String();
	private String getWifiIpAddress() {
	    WifiManager wifiManager = (WifiManager)m_ctx.getSystemService(Context.WIFI_SERVICE);
	    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	    int ipAddress = wifiInfo.getIpAddress();
	 
	    String ip = String.format("%d.%d.%d.%d",
	            (ipAddress & 0xff),
	            (ipAddress >> 8 & 0xff),
	            (ipAddress >> 16 & 0xff),
	            (ipAddress >> 24 & 0xff));
	 
	    return ip;
	}

	// Returns the last IPv4 address of an up, non-loopback, non point-to-point interface.
	public String get3GIpAddress(){
		String strIP = null;
	    try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				
				boolean bVirtual = intf.isVirtual();
				String szName = intf.getName();
				boolean bUp = intf.isUp();
				boolean bPtop = intf.isPointToPoint();
				
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Each later match overwrites strIP, so the result depends on enumeration
					// order; on an exception the trace is printed and whatever was found so far,
					// possibly null, is returned.
					if (bUp && !inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address
							&& !bPtop) {
						strIP = inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}	    
		return strIP;
	}		
	public int HandleNetwork() {
		String szIP = getWifiIpAddress();
		if( szIP == null ||  szIP.equalsIgnoreCase("0.0.0.0") || szIP.equalsIgnoreCase("")  ){
			szIP = get3GIpAddress();
		}
		if( szIP != null ) {	
		   // The new address is compared case-insensitively against the cache; only a change
		   // updates m_szIP and calls P2PSetLocalAddr.
		   if (!m_szIP.equalsIgnoreCase(szIP)) {
			  m_szIP = szIP;
			  p2ptransdk.P2PSetLocalAddr(0, szIP,  0);
		   }	
		}   	
		return 0;
	}
    public int Start(Context ctx ) {
    	m_ctx = ctx;
    	
    	if( m_cm == null ) {
          m_cm = (ConnectivityManager)  ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    	}
    	// Calling Start again unregisters the earlier callback first, so only one is registered at
    	// a time.
    	if( m_network_callback != null )  {
    		m_cm.unregisterNetworkCallback(m_network_callback);
    		m_network_callback = null;
    	}
    	// All four events, including loss of a network, just re-check the address; the Network
    	// argument is ignored.
    	m_network_callback = new ConnectivityManager.NetworkCallback() {

    		 @Override
    	     public void onAvailable(Network network) {
    	            HandleNetwork();
    	     }

    	     @Override
    	     public void onLost(Network network) {
    	         HandleNetwork();
    	     }

    	     @Override
    	     public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
    	         HandleNetwork();
    	     }

    	     @Override
    	     public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
 		        HandleNetwork();
    	     }
    	 };
    	 m_cm.registerDefaultNetworkCallback(m_network_callback);
    	 return 0;
    }
    
    public int End() {
    	
    	if( m_network_callback != null )  {
    		m_cm.unregisterNetworkCallback(m_network_callback);
    		m_network_callback = null;
    	}    	
    	m_cm = null;
    	// Clearing the cache makes the next Start report the address again even if it has not
    	// changed.
    	m_szIP = "";
    	return 0;
    }


    public String GetLocalIP() {
    	return m_szIP;
    }
}
