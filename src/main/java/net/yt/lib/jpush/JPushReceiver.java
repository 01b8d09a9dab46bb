/*
 * Receives JPush SDK callbacks and passes the ones the library exposes to the initialised
 * JPushClient: custom messages, notification arrival and opening, and tag and alias operation
 * results. Registration, connection state, dismissal, button clicks, command results and mobile
 * number results are only logged. Each forwarding method fetches the client through getPushClient,
 * which throws if init has not run, so these callbacks expect JPushClient.init to have been
 * called.
 */
package net.yt.lib.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import net.yt.lib.log.L;

/**
 * 极光推送接收
 */

public class JPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        L.ii(TAG, "极光推送收到自定义消息：" + customMessage.toString());
        // Conversion to the library message type and delivery to the app's IPushReceiver happen in
        // JPushClient.onMessage.
        JPushClient pushClient = JPushClient.getPushClient();
        if (pushClient != null) {
            pushClient.onMessage(context, customMessage);
        }

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        L.ii(TAG, "极光推送收到通知栏点击回调：" + notificationMessage.toString());

        JPushClient pushClient = JPushClient.getPushClient();
        if (pushClient != null) {
            pushClient.onNotifyMessageOpened(context, notificationMessage);
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // Button clicks on a notification are logged but not passed to the IPushReceiver.
        L.ii(TAG, "极光推送收到通知栏按钮点击回调：" + intent.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        L.ii(TAG, "极光推送收到通知栏消息回调" + notificationMessage.toString());

        JPushClient pushClient = JPushClient.getPushClient();
        if (pushClient != null) {
            pushClient.onNotifyMessageArrived(context, notificationMessage);
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        L.ii(TAG, "极光推送收到通知栏消息清理回调" + notificationMessage.toString());
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The registration ID is only logged here; callers read it through
        // JPushClient.getRegistrationID.
        L.ii(TAG, "极光推送注册成功回调：" + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        L.ii(TAG, "极光推送长连接状态回调：" + connected);

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        L.ii(TAG, "极光推送命令回调：" + cmdMessage.toString());
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The superclass handler runs first, and JPushClient then settles the pending request by
        // the result's sequence number.
        super.onTagOperatorResult(context, jPushMessage);
        L.ii(TAG, "极光推送标签事件回调：" + jPushMessage.toString());

        JPushClient pushClient = JPushClient.getPushClient();
        if (pushClient != null) {
            pushClient.onTagOperatorResult(context, jPushMessage);
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Forwarded in the same way as tag results: the sequence number identifies which pending
        // TagAliasManager request succeeded or failed.
        super.onAliasOperatorResult(context, jPushMessage);
        L.ii(TAG, "极光推送别名事件回调：" + jPushMessage.toString());

        JPushClient pushClient = JPushClient.getPushClient();
        if (pushClient != null) {
            pushClient.onAliasOperatorResult(context, jPushMessage);
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        L.ii(TAG, "极光推送手机号码事件回调：" + jPushMessage.toString());
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
    }
}
