/*
 * Routes lock commands between actions, events and the transport: init builds the sender,
 * receiver, executors and name-indexed registries, launch and cancel drive action lifecycles, and
 * dispatcher fans each received L1CMD out to every live action and event. Almost all state changes
 * run as tasks on a single worker thread, and the shared lists are also guarded by mLocker. While
 * OTA mode is on, only actions or events reporting isOtaAction may send. uninit stops the
 * transport, drops the lists and shuts down the executors.
 */
package net.yt.lib.lock.cypress.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.yt.lib.lock.cypress.AnnotationList;
import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.Config;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.Listen;
import net.yt.lib.lock.cypress.actions.Action;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.annotation.EVENT;
import net.yt.lib.lock.cypress.core.bean.CodecBean;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.events.Event;
import net.yt.lib.log.L;

public class CmdDispatcher implements CmdReceiver.IDispatcher {

	private static final boolean LOAD_FROM_DEX = false;

	private final String TAG = "CmdDispatcher";
	private final Object mLocker = new Object();
	/**
	 * Maps the name from each class's ACTION annotation to that class; buildAction creates a fresh
	 * instance per request.
	 */
	private HashMap<String, Class> mActionMap;

	private ArrayList<Action> mActions;
	private ArrayList<Event> mEvents;

	/**
	 * Written only inside posted tasks but volatile, so a read from another thread sees the latest
	 * mode.
	 */
	private volatile boolean mIsOTA = false;

	/** Dispatcher 总线，用于分发接收到的命令给相应的action和event */
	private ThreadPoolExecutor mWorkThreadExecutor;
	/** 回调执行线程池 */
	private ThreadPoolExecutor mCallBackThreadExecutor;
	/** action timeout add event */
	private ScheduledExecutorService mTimeoutThreadExecutor;

	private CmdSender mSender = null;
	private CmdReceiver mReceiver = null;

	private CodecBean mCodecBean = null;

	/**
	 * -1 means no global override, and each action keeps its own timeout.
	 */
	private long mGlobalActionTimeout = -1;

