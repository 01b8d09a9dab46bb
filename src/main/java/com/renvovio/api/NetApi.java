/*
 * Picks which server hosts the app uses. Each instance bundles a net, push and IoT host with a
 * string resource id for its display name and a checked flag for selection lists. A static current
 * instance is kept as Base64-encoded Gson JSON under "config_local_netapi" in the "config"
 * preferences and falls back to the CN preset when absent or unreadable. init and
 * saveCurrentNetApi pass the selected IoT host to IVIEWSAVAPIs.init.
 */
package com.renvovio.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvovio.iviewssample.App;
import com.renvovio.iviewssample.R;

import java.util.ArrayList;
import java.util.List;

public class NetApi {
	public static final String MAIN_HEAD = "formal";

	private static final String USA_NET_HOST = "https://usaiot.vendor.example:6448/";
	private static final String USA_PUSH_HOST = "usapush.vendor.example";
	private static final String USA_IOT_HOST = "usaiot.vendor.example";

	private static final String EUR_NET_HOST = "https://euriot.vendor.example:6448/";
	private static final String EUR_PUSH_HOST = "eurpush.vendor.example";
	private static final String EUR_IOT_HOST = "euriot.vendor.example";

	private static final String CN_NET_HOST = "https://chniot.vendor.example:6448/";
	private static final String CN_PUSH_HOST = "chnpush.vendor.example";
	private static final String CN_IOT_HOST = "chniot.vendor.example";

	private String netHost;
	private String pushHost;
	private String iotHost;
	private int nameId;
	private boolean checked;
	public String getNetHost() {
		return netHost;
	}
	public void setNetHost(String netHost) {
		this.netHost = netHost;
	}
	public int getNameId() {
		return nameId;
	}
	public void setNameId(int name) {
		this.nameId = name;
	}
	public String getPushHost() {
		return pushHost;
	}
	public void setPushHost(String pushHost) {
		this.pushHost = pushHost;
	}

	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public String getIotHost() {
		return iotHost;
	}
	public void setIotHost(String iotHost) {
		this.iotHost = iotHost;
	}
	private static NetApi netApi;

	/**
	 * Each null or empty host falls back to its CN constant on its own, so a partly filled call
	 * mixes the given hosts and CN defaults; nameId is stored as given and checked starts false.
	 */
	public NetApi(String netHost, String pushHost, String iotHost, int nameId){
		if (TextUtils.isEmpty(netHost)){
			this.netHost = CN_NET_HOST;
		}else {
			this.netHost = netHost;
		}
		if (TextUtils.isEmpty(pushHost)){
			this.pushHost = CN_PUSH_HOST;
		}else {
			this.pushHost = pushHost;
		}
		if (TextUtils.isEmpty(iotHost)){
			this.iotHost = CN_IOT_HOST;
		}else {
			this.iotHost = iotHost;
		}
		this.nameId = nameId;
		this.checked = false;
	}
	/**
	 * Reloads from preferences even if a selection is already held, then applies its IoT host.
	 */
	public static void init(Context context){
		netApi = getCurrentNetApi(context);
		setHost();
	}
	/**
	 * Lazy load on first use; unlike init this path does not call setHost.
	 */
	public synchronized static NetApi getNetApi(){
		if (netApi == null){
			netApi = getCurrentNetApi(App.getInstance());
		}
		return netApi;
	}
	/**
	 * An empty or missing entry gives the CN default. Otherwise the saved nameId is replaced by
	 * one found from an exact match on netHost, with 0 for an unknown host. A null netHost makes
	 * the switch throw, and the catch returns the default.
	 */
	private static NetApi getCurrentNetApi(Context context) {
		String configJson = Utils.decodeBase64(context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("config_local_netapi",""));
		if (TextUtils.isEmpty(configJson)){
			return getDefaulteNetApi();
		}
		new NetApi(CN_NET_HOST, CN_PUSH_HOST, CN_IOT_HOST, R.string.client_cn);
		try {
			NetApi netApi = new Gson().fromJson(configJson, NetApi.class);
			switch (netApi.getNetHost()) {
				case CN_NET_HOST:
					netApi.setNameId(R.string.client_cn);
					break;
				case USA_NET_HOST:
					netApi.setNameId(R.string.client_usa);
					break;
				case EUR_NET_HOST:
					netApi.setNameId(R.string.client_eur);
					break;
				default:
					netApi.setNameId(0);
					break;
			}
			return netApi;
		}catch (Exception e){
			return getDefaulteNetApi();
		}
	}
	/**
	 * Sets the static selection before storing so getNetApi sees it at once; apply writes in the
	 * background, then setHost pushes the new IoT host.
	 */
	public synchronized static void saveCurrentNetApi(Context context,NetApi netApi){
		if (netApi == null){
			return;
		}
		NetApi.netApi = netApi;
		SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = config.edit();
		edit.putString("config_local_netapi",Utils.getBase64String(new Gson().toJson(netApi)));
		edit.apply();
		setHost();
	}
	private static void setHost(){
		IVIEWSAVAPIs.init(netApi.getIotHost());
	}

	/**
	 * Builds fresh preset instances on each call and marks as checked only the one whose three
	 * hosts all equal the selection read from preferences, not from the static field.
	 */
	public static List<NetApi> getNetApiList(Context context){
		List<NetApi> netApiList = new ArrayList<>();
		netApiList.add(new NetApi(CN_NET_HOST,CN_PUSH_HOST,CN_IOT_HOST,R.string.client_cn));
		netApiList.add(new NetApi(EUR_NET_HOST,EUR_PUSH_HOST,EUR_IOT_HOST,R.string.client_eur));
		netApiList.add(new NetApi(USA_NET_HOST,USA_PUSH_HOST,USA_IOT_HOST,R.string.client_usa));
		NetApi currentNetApi = getCurrentNetApi(context);
		for (int i = 0; i < netApiList.size(); i++) {
			if (currentNetApi.getNetHost().equals(netApiList.get(i).getNetHost())&&
					currentNetApi.getPushHost().equals(netApiList.get(i).getPushHost())&&
					currentNetApi.getIotHost().equals(netApiList.get(i).getIotHost())){
				netApiList.get(i).setChecked(true);
			}else {
				netApiList.get(i).setChecked(false);
			}
		}
		return netApiList;
	}

	private static NetApi getDefaulteNetApi(){
		return new NetApi(CN_NET_HOST,CN_PUSH_HOST,CN_IOT_HOST,R.string.client_cn);
	}
}
