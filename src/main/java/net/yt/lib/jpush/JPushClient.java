/*
 * Adapts the JPush SDK to the library's IPushClient interface. init stores the instance in a
 * static field, configures and starts JPush, and creates a TagAliasManager. The JPushReceiver
 * callbacks then reach that instance through getPushClient, and their SDK objects are converted
 * into the library's NotificationMessage and CustomMessage types for the IPushReceiver given to
 * init. Alias and tag requests go to TagAliasManager, and their asynchronous results come back
 * through onAliasOperatorResult and onTagOperatorResult keyed by sequence number. The other
 * instance methods read mContext, mTagAliasManager or mPushReceiver, so init must run first.
 */
package net.yt.lib.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import net.yt.lib.log.L;
import net.yt.lib.push.IOperateCallback;
import net.yt.lib.push.IPushClient;
import net.yt.lib.push.IPushReceiver;
import net.yt.lib.push.NotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送
 */

public class JPushClient implements IPushClient {
    private final String TAG = "JPushClient";

    /**
     * JSON keys of the payload that a notification click delivers to
     * handleNoticationOpenClickFromActivity.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    /**
     * Instance most recently passed to init; a later init replaces it. Read and written only under
     * the JPushClient class lock.
     */
    private static JPushClient sPushClient;
    private IPushReceiver mPushReceiver;
    private Context mContext;
    private TagAliasManager mTagAliasManager;

    public JPushClient() {
    }

    /**
     * Throws IllegalArgumentException rather than returning null when init has not run yet.
     */
    public static JPushClient getPushClient() {
        synchronized (JPushClient.class) {
            if (sPushClient == null) {
                throw new IllegalArgumentException("请先初始化极光推送！");
            }
            return sPushClient;
        }

    }

    @Override
    public void init(Context context, boolean isDebug, IPushReceiver receiver) {
        // Both arguments are checked before anything is stored, so a rejected call leaves an
        // earlier initialisation in place.
        if (context == null || receiver == null) {
            throw new IllegalArgumentException("极光推送初始化失败，contexnt和回调为空！ ");
        }

        // getPushClient takes the same lock, so it cannot return this instance until the receiver,
        // context and tag/alias manager have all been set.
        synchronized (JPushClient.class) {
            sPushClient = this;
            mPushReceiver = receiver;
            mContext = context;
            JPushInterface.setDebugMode(isDebug);      // 设置开启日志,发布时请关闭日志

            //关闭自动唤醒
            JCollectionAuth.enableAutoWakeup(context, false);
            JPushInterface.init(context);     // 初始化 JPush

            mTagAliasManager = new TagAliasManager();
            mTagAliasManager.init(); //初始化别名或者标签管理器
        }

    }

    @Override
    public void pause() {
        JPushInterface.stopPush(mContext);
    }

    @Override
    public void resume() {
        JPushInterface.resumePush(mContext);
    }


    @Override
    public void setAlias(String alias, IOperateCallback cb) {
        // The result arrives later through onAliasOperatorResult, which hands the result's
        // sequence number back to the manager.
        mTagAliasManager.setAlias(mContext, alias, cb);
    }

    @Override
    public void clearAlias(IOperateCallback cb) {
        mTagAliasManager.clearAlias(mContext, cb);
    }

    @Override
    public void setTags(String tag, IOperateCallback cb) {
        mTagAliasManager.setTags(mContext, tag, cb);
    }

    @Override
    public void clearTags(IOperateCallback cb) {
        mTagAliasManager.clearTags(mContext, cb);
    }

    public boolean getConnectionState() {
        return JPushInterface.getConnectionState(mContext);
    }

    @Override
    public void handleNoticationOpenClickFromActivity(Activity activity, Intent intent) {
        L.ii(TAG, "极光推送通知栏点击Activity回调：" + intent.toString());

        //点击消息回调数据为 JSON，包含 msg_id、n_title、n_content、n_extras、rom_type
        String intentData = null;

        // The payload is read from the intent's data URI first, and only when that is empty from
        // the JMessageExtra string extra.
        if (intent.getData() != null) {
            intentData = intent.getData().toString();
        }

        if (TextUtils.isEmpty(intentData) && intent.hasExtra("JMessageExtra")) {
            intentData = intent.getExtras().getString("JMessageExtra");
        }

        L.ii(TAG, "极光推送通知栏点击Activity数据内容： " + intentData);

        // With no payload the receiver still gets the open callback, but with a null message.
        if (TextUtils.isEmpty(intentData)) {
            if (mPushReceiver != null) {
                mPushReceiver.onNotifyMessageOpenedFromActivity(activity, null);
            }
            return;
        }

        // optString gives an empty string for a missing key and optInt gives 0, so a payload
        // holding only msg_id still produces a message. Only text that is not valid JSON reaches
        // the catch, and then the receiver is not called.
        try {
            JSONObject jsonObject = new JSONObject(intentData);
            String msgId = jsonObject.optString(KEY_MSGID);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);
            // The int is narrowed to a byte, keeping its low eight bits: 2 stays 2 and maps to
            // huawei, and 258 also becomes 2.
            byte pushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);

