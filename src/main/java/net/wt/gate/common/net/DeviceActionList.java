/*
 * Registers device-side actions with a separate registry, the object returned by
 * DeviceActionsHelper.instance(), instead of ActionsHelper. init builds three groups (dynamic
 * registration, reporting and RPC, and firmware update) and passes their beans in order to
 * addAction. Each of the eleven entries passes false as its flag.
 */
package net.wt.gate.common.net;

import net.wt.gate.common.libs.okhttpplus.ActionBean;
import net.wt.gate.common.libs.okhttpplus.DeviceActionsHelper;

public class DeviceActionList {
    public static void init() {
        // The C-style array declarator is equivalent to ActionBean[]. Only element 0 is
        // registered, so a second entry would need its own call or a loop.
        ActionBean deviceDynamicInfoArray[] = {
                new ActionBean("DeviceDynamicRegisterProduct", "一型一密动态注册", false, null, null, null)
        };
        DeviceActionsHelper.instance().addAction(deviceDynamicInfoArray[0]);


        ActionBean[] reportArray = {
                new ActionBean("DevicePostProperties", "上报属性", false, null, null, null),
                new ActionBean("DeviceRpc", "RPC调用业务应用服务", false, null, null, null),
                new ActionBean("DevicePostEvent", "上报事件", false, null, null, null),
                new ActionBean("DeviceSubscribeCmd", "订阅功能调用", false, null, null, null),
                new ActionBean("DeviceReplayCmd", "回复功能调用结果", false, null, null, null),
        };

        for (int i = 0; i < reportArray.length; i++) {
            DeviceActionsHelper.instance().addAction(reportArray[i]);
        }

        // The trailing comma after DeviceOtaBleLock adds no element, so the loop below runs five
        // times.
        ActionBean[] otaArray = {
                new ActionBean("DeviceOtaInform", "上报版本信息", false, null, null, null),
                new ActionBean("DeviceOtaRequestUpdate", "请求固件升级", false, null, null, null),
                new ActionBean("DeviceOtaUpgrade", "长轮询订阅固件升级指令下发", false, null, null, null),
                new ActionBean("DeviceOtaProgress", "上报升级进度", false, null, null, null),
                new ActionBean("DeviceOtaBleLock", "蓝牙门锁固件升级", false, null, null, null),
        };

        for (int i = 0; i < otaArray.length; i++) {
            DeviceActionsHelper.instance().addAction(otaArray[i]);
        }
    }
}
