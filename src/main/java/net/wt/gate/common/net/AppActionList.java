/*
 * Registers the app's named server actions. init builds ActionBean arrays grouped by feature:
 * account, family, app upgrade, file upload, messages, push id, alarms, device binding, products,
 * device properties and commands, firmware, and audio-video playback. It passes each bean in array
 * order to addAction on the object returned by ActionsHelper.instance(). Every bean carries an
 * action name, a Chinese description, a boolean flag and three nulls. Nothing is returned or kept
 * here, so how repeated names or a second call to init are treated rests with addAction.
 */
package net.wt.gate.common.net;

import net.wt.gate.common.libs.okhttpplus.ActionBean;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;

public class AppActionList {
    /**
     * Each call builds fresh ActionBean instances, so calling init more than once offers every
     * action to the registry again.
     */
    public static void init() {
        // In this account group the flag is false only for registering, logging in, sending an SMS
        // verification code and resetting a password, and the other six pass true. Across the
        // whole method, only these four and AppCheckUpgrade pass false.
        ActionBean[] array = {
                new ActionBean("AppRegisterCellphoneUser", "手机号注册用户", false, null, null, null),//注册
                new ActionBean("AppLoginCellphoneUser", "手机号用户登录", false, null, null, null), //登录
                new ActionBean("AppLogout", "用户退出登录", true, null, null, null), //退出
                new ActionBean("AppUnregister", "用户注销账号", true, null, null, null), //注销账号
                new ActionBean("AppSendVerificationCode", "随机发送手机短信验证码", false, null, null, null),//获取验证码
                new ActionBean("AppGetUser", "获取用户信息", true, null, null, null), //获取用户信息
                new ActionBean("AppUpdateUser", "修改用户信息", true, null, null, null), //修改用户信息
                new ActionBean("AppGetUserMessageSetting", "获取用户消息设置", true, null, null, null), //获取用户消息设置
                new ActionBean("AppUpdateUserMessageSetting", "修改用户消息设置", true, null, null, null), //修改用户消息设置
                new ActionBean("AppResetPasswordByCellphone", "手机号重置、忘记密码", false, null, null, null), //重置忘记密码
        };

        // Each group is registered right after it is built, so the registry receives all account
        // actions before any family action.
        for (int i = 0; i < array.length; i++) {
            ActionsHelper.instance().addAction(array[i]);
        }

        // The family group has 17 actions, all flagged true, covering family and member management
        // and the family's devices. AppGetFamilyDeviceDetailListWithOldData is a different name
        // from AppGetFamilyDeviceDetailList, so both are registered.
        ActionBean[] familyArray = {
                new ActionBean("AppCreateFamily", "创建家庭", true, null, null, null),
                new ActionBean("AppDeleteFamily", "删除家庭（解散家庭）", true, null, null, null),
                new ActionBean("AppModifyFamily", "修改家庭", true, null, null, null),
                new ActionBean("AppInviteMemberByCellPhone", "手机号邀请家庭成员", true, null, null, null),
                new ActionBean("AppInviteMemberAnswer", "接受、拒绝家庭成员邀请", true, null, null, null),
                new ActionBean("AppModifyMember", "修改家庭成员", true, null, null, null),
                new ActionBean("AppModifyMemberIdentity", "修改家庭成员角色", true, null, null, null),
                new ActionBean("AppExitFamily", "成员主动退出家庭", true, null, null, null),
                new ActionBean("AppDeleteFamilyMember", "删除家庭成员", true, null, null, null),
                new ActionBean("AppGetFamilyDetail", "获取家庭详情", true, null, null, null),
                new ActionBean("AppGetFamilyList", "用户获取家庭列表", true, null, null, null),
                new ActionBean("AppGetFamilyDeviceList", "用户获取设备列表", true, null, null, null),
                new ActionBean("AppGetFamilyDeviceDetailList", "用户获取家庭设备详情列表", true, null, null, null),
                new ActionBean("AppGetDeviceDetailByDeviceName", "用户获取设备详情", true, null, null, null),
                new ActionBean("AppUnbindDevice", "用户解绑设备", true, null, null, null),
                new ActionBean("AppUnbindAndResetDevice", "用户解绑设备并清理数据", true, null, null, null),
                new ActionBean("AppGetFamilyDeviceDetailListWithOldData", "用户获取家庭设备详情列表（兼容老平台设备）", true, null, null, null)
        };

        for (int i = 0; i < familyArray.length; i++) {
            ActionsHelper.instance().addAction(familyArray[i]);
        }

        // This single-entry group is the only one outside the account group whose flag is false.
        ActionBean[] upgradeAppArray = {
                new ActionBean("AppCheckUpgrade", "APP升级", false, null, null, null)
        };
        // Only index 0 is registered, which covers the array only while it holds one bean. A
        // second entry added here would be skipped unless this becomes a loop like the multi-entry
        // groups use.
        ActionsHelper.instance().addAction(upgradeAppArray[0]);

        ActionBean[] uploadArray = {
                new ActionBean("AppUploadSingleFileByToken", "单个文件登录后上传", true, null, null, null)
        };
        // Same single-index pattern as the upgrade group: only element 0 reaches the registry.
        ActionsHelper.instance().addAction(uploadArray[0]);

        // The message group has eight actions, all true, for reading family and device messages,
        // checking for unread ones and marking them read.
        ActionBean[] messageArray = {
                new ActionBean("AppGetUserHomeMessage", "获取用户家庭消息", true, null, null, null),
                new ActionBean("AppGetUserAllDeviceLatestMessage", "获取用户所有设备最新消息", true, null, null, null),
                new ActionBean("AppIsHomeMessageHasUnread", "获取家庭消息是否存在未读", true, null, null, null),
                new ActionBean("AppUpgradeHomeMessageAllRead", "更新家庭消息已读", true, null, null, null),
                new ActionBean("AppIsDeviceMessageHasUnread", "获取设备消息是否存在未读", true, null, null, null),
                new ActionBean("AppUpgradeDeviceMessageAllRead", "更新设备消息已读", true, null, null, null),
                new ActionBean("AppGetAllDeviceMessageReadInfo", "获取用户所有设备消息已读信息", true, null, null, null),
                new ActionBean("AppGetDeviceMessage", "获取设备消息", true, null, null, null)
        };

        for (int i = 0; i < messageArray.length; i++) {
            ActionsHelper.instance().addAction(messageArray[i]);
        }

        ActionBean[] pushArray = {
                new ActionBean("AppUpdatePushId", "更新推送id", true, null, null, null)
        };
        // Registered by index 0 only, like the other one-entry groups.
        ActionsHelper.instance().addAction(pushArray[0]);

        // The alarm group holds two actions, fetching urgent matters and submitting their
        // handling, both flagged true.
        ActionBean[] alarmArray = {
                new ActionBean("AppGetAlarm", "获取紧急事务", true, null, null, null),
                new ActionBean("AppCommitAlarm", "提交处理紧急事务", true, null, null, null)
        };

        for (int i = 0; i < alarmArray.length; i++) {
            ActionsHelper.instance().addAction(alarmArray[i]);
        }

        // In the device binding group, token creation and token status come first, then the bind
        // calls, including two entries for older-platform lock devices. Their position only sets
        // the order in which addAction sees them.
        ActionBean[] trustArray = {
                new ActionBean("AppCreateDeviceBindToken", "生成配网token", true, null, null, null),
                new ActionBean("AppGetDeviceBindTokenState", "查询配网token状态", true, null, null, null),
                new ActionBean("AppTokenBindDevice", "绑定设备", true, null, null, null),
                new ActionBean("AppBindBleLockDevice", "绑定蓝牙门锁设备", true, null, null, null),
                new ActionBean("AppIsBleLockSupportKeyboardForOldPlatform", "蓝牙门锁设备是否支持按键（老平台设备）", true, null, null, null),
                new ActionBean("AppBindLockDeviceForOldPlatform", "绑定门锁设备（老平台设备）", true, null, null, null)
        };

        for (int i = 0; i < trustArray.length; i++) {
            ActionsHelper.instance().addAction(trustArray[i]);
        }

        // The product and device info group has seven entries. The blank line before the closing
        // brace adds no element.
        ActionBean[] productArray = {
                new ActionBean("AppGetProducts", "获取产品信息", true, null, null, null),
                new ActionBean("AppGetProductsTags", "获取产品标签", true, null, null, null),
                new ActionBean("AppGetDeviceStatuses", "获取设备在线状态", true, null, null, null),
                new ActionBean("AppUpdateDeviceNick", "修改设备昵称", true, null, null, null),
                new ActionBean("AppGetDeviceDetail", "获取设备详情", true, null, null, null),
                new ActionBean("AppGetDevicesTags", "获取设备标签", true, null, null, null),
                new ActionBean("AppGetProductSecret", "获取产品密钥", true, null, null, null)

        };

        for (int i = 0; i < productArray.length; i++) {
            ActionsHelper.instance().addAction(productArray[i]);
        }

        // The property and command group has six entries. The synchronous and asynchronous command
        // calls are separate names, so each is registered on its own.
        ActionBean[] alinkArray = {
                new ActionBean("AppSetDeviceData", "下发设备属性", true,null,null,null),//下发数据
                new ActionBean("AppGetDeviceData", "获取设备属性", true,null,null,null),//获取数据
                new ActionBean("AppGetDeviceDataHistory", "获取设备属性历史数据", true,null,null,null),//获取历史数据
                new ActionBean("AppListEventHistory", "获取设备事件历史数据", true,null,null,null),//获取历史数据
                new ActionBean("AppCallDeviceCmdSync", "同步调用设备功能", true,null,null,null),//同步调用
                new ActionBean("AppCallDeviceCmdAsync", "异步调用设备功能", true,null,null,null)//异步调用
        };

        for (int i = 0; i < alinkArray.length; i++) {
            ActionsHelper.instance().addAction(alinkArray[i]);
        }

        // The trailing comma after the last bean is legal Java and adds no null element, so the
        // loop below runs four times.
        ActionBean[] otaArray = {
                new ActionBean("AppCheckFirmwareUpdate", "查询设备固件是否可升级", true,null,null,null),
                new ActionBean("AppPublishFirmwareUpdateMessage", "确认设备固件升级", true,null,null,null),
                new ActionBean("AppDescribeFirmwareUpdateStatus", "查询设备固件升级状态", true,null,null,null),
                new ActionBean("AppGetFirmwareVersion", "查询设备固件当前版本", true,null,null,null),
        };

        for (int i = 0; i < otaArray.length; i++) {
            ActionsHelper.instance().addAction(otaArray[i]);
        }

        // Unlike the other one-entry groups, this one is registered through a loop, so entries
        // added here are picked up without further changes.
        ActionBean[] tencentxp2pArray = {
                new ActionBean("AppGetTencentXP2PInfo", "获取音视频播放信息", true,null,null,null)
        };

        for (int i = 0; i < tencentxp2pArray.length; i++) {
            ActionsHelper.instance().addAction(tencentxp2pArray[i]);
        }
    }
}