	public CmdDispatcher () {

	}
	@SuppressWarnings("AlibabaAvoidManuallyCreateThread")
	public void init(Context context, Config config){
		mTimeoutThreadExecutor = Executors.newScheduledThreadPool(5);
		// One thread with an unbounded queue runs posted tasks strictly in submission order, so
		// launch, cancel, dispatch and sends never interleave.
		mWorkThreadExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
		// A SynchronousQueue holds no tasks, so a callback either gets an idle thread or a new
		// one, up to 10.
		mCallBackThreadExecutor = new ThreadPoolExecutor(3, 10, 60, TimeUnit.SECONDS, new SynchronousQueue<>());
		mGlobalActionTimeout = config.getActionTimeout();
		mCodecBean = new CodecBean();
		mSender = new CmdSender(config, mCodecBean);
		mReceiver = new CmdReceiver(config, this, mCodecBean);
		// Events are instantiated once here and live until uninit, unlike actions.
		synchronized (mLocker) {
			mActions = new ArrayList<>();
			mEvents = new ArrayList<>();
			// 构建action表
			mActionMap = new HashMap<>();
			buildActionMap(context, mActionMap);
			// 构建event表
			buildEventList(context, mEvents);
			for (Event e : mEvents) {
				e.setDispatcher(this);
			}
		}


		// Logs queue length, active count and completed count of both pools every five minutes.
		mTimeoutThreadExecutor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				L.i("CmdDispatcher:" +
						                       "\nWorkThread " +
						                       mWorkThreadExecutor.getQueue().size() + " " +
						                       mWorkThreadExecutor.getActiveCount() + " " +
						                       mWorkThreadExecutor.getCompletedTaskCount() +
						                       "\nCallbackThread " +
						                       mCallBackThreadExecutor.getQueue().size() + " " +
						                       mCallBackThreadExecutor.getActiveCount() + " " +
						                       mCallBackThreadExecutor.getCompletedTaskCount() +
						                       "\n");
			}
		}, 5 * 60, 5 * 60, TimeUnit.SECONDS);
	}

	public void uninit() {
		// The transport is stopped first; worker tasks still queued afterwards find null lists or
		// a null sender and do nothing.
		if (mSender != null) {
			mSender.exit();
			mSender = null;
		}
		if (mReceiver != null) {
			mReceiver.exit();
			mReceiver = null;
		}
		synchronized (mLocker) {
			if (mActions != null) {
				mActions.clear();
				mActions = null;
			}
			if (mEvents != null) {
				mEvents.clear();
				mEvents = null;
			}
		}

		if (mTimeoutThreadExecutor != null) {
			// shutdown lets already queued tasks finish but accepts no new ones; post and
			// postCallback then drop tasks once the field is null.
			mTimeoutThreadExecutor.shutdown();
			mTimeoutThreadExecutor = null;
		}

		if (mWorkThreadExecutor != null) {
			mWorkThreadExecutor.shutdown();
			mWorkThreadExecutor = null;
		}

		if (mCallBackThreadExecutor != null) {
			mCallBackThreadExecutor.shutdown();
			mCallBackThreadExecutor = null;
		}
	}

	/**
	 * Returns null when init has not run, when no annotated class has this name, or when
	 * instantiation throws.
	 */
	public Action buildAction(final String name){
		if (mActionMap == null) {
			return null;
		}
		mActionMap.forEach((K, V) -> {
			L.d("Map 数据 = key "+ K + " 值  " + V);
		});
		Class actionClass = mActionMap.get(name);
		if (actionClass == null) {
			L.e(TAG + " build action cannot find by " + name);
			return null;
		}
		Action action = null;
		try {
			action = (Action) actionClass.newInstance();
			action.setName(name);
			// Example: with a configured 10000 ms timeout every built action gets 10000 ms; with
			// -1 the action's own value stays.
			if(mGlobalActionTimeout != -1){
				action.setTimeout(mGlobalActionTimeout);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
			L.d("Aciton  = " + name + " new instance instantiation exception !");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			L.d("Action  = " + name + " new instance illegalAccess exception !");
		}

		return action;
	}

	public void launch(final Action action){
		// Registration happens on the worker thread, so an incoming command queued earlier is
		// dispatched before this action joins the list.
		post(() -> {
			synchronized (mLocker){
				if (mActions == null) {
					return;
				}
				mActions.add(action);
				action.setDispatcher(this);
				// Posting onStart queues it behind this task, so it runs after the lock is
				// released and the action is listed.
				post(action::onStart);
				// The timeout fires after getTimout milliseconds and is itself posted, so the
				// failure is serialized with other work on the worker thread.
				mTimeoutThreadExecutor.schedule(()-> {
					post(() -> {
						action.postFail(ErrorCode.ERROR_TIMEOUT);
					});
				}, action.getTimout(), TimeUnit.MILLISECONDS);
			}
		});
	}

	public void cancel(final Call call) {
		post(() -> {
			synchronized (mLocker) {
				if (mActions == null) {
					return;
				}
				for (Action s: mActions) {
					// Matches by reference, not equals, and fails only the first action holding
					// this Call.
					if (call == s.getCall()) {
						s.postFail(ErrorCode.ERROR_CANCEL);
						break;
					}
				}
			}
		});
	}

	/**
	 * Runs synchronously on the caller's thread rather than being posted.
	 */
	public void killAction(Action a){
		synchronized (mLocker) {
			if (mActions != null) {
				mActions.remove(a);
			}
		}
	}

	public void sendCmdForAction(Action a, L1CMD b){
		synchronized (mLocker){
			// The OTA check happens under the lock at call time; the send itself is queued.
			if(!mIsOTA || a.isOtaAction()){
				post(() -> {
					// Copies the field to a local so that uninit clearing mSender between the
					// check and the call cannot break the send.
					CmdSender sender = mSender;
					if (sender != null) {
						sender.send(b);
					}
				});
			}
		}
	}

	public void sendCmdForEvent(Event e, L1CMD b){
		synchronized (mLocker){
			if(!mIsOTA || e.isOtaAction()){
				post(() -> {
					CmdSender sender = mSender;
					if (sender != null) {
						sender.send(b);
					}
				});
			}
		}
	}

	public void registerEvent(Listen l){
		if (null == l) {
			return;
		}
		// Matches by event name and registers with the first match only; unknown names are just
		// logged.
		for (Event e : mEvents) {
			if(l.getName().equals(e.getName())){
				if(l != null)
					e.register(l);
				return ;
			}
		}
		L.e(TAG + " register no event found by name " + l.getName());
	}

	public void unregisterEvent(Listen l){
		for (Event e : mEvents) {
			if(l.getName().equals(e.getName())){
				e.unregister(l);
				return ;
			}
		}
		L.e(TAG + " unregister no event found by name " + l.getName());
	}

	@Override
	public void dispatcher(final L1CMD b) {
		// The null check runs inside the task, so a null command costs one queued task and a log
		// line.
		post(() -> {
			if(b == null){
				L.e(TAG + " dispatcher bean is null !");
				return;
			}
			synchronized (mLocker){
				if (mActions == null || mEvents == null) {
					return;
				}
				// Every live action sees every command before any event does, and each one decides
				// whether the command is relevant.
				for(Action a : mActions){
					a.onReceviceCmdInter(b);
				}
				for(Event e : mEvents){
					e.onReceviceCmdInter(b);
				}
			}
		});
	}

	public void setOTA(boolean ota){
		post(() -> {
			synchronized (mLocker){
				mIsOTA = ota;
				// Turning OTA on fails every running non-OTA action with ERROR_OTA_NOW; turning it
				// off fails nothing.
				if(mIsOTA && mActions != null){
					for(Action a : mActions){
						if(!a.isOtaAction()){
							a.postFail(ErrorCode.ERROR_OTA_NOW);
						}
					}
				}
			}
		});
	}

	public void setCodecSn(String sn) {
		// Mutates the CodecBean shared with the sender and receiver, so the change applies to
		// later encoding and decoding; it needs init to have created the bean.
		this.mCodecBean.sn = sn;
	}

	public void setCodecUuid(String uuid) {
		this.mCodecBean.uuid = uuid;
	}

	public void setCodecMasterKey(String masterKey) {
		this.mCodecBean.masterKey = masterKey;
	}

	public void setCodecSlaveKey(String slaveKey) {
		this.mCodecBean.slaveKey = slaveKey;
	}

	public void post(Runnable r) {
		// Tasks posted before init or after uninit are silently discarded.
		if (mWorkThreadExecutor != null) {
			mWorkThreadExecutor.execute(r);
		}
	}

	public void postCallback(Runnable r) {
		if (mCallBackThreadExecutor != null) {
			mCallBackThreadExecutor.execute(r);
		}
	}

	private void buildActionMap(Context context, final HashMap<String , Class> map){
		ArrayList<String> allActionClassStr = new ArrayList<>();
		// Class names come from AnnotationList; ones that cannot be loaded or lack the ACTION
		// annotation are logged and skipped.
		for (String s : AnnotationList.actions()) {
			allActionClassStr.add(s);
		}

		L.d("buildActionMap allActionClassStr size = " + allActionClassStr.size());

		for (int i = 0; i < allActionClassStr.size(); i++) {
			String clzzStr = allActionClassStr.get(i);
			L.d("Action class[" + i + "] = " + clzzStr);
			Class clzz = null;
			try {
				clzz = Class.forName(clzzStr);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				clzz = null;
			}
			if (clzz == null) {
				L.w("Action  = " + clzzStr + " no found !");
				continue;
			}
			ACTION action = (ACTION) clzz.getAnnotation(ACTION.class);
			if (action == null) {
				L.w("Action  = " + clzzStr + " no annotation !");
				continue;
			}
			String name = action.name();

			L.d("Action new name  = " + name + " className = " + clzz.toString());
			// When two classes share an annotation name, the later one in the list replaces the
			// earlier.
			map.put(name, clzz);
		}

	}


	private void buildEventList(Context context, List<Event> list){
		ArrayList<String> allEventClassStr = new ArrayList<>();
		for (String s : AnnotationList.events()) {
			allEventClassStr.add(s);
		}

		L.d("buildEventList allEventClassStr size = " + allEventClassStr.size());

		for (int i = 0; i < allEventClassStr.size(); i++) {
			String clzzStr = allEventClassStr.get(i);
			L.d("Event class[" + i + "] = " + clzzStr);
			Class clzz = null;
			try {
				clzz = Class.forName(clzzStr);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				clzz = null;
			}
			if (clzz == null) {
				L.w("Event  = " + clzzStr + " no found !");
				continue;
			}
			EVENT event = (EVENT) clzz.getAnnotation(EVENT.class);
			if (event == null) {
				L.w("Event  = " + clzzStr + " no annotation !");
				continue;
			}
			String name = event.name();
			try {
				// A class whose instantiation throws is logged and left out, so the event list can
				// be shorter than the name list.
				Event e = (Event) clzz.newInstance();
				e.setName(name);
				list.add(e);
				L.d("Event new name  = " + name);
			} catch (InstantiationException e1) {
				e1.printStackTrace();
				L.e("Event  = " + clzzStr + " new instance instantiation exception !");
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
				L.e("Event  = " + clzzStr + " new instance illegalAccess exception !");
			}

		}

	}

}
