/*
 * Sends the user to system settings pages where the app can be allowed to auto-start, run in the
 * background, post notifications or skip battery optimisation. Two static tables, filled once in
 * the static initialiser, map a device-family key to an ordered list of targets. Each target is
 * either a flattened component name ("package/class") or a bare package name. jumpSystemRebootPage
 * and jumpSystemBackgroundPage pick a list by RomUtil checks, copy it, and hand the copy to
 * jumpSystemPageImpl, which tries entries in order until one starts. For some device families they
 * instead check or request the battery-optimisation exemption directly, reporting through
 * IJumpResult.
 */
package net.wt.gate.main.alive;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.wt.gate.common.libs.rom.RomUtil;
import net.wt.gate.common.utils.JiaToast;

public class AliveUtils {
    /**
     * Auto-start targets per device-family key. Order matters because jumpSystemPageImpl tries
     * entries front to back, so specific activities sit before the bare package that only opens
     * the vendor app.
     */
    private static HashMap<String, List<String>> sRebootPackageMap = new HashMap<>();
    /**
     * Background-activity targets in the same format. It is assigned in the static block below, so
     * it is non-null before any static method can run.
     */
    private static HashMap<String, List<String>> sBackgroundPackageMap;

    static {
        // Entries containing '/' are parsed by ComponentName.unflattenFromString, where a class
        // starting with '.' is resolved against the package before it. Entries without '/' open
        // that package's launch activity.
        List<String> huaweiRebootList = new ArrayList<>();
        // 华为自动启动管理页面
        huaweiRebootList.add("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
        // 华为自动启动管理页面
        huaweiRebootList.add("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
        // 华为自启动管理页面
        huaweiRebootList.add("com.huawei.systemmanager/.optimize.process.ProtectActivity");
        // 华为自启动管理页面
        huaweiRebootList.add("com.huawei.systemmanager/.optimize.bootstart.BootStartActivity");
        // 华为手机管家
        huaweiRebootList.add("com.huawei.systemmanager");
        sRebootPackageMap.put("huawei", huaweiRebootList);

        List<String> mRebootList = new ArrayList<>();
        // 小米自启动管理页面
        mRebootList.add("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity");
        // 小米应用详情页面
        mRebootList.add("com.miui.securitycenter/com.miui.appmanager.ApplicationsDetailsActivity");
        // 小米安全中心
        mRebootList.add("com.miui.securitycenter");
        sRebootPackageMap.put("xiaomi", mRebootList);

        List<String> vRebootList = new ArrayList<>();
        // VIVO后台管理页面
        vRebootList.add("com.vivo.permissionmanager/.activity.SoftPermissionDetailActivity");
        // VIVO后台管理页面
        vRebootList.add("com.vivo.permissionmanager/.activity.BgStartUpManagerActivity");
        // VIVO后台管理页面
        vRebootList.add("com.vivo.permissionmanager/.activity.PurviewTabActivity");
        // VIVO后台管理页面
        vRebootList.add("com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager");
        // VIVO权限管理页面
        vRebootList.add("com.iqoo.secure/.safeguard.PurviewTabActivity");
        // VIVO应用权限管理
        vRebootList.add("com.vivo.permissionmanager");
        // VIVO权限管理
        vRebootList.add("com.iqoo.secure");
        sRebootPackageMap.put("vivo", vRebootList);

        List<String> oRebootList = new ArrayList<>();
        // OPPO设置页面
        oRebootList.add("com.android.settings/com.oplus.settings.feature.homepage.OplusSettingsHomepageActivity");
        // OPPO设置页面
        oRebootList.add("com.android.settings/com.oplus.settings.OplusSubSettings");
        // OPPO设置页面
        oRebootList.add("com.android.settings/com.android.settings.SubSettings");
        // OPPO自启动管理页面
        oRebootList.add("com.oplus.safecenter/.startupapp.view.StartupAppListActivity");
        // OPPO自启动管理页面
        oRebootList.add("com.coloros.safecenter/.startupapp.StartupAppListActivity");
        // OPPO自启动管理页面
        oRebootList.add("com.coloros.safecenter/.permission.startup.StartupAppListActivity");
        // OPPO自启动管理页面
        oRebootList.add("com.oppo.safe/.permission.startup.StartupAppListActivity");
        // 耗电优化页面
        oRebootList.add("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
        // OPPO权限管理页面
        oRebootList.add("com.coloros.safecenter/com.coloros.privacypermissionsentry.PermissionTopActivity");
        // 启动管理
        oRebootList.add("com.coloros.safecenter");
        // 启动管理
        oRebootList.add("com.oppo.safe");
        // 耗电优化
        oRebootList.add("com.coloros.oppoguardelf");
        sRebootPackageMap.put("oppo", oRebootList);

        List<String> OnePlusList = new ArrayList<>();
        // OnePlus Chain Launch
        OnePlusList.add("com.oneplus.security/.chainlaunch.view.ChainLaunchAppListActivity");
        // OnePlus Security
        OnePlusList.add("com.oneplus.security");
        sRebootPackageMap.put("oneplus", OnePlusList);

        List<String> SamsungList = new ArrayList<>();
        sRebootPackageMap.put("samsung", SamsungList);

        List<String> mzRebootList = new ArrayList<>();
        // 魅族自启动管理页面
        mzRebootList.add("com.meizu.safe/.permission.AutoStartActivity");
        sRebootPackageMap.put("meizu", mzRebootList);

        // 荣耀自启动管理页面
        List<String> honorRebootList = new ArrayList<>();
        honorRebootList.add("com.hihonor.systemmanager/.appcontrol.activity.StartupAppControlActivity");
        honorRebootList.add("com.hihonor.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
        honorRebootList.add("com.hihonor.systemmanager");
        sRebootPackageMap.put("honor", honorRebootList);


        // 后台管理列表
        sBackgroundPackageMap = new HashMap<>();
        List<String> huaweiBackgroundList = new ArrayList<>();
        // 华为后台管理页面
        huaweiBackgroundList.add("com.android.settings/.Settings$HighPowerApplicationsActivity");
        // 设置
        huaweiBackgroundList.add("com.android.settings");
        sBackgroundPackageMap.put("huawei", huaweiBackgroundList);

        List<String> miBackgroundList = new ArrayList<>();
        // 小米限制后台活动页面
        miBackgroundList.add("com.miui.securitycenter/com.miui.permcenter.permissions.PermissionsEditorActivity");
        // 小米应用详情页面
        miBackgroundList.add("com.miui.securitycenter/com.miui.appmanager.ApplicationsDetailsActivity");
        // 小米安全中心
        miBackgroundList.add("com.miui.securitycenter");
        sBackgroundPackageMap.put("xiaomi", miBackgroundList);

        List<String> vBackgroundList = new ArrayList<>();
        // VIVO后台管理页面
        vBackgroundList.add("com.vivo.abe/com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
        // VIVO后台管理页面
        vBackgroundList.add("com.iqoo.powersaving/.PowerSavingManagerActivity");
        // VIVO后台管理页面
        vBackgroundList.add("com.iqoo.powersaving");
        sBackgroundPackageMap.put("vivo", vBackgroundList);

        List<String> oBackgroundList = new ArrayList<>();
        // OPPO后台管理页面 耗电优化页面
        oBackgroundList.add("com.oplus.battery/com.oplus.powermanager.fuelgaue.PowerControlActivity");
        // OPPO后台管理页面
        oBackgroundList.add("com.android.settings/com.oplus.settings.OplusSubSettings");
        // OPPO后台管理页面
        oBackgroundList.add("com.android.settings/com.android.settings.SubSettings");
        // OPPO耗电管理页面
        oBackgroundList.add("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
        // 耗电优化
        oBackgroundList.add("com.coloros.oppoguardelf");


        sBackgroundPackageMap.put("oppo", oBackgroundList);

        // These two keys map to empty lists. A caller that selected either would find its copy
        // empty and show the guide toast instead of jumping.
        sBackgroundPackageMap.put("oneplus", new ArrayList<>());
        sBackgroundPackageMap.put("samsung", new ArrayList<>());

        // 魅族后台管理页面
        List<String> mzBackgroundList = new ArrayList<>();
        mzBackgroundList.add("com.meizu.safe/com.meizu.safe.permission.SmartBGActivity");
        sBackgroundPackageMap.put("meizu", mzBackgroundList);

        List<String> honorBackgroundList = new ArrayList<>();
        // 后台管理页面
        honorBackgroundList.add("com.hihonor.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
        // 电池优化管理页面
        honorBackgroundList.add("com.hihonor.systemmanager/.power.ui.HwPowerManagerActivity");
        honorBackgroundList.add("com.hihonor.systemmanager");
        sBackgroundPackageMap.put("honor", honorBackgroundList);
    }

    /**
     * True when the user has not turned off notifications for this app as a whole. Individual
     * notification channels are not inspected.
     */
    public static boolean isAppNotificationOpen(Context context) {
        return NotificationManagerCompat.from(context.getApplicationContext()).areNotificationsEnabled();
    }

    /**
     * Opens the app-details settings page, with the package: URI telling Settings which app to
     * show. No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity or
     * startActivity can throw.
     */
    public static void jumpAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void jumpAppNotificationSetting(Context context) {
        try {
            // Puts the package and uid under both the documented extra names and the
            // "app_package"/"app_uid" keys, so Settings implementations that read either set of
            // keys get them.
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            jumpAppSetting(context);
        }
    }

    /**
     * Tries the targets one at a time: it removes the head, builds an intent for it and starts it,
     * and if that throws it recurses on the remaining entries. The list is consumed, so callers
     * pass a copy. result gets false only when names is empty or every entry failed; a successful
     * start makes no callback. Example with [P/.X, P]: if P/.X is absent, the
     * ActivityNotFoundException is caught and P's launch intent is tried; onResult(false) fires
     * only if that fails too.
     */
    public static void jumpSystemPageImpl(Context context, List<String> names, final IJumpResult result) {
        if (names == null || names.isEmpty()) {
            if (result != null) {
                result.onResult(false);
            }
            return;
        }
        // 第一个页面找不到， 启动第二个页面
        String first = names.remove(0);
        try {
            Intent intent;
            if (first.contains("/")) {
                intent = new Intent();
                // NEW_TASK lets a non-Activity context start these pages. The three extras carry
                // this app's package name under different key names that settings activities may
                // read.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(ComponentName.unflattenFromString(first));
                intent.putExtra("packagename", context.getPackageName());
                intent.putExtra("extra_pkgname", context.getPackageName());
                intent.putExtra("package_name", context.getPackageName());
            } else {
                // getLaunchIntentForPackage returns null for a package that is not installed or
                // has no launcher activity. startActivity then throws, and the catch moves on to
                // the next entry.
                intent = context.getPackageManager().getLaunchIntentForPackage(first);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            jumpSystemPageImpl(context, names, result);
        }
    }

    /**
     * Takes the auto-start list from the first RomUtil check that matches and copies it, so
     * jumpSystemPageImpl can consume it without altering the static table. One device family skips
     * the table: if battery optimisation is already ignored it reports true, otherwise it opens
     * the exemption request with no callback. With no match the list stays empty and a toast tells
     * the user to follow the guide document. An exception while checking or copying returns
     * quietly with no callback.
     */
    public static void jumpSystemRebootPage(Context context, final IJumpResult result) {
        List<String> rebootAppList = new ArrayList<>();
        try {
            if (RomUtil.isHuawei() || RomUtil. isNova()) {
                rebootAppList.addAll(sRebootPackageMap.get("huawei"));
            } else if (RomUtil.isXiaomi() || RomUtil. isRedmi()) {
                rebootAppList.addAll(sRebootPackageMap.get("xiaomi"));
            } else if (RomUtil.isOPPO() || RomUtil.isRealme()) {
                rebootAppList.addAll(sRebootPackageMap.get("oppo"));
            } else if (RomUtil.isOnePlus()) {
                rebootAppList.addAll(sRebootPackageMap.get("oneplus"));
            } else if (RomUtil.isVIVO()) {
                rebootAppList.addAll(sRebootPackageMap.get("vivo"));
            } else if (RomUtil.isSamsung()) {
                if (queryBatteryOptimizeStatus(context)) {
                    if (result != null) {
                        result.onResult(true);
                    }
                } else {
                    ignoreBatteryOptimization(context);
                }
                return;
            }else if (RomUtil.isMeizu()) {
                rebootAppList.addAll(sRebootPackageMap.get("meizu"));
            } else if (RomUtil.isHonor()) {
                rebootAppList.addAll(sRebootPackageMap.get("honor"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (!rebootAppList.isEmpty()) {
            jumpSystemPageImpl(context, rebootAppList, result);
        } else {
            JiaToast.show("请根据指南文档操作");
        }
    }

    /**
     * Follows the same flow as jumpSystemRebootPage but for background-activity pages. Here two
     * device families take the battery-optimisation route instead of the table. Only the first
     * true RomUtil check counts, so a device matching several checks uses the earliest branch.
     */
    public static void jumpSystemBackgroundPage(Context context, final IJumpResult result) {
        List<String> backgroundAppList = new ArrayList<>();
        try {
            if (RomUtil.isHuawei() || RomUtil. isNova()) {
                backgroundAppList.addAll(sBackgroundPackageMap.get("huawei"));
            } else if (RomUtil.isXiaomi() || RomUtil. isRedmi()) {
                if (queryBatteryOptimizeStatus(context)) {
                    if (result != null) {
                        result.onResult(true);
                    }
                } else {
                    ignoreBatteryOptimization(context);
                }
                return;
            } else if (RomUtil.isOPPO()) {
                backgroundAppList.addAll(sBackgroundPackageMap.get("oppo"));
            } else if (RomUtil.isOnePlus() || RomUtil.isRealme()) {
                backgroundAppList.addAll(sRebootPackageMap.get("oneplus"));
            } else if (RomUtil.isVIVO()) {
                backgroundAppList.addAll(sBackgroundPackageMap.get("vivo"));
            } else if (RomUtil.isSamsung()) {
                if (queryBatteryOptimizeStatus(context)) {
                    if (result != null) {
                        result.onResult(true);
                    }
                } else {
                    ignoreBatteryOptimization(context);
                }
                return;
            }
            else if (RomUtil.isMeizu()) {
                backgroundAppList.addAll(sBackgroundPackageMap.get("meizu"));
            } else if (RomUtil.isHonor()) {
                backgroundAppList.addAll(sBackgroundPackageMap.get("honor"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (!backgroundAppList.isEmpty()) {
            jumpSystemPageImpl(context, backgroundAppList, result);
        } else {
            JiaToast.show("请根据指南文档操作");
        }
    }

    /**
     * True only if the system already exempts this package from battery optimisation. A missing
     * PowerManager counts as not exempt, which makes callers open the request instead of reporting
     * success.
     */
    public static boolean queryBatteryOptimizeStatus(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return false;
        }
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Opens the system request to exempt this app from battery optimisation, and only when it is
     * not already exempt. That action needs the REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission
     * declared. No result is returned; the outcome shows only in a later
     * queryBatteryOptimizeStatus call.
     */
    public static void ignoreBatteryOptimization(Context context) {
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isCheck = powerManager.isIgnoringBatteryOptimizations(packageName);
        if (!isCheck) {
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * Callback for the jump methods. true means the battery exemption was already granted; false
     * means every candidate page failed to open.
     */
    public interface IJumpResult {
        void onResult(boolean isSuccess);
    }
}
