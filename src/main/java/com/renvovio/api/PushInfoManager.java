/*
 * Declares constants only: intent extra keys for a notification's id, time and type, and the codes
 * 1 for a received push and 2 for a clicked one.
 */
package com.renvovio.api;

public class PushInfoManager {
	public static final String EXTRA_NOTIFY_ID = "notify_id";
	public static final String EXTRA_NOTIFY_TIME = "notify_time";
	public static final String EXTRA_TYPE = "TYPE_PUSH_CLICKED";
	public static final int TYPE_PUSH_CLICKED = 2;
	public static final int TYPE_PUSH_RECEIVED = 1;
	private static int notifyId = 0;
	private static String TAG = "PushInfoManager>>"; 
}