            NotificationMessage notificationMessage = new NotificationMessage();
            notificationMessage.msgId = msgId;
            notificationMessage.title = title;
            notificationMessage.content = content;
            notificationMessage.extra = extras;

            L.ii(TAG, "极光推送通知栏点击Activity回调平台： " + getPushSDKName(pushSDK));

            if (mPushReceiver != null) {
                mPushReceiver.onNotifyMessageOpenedFromActivity(activity, notificationMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.ee(TAG, "极光推送通知栏点击Activity数据内容解析出错 JSONException ：" + e.toString());
        }
    }


    /**
     * Called from JPushReceiver. Error code 0 means success; any other code marks the request with
     * this sequence number as failed in TagAliasManager.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        L.i("极光推送设置别名回调结果, sequence:" + sequence + ",alias:" + jPushMessage.getAlias() + ",result:" + jPushMessage.getErrorCode());

        if (jPushMessage.getErrorCode() == 0) {
            mTagAliasManager.sucessAction(sequence);
        } else {
            mTagAliasManager.failAction(sequence);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        L.i("极光推送设置标签回调结果, sequence:" + sequence + ",tag:" + jPushMessage.getTags() + ",result:" + jPushMessage.getErrorCode());

        // As with aliases, code 0 is success; every other code, 6018 included, ends in failAction.
        if (jPushMessage.getErrorCode() == 0) {
            mTagAliasManager.sucessAction(sequence);
        } else {
            //6018 表示 tag 数量超过限制
            if (jPushMessage.getErrorCode() == 6018) {
                L.ww(TAG, "极光推送设置标签失败，tag数量超过限制,需要先清除一部分再add");
            }

            mTagAliasManager.failAction(sequence);
        }
    }

    /**
     * Copies the SDK's notification fields into the library type of the same simple name, written
     * fully qualified to keep the two apart. mPushReceiver is used without a null check, so this
     * relies on init having run.
     */
    public void onNotifyMessageArrived(Context context, cn.jpush.android.api.NotificationMessage jPushMessage) {
        net.yt.lib.push.NotificationMessage notificationMessage = new net.yt.lib.push.NotificationMessage();
        notificationMessage.msgId = jPushMessage.msgId;
        notificationMessage.title = jPushMessage.notificationTitle;
        notificationMessage.content = jPushMessage.notificationContent;
        notificationMessage.extra = jPushMessage.notificationExtras;
        mPushReceiver.onNotifyMessageArrived(notificationMessage);
    }

    public void onNotifyMessageOpened(Context context, cn.jpush.android.api.NotificationMessage jPushMessage) {
        net.yt.lib.push.NotificationMessage notificationMessage = new net.yt.lib.push.NotificationMessage();
        notificationMessage.msgId = jPushMessage.msgId;
        notificationMessage.title = jPushMessage.notificationTitle;
        notificationMessage.content = jPushMessage.notificationContent;
        notificationMessage.extra = jPushMessage.notificationExtras;
        mPushReceiver.onNotifyMessageOpened(notificationMessage);
    }

    /**
     * Copies title, message, extra and messageId unchanged into the library's CustomMessage before
     * delivery.
     */
    public void onMessage(Context context, CustomMessage jPushMessage) {
        net.yt.lib.push.CustomMessage customMessage = new net.yt.lib.push.CustomMessage();
        customMessage.title = jPushMessage.title;
        customMessage.message = jPushMessage.message;
        customMessage.extra = jPushMessage.extra;
        customMessage.messageId = jPushMessage.messageId;
        mPushReceiver.onMessage(customMessage);
    }


    // 识别厂商 PUSH SDK
    private String getPushSDKName(byte type) {
        String string = "jpush";
        switch (type) {
            case 0:
                string = "jpush";
                break;
            case 1:
                string = "xiaomi";
                break;
            case 2:
                string = "huawei";
                break;
            case 3:
                string = "meizu";
                break;
            case 4:
                string = "oppo";
                break;
            case 5:
                string = "vivo";
                break;
            case 6:
                string = "asus";
                break;
            case 8:
                string = "fcm";
                break;
        }
        return string;
    }

    @Override
    public String getRegistrationID(Context context) {
        // Uses the caller's context rather than the one saved by init.
        return JPushInterface.getRegistrationID(context);
    }
}
