/*
 * Handles wireless BLE doorbell alarms from the global event bus. In the foreground it opens the
 * video-lock doorbell page at once. In the background it wakes the screen, rings and shows a
 * ringing notification until the alarm's remaining validity runs out, then swaps it for a
 * missed-doorbell notice. One shared instance holds the pending alarm, a background flag driven by
 * the process lifecycle observer, and a flag set once the main page is entered. On return to the
 * foreground, a worker thread waits for the main page and then opens the page for any alarm still
 * pending. init must run before alarms arrive, since it supplies the application and the
 * main-thread handler.
 */
package net.wt.gate.blelock.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import net.wt.gate.blelock.data.bean.DoorbellBean;
import net.wt.gate.blelock.data.sp.DoorbellSP;
import net.wt.gate.blelock.ui.activity.doorbell.videoDoorbell.BleVideoActivity;
import net.wt.gate.common.R;
import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.bean.AlarmBean;
import net.wt.gate.common.data.events.AlarmEvent;
import net.wt.gate.common.data.events.EnterMainPageEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.RingUtil;
import net.yt.lib.log.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VideoDoorbellWork {
	/**
	 * Used by both the ringing and the missed notification; the missed one is posted under a tag,
	 * so the two do not replace each other.
	 */
	private static final int NOTIFICATION_ID = 1011;
	/**
	 * Passed to RingUtil's ring when an alarm arrives while the app is in the foreground.
	 */
	private static final long DOORBELL_DEFAULT_TIME = 3000;
	private final String TAG = "VideoDoorbellWork";

	private static volatile VideoDoorbellWork mInstance;

	/**
	 * Double-checked locking; the volatile field makes the fully built instance visible to other
	 * threads.
	 */
	public static VideoDoorbellWork get() {
		if (mInstance == null) {
			synchronized (VideoDoorbellWork.class) {
				if (mInstance == null) {
					mInstance = new VideoDoorbellWork();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Alarm not yet shown. It is set and cleared on the main thread by onEvent0 and the timeout,
	 * and taken and cleared by the foreground worker thread.
	 */
	private volatile AlarmBean mDoorbellAlarmBean;
	/**
	 * Starts as true, so alarms that arrive before the first ON_START take the background path.
	 */
	private volatile boolean mIsAppBackground;
	private volatile boolean mHasEnterMainPage;
	private Application mApp;
	private Handler mHandler;
	private LifecycleEventObserver mLifecycleObserver;

	public VideoDoorbellWork() {
		mDoorbellAlarmBean = null;
		mIsAppBackground = true;
		mHasEnterMainPage = false;
	}

	public void init(Application application) {
		mApp = application;
		mIsAppBackground = true;
		// Main-looper handler; it also runs the missed-doorbell timeout, and
		// removeCallbacksAndMessages(null) clears every post on it.
		mHandler = new Handler(Looper.getMainLooper());

		// 订阅门铃报警和进入主页事件
		GlobalEventBus.register(this);

		// 订阅应用生命周期
		mHandler.post(() -> ProcessLifecycleOwner.get().getLifecycle().
				addObserver(mLifecycleObserver = new LifecycleEventObserver() {
					@Override
					public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
						// Coming to the foreground stops the ring and the ringing notification. It
						// then starts a thread to show any alarm still pending.
						if (Lifecycle.Event.ON_START == event) {
							mIsAppBackground = false;
							// Dropping the pending timeout means no missed-doorbell notice is
							// posted once the user is back in the app.
							mHandler.removeCallbacksAndMessages(null);
							RingUtil.get().ring(false);
							stopDoorbellNotification(mApp);
							new Thread(() -> {
								// Polls every 500 ms until the main page has been entered, and
								// exits once no alarm is pending.
								while (mDoorbellAlarmBean != null) {
									if (!mHasEnterMainPage) {
										try {
											Thread.sleep(500);
										} catch (Exception e) {
											e.printStackTrace();
										}
										continue;
									}
									try {
										Thread.sleep(200);
									} catch (Exception e) {
										e.printStackTrace();
									}
									AlarmBean pending;
									// Taking and clearing in one block locked on this instance
									// means two worker threads from repeated ON_START events
									// cannot both take the same alarm.
									synchronized (VideoDoorbellWork.this) {
										pending = mDoorbellAlarmBean;
										mDoorbellAlarmBean = null;
									}
									if (pending == null) {
										break;
									}
									String deviceName = null;
									String deviceNick = null;
									String productId = null;
									// On a parse failure the fields read so far are kept. For
									// example, a missing product_id leaves name and nick set and
									// productId null, and the page still opens.
									try {
										JSONObject json = new JSONObject(pending.dataBean.data);
										deviceName = json.getString("device_name");
										deviceNick = json.getString("device_nick");
										productId = json.getString("product_id");
									} catch (Exception e) {
										// 解析失败时使用已取得的字段
									}
									// With no current activity the page is started from the
									// application context with true; otherwise it starts from the
									// activity with false.
									Activity activity = ActivityStacks.getInstance().getCurrentActivity();
									if (activity == null) {
										L.ww(TAG, "展开蓝牙视频锁门铃页面，当前activity为空");
										BleVideoActivity.Companion.jumpDoorbellMode(mApp, productId, deviceNick, deviceName, true);
									} else {
										BleVideoActivity.Companion.jumpDoorbellMode(activity, productId, deviceNick, deviceName, false);
									}
									break;
								}
							}).start();
						} else if (Lifecycle.Event.ON_STOP == event) {
							mIsAppBackground = true;
						}
					}
				}));
	}

	/**
	 * The observer is copied to a local first because the field is cleared before the posted
	 * removal runs.
	 */
	public void uninit() {
		mApp = null;
		mHandler.removeCallbacksAndMessages(null);
		final LifecycleEventObserver observer = mLifecycleObserver;
		mLifecycleObserver = null;
		if (observer != null) {
			mHandler.post(() -> ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer));
		}
		mHandler = null;
		GlobalEventBus.unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent0(AlarmEvent.Requset event) {
		if (event == null || event.alarmBean == null || event.alarmBean.dataBean == null) {
			return;
		}
		AlarmBean bean = event.alarmBean;
		// Only events of this type are handled; others get no response.
		if (!"doorbell_wireless_ble".equals(bean.dataBean.event)) {
			return;
		}

		// Acknowledged before parsing, so malformed data is still answered by its id.
		GlobalEventBus.post(new AlarmEvent.Response(bean.id));

		String deviceName = null;
		String deviceNick = null;
		String productId = null;
		// getString throws for any missing key, so all three keys are required or the alarm is
		// dropped without being saved.
		try {
			String data = event.alarmBean.dataBean.data;
			JSONObject json = new JSONObject(data);
			deviceName = json.getString("device_name");
			deviceNick = json.getString("device_nick");
			productId = json.getString("product_id");
		} catch (Exception e) {
			e.printStackTrace();
			L.ee(TAG, "蓝牙锁视频门铃解析数据报错：" + event);
			return;
		}

		// Stored before the checks below because countLastTime reads this field.
		mDoorbellAlarmBean = bean;

		// 应用在前台且蓝牙可视锁门铃页面已在最顶层时，只做提示
		if (!mIsAppBackground && ActivityStacks.getInstance().isTopActivity("BleVideoActivity")) {
			// The page is already on top, so the alarm is only toasted, neither saved nor rung.
			mDoorbellAlarmBean = null;

			JiaToast.show("有人按门铃啦");
			return;
		}

		// 亮屏
		if (!isScreenOn(mApp)) {
			turnOnScreen(mApp);
		}

		// 记录门铃及其有效期，供之后接听
		String data = event.alarmBean.dataBean.data;
		// Example: createTime 100000, expiredTime 30, timeDiff 2000, now 120000 gives 100000 +
		// 30000 − 118000 = 12000 ms left, so the record expires at 132000.
		long time = System.currentTimeMillis() + countLastTime(mDoorbellAlarmBean);
		// Device type 0 is the only type launchDoorbell and hasDoorbellBarely accept.
		DoorbellBean doorbellBean = new DoorbellBean(deviceName, 0, data, time);
		DoorbellSP.INSTANCE.addData(doorbellBean);

		if (mIsAppBackground) {
			JiaToast.show("有人按门铃啦");
			RingUtil.get().ring(true);
			startDoorbellNotification(mApp, deviceNick, "有人按门铃了");

			// Fallback label for the missed-doorbell notice when the nick is empty.
			String finalName = TextUtils.isEmpty(deviceNick) ? "未知设备" : deviceNick;
			// A newer alarm replaces any earlier timeout, so the ring lasts for the latest alarm's
			// remaining time.
			mHandler.removeCallbacksAndMessages(null);
			// If ON_START arrives first, this callback is removed and the worker thread shows the
			// page instead.
			mHandler.postDelayed(() -> {
				RingUtil.get().ring(false);
				stopDoorbellNotification(mApp);
				popDoorbellMissNotification(mApp, "未接门铃", finalName);
				mDoorbellAlarmBean = null;
			}, countLastTime(mDoorbellAlarmBean));
		} else {
			// Foreground path: a short ring, then the page opens at once. The pending alarm is
			// cleared, so a later ON_START thread finds nothing.
			RingUtil.get().ring(DOORBELL_DEFAULT_TIME);
			mHandler.removeCallbacksAndMessages(null);

			Activity activity = ActivityStacks.getInstance().getCurrentActivity();
			if (activity == null) {
				L.ww(TAG, "展开蓝牙视频锁门铃页面，当前activity为空");
				BleVideoActivity.Companion.jumpDoorbellMode(mApp, productId, deviceNick, deviceName, true);
			} else {
				BleVideoActivity.Companion.jumpDoorbellMode(activity, productId, deviceNick, deviceName, false);
			}
			mDoorbellAlarmBean = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent1(EnterMainPageEvent event) {
		if (event == null) {
			return;
		}
		if (event.isIn) {
			// Only ever set to true here, so once the main page is entered later ON_START threads
			// skip the 500 ms wait.
			mHasEnterMainPage = true;
		}
	}

	/**
	 * Returns the milliseconds left before the alarm expires, measured on the server clock, and is
	 * negative once it has passed. Handler treats a negative delay as zero.
	 */
	private long countLastTime(AlarmBean bean) {
		if (bean == null) {
			return 0;
		}
		// expiredTime is in seconds; subtracting timeDiff from the local clock aligns it with
		// createTime.
		long ret = bean.createTime + bean.expiredTime * 1000 - (System.currentTimeMillis() - bean.timeDiff);
		L.ii(TAG, "countLastTime : [createTime=" + bean.createTime + "][expiredTime=" + bean.expiredTime
				+ "][serviceTime=" + bean.serviceTime + "][timeDiff=" + bean.timeDiff
				+ "][currentTime=" + System.currentTimeMillis() + "][ret=" + ret + "]");
		return ret;
	}

	/**
	 * 接门铃
	 */
	public boolean launchDoorbell(String deviceName) {
		// Rejects a missing record, another device type, or a record at or past its expiry. A
		// successful launch does not remove the record.
		DoorbellBean bean = DoorbellSP.INSTANCE.find(deviceName);
		if (bean == null || bean.getDeviceType() != 0
				|| System.currentTimeMillis() >= bean.getTime()) {
			return false;
		}

		String deviceNameDoorbell = null;
		String deviceNick = null;
		String productId = null;
		try {
			// The stored data is the alarm's original JSON, so the same three keys are required.
			JSONObject json = new JSONObject(bean.getData());
			deviceNameDoorbell = json.getString("device_name");
			deviceNick = json.getString("device_nick");
			productId = json.getString("product_id");
		} catch (Exception e) {
			e.printStackTrace();
			L.ee(TAG, "蓝牙锁视频门铃解析数据报错：" + e);
			return false;
		}

		Activity activity = ActivityStacks.getInstance().getCurrentActivity();
		if (activity == null) {
			L.ww(TAG, "展开蓝牙视频锁门铃页面，当前activity为空");
			BleVideoActivity.Companion.jumpDoorbellMode(mApp, productId, deviceNick, deviceNameDoorbell, true);
		} else {
			BleVideoActivity.Companion.jumpDoorbellMode(activity, productId, deviceNick, deviceNameDoorbell, false);
		}
		return true;
	}

	/**
	 * Same validity test as launchDoorbell, without opening the page.
	 */
	public boolean hasDoorbellBarely(String deviceName) {
		DoorbellBean bean = DoorbellSP.INSTANCE.find(deviceName);
		if (bean == null || bean.getDeviceType() != 0
				|| System.currentTimeMillis() >= bean.getTime()) {
			return false;
		}
		return true;
	}

	/**
	 * 忽略门铃
	 */
	public void remoteDoorbell(String deviceName) {
		// After removal, launchDoorbell and hasDoorbellBarely return false for this device.
		DoorbellSP.INSTANCE.remove(deviceName);
	}

	/**
	 * 点亮屏幕
	 */
	private void turnOnScreen(Context context) {
		// Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the lock is released at
		// once; failures are only printed.
		try {
			PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
			@SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(
					PowerManager.FULL_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
			wl.acquire();
			wl.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isScreenOn(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}

	//是否是锁屏
	private boolean isKeyguardLocked(Context context) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return km.isKeyguardLocked();
	}

	private PendingIntent createPendingIntent() {
		// Explicit launcher intent for the main activity. NEW_TASK is needed when starting from a
		// non-activity context, and RESET_TASK_IF_NEEDED brings an existing task forward.
		Intent launcher = new Intent();
		launcher.setComponent(new ComponentName("net.wt.gate.app",
				"net.wt.gate.main.ui.activity.main.MainActivity"));
		launcher.setAction(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Request code 0 with FLAG_UPDATE_CURRENT means both notifications share one
		// PendingIntent.
		return PendingIntent.getActivity(mApp, 0, launcher, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private void startDoorbellNotification(Context context, String title, String content) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_doorbell);
		remoteViews.setImageViewResource(R.id.big_image, R.mipmap.common_ic_wireless_lock);
		remoteViews.setTextViewText(R.id.title, title);
		remoteViews.setTextViewText(R.id.content, content);
		Notification notification = new NotificationCompat.Builder(context, "doorbell")
				.setSmallIcon(R.mipmap.common_ic_launcher)
				.setContentTitle(title)
				.setContentText(content)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setContentIntent(createPendingIntent())
				.setContent(remoteViews)
				.setCustomContentView(remoteViews)
				.setCustomBigContentView(remoteViews)
				.setCustomHeadsUpContentView(remoteViews)
				.setAutoCancel(true)
				.setOngoing(true)
				.build();
		// FLAG_INSISTENT repeats the alert sound until the notification is cancelled or opened.
		notification.flags |= Notification.FLAG_INSISTENT;
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posted without a tag, which is what cancel(NOTIFICATION_ID) in stopDoorbellNotification
		// matches.
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	private void stopDoorbellNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(NOTIFICATION_ID);
	}

	public void popDoorbellMissNotification(Context context, String title, String content) {
		// Plain notification on the "alarm" channel with no custom view and no insistent sound;
		// tapping it opens the main activity and dismisses it.
		Notification notification = new NotificationCompat.Builder(context, "alarm")
				.setSmallIcon(R.mipmap.common_ic_launcher)
				.setContentTitle(title)
				.setContentText(content)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setContentIntent(createPendingIntent())
				.setAutoCancel(true)
				.build();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posted under its own tag, so cancelling the ringing notification leaves it showing.
		notificationManager.notify("doorbell_miss", NOTIFICATION_ID, notification);
	}
}
