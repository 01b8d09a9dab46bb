/*
 * Static, stateless helpers that read device, locale and app-package details from Build, Locale,
 * TelephonyManager and PackageManager. They also provide brand checks that compare the lowercased
 * Build.BRAND with a fixed name. showSystemParameter joins most of the getters into a single
 * multi-line text report.
 */
package net.wt.gate.common.libs.rom;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class RomUtil {

    private static final String TAG = "RomUtil";

    /**
     * 获取当前手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取当前系统语言
     */
    public static String getSystemLanguage() {
        // Returns only the language code of the default locale, for example "zh", with no country
        // part.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取当前系统语言
     * @return zh-CN
     */
    public static String getSystemLanguageAndCountry() {
        // For a default locale of Chinese in China this gives "zh-CN". A locale with no country
        // yields a trailing dash, for example "zh-".
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    /**
     * 获取当前系统上的语言列表(Locale列表)
     */
    public static Locale[] getSystemLanguageList() {
        // Lists every locale the runtime supports, not the languages the user has chosen.
        return Locale.getAvailableLocales();
    }

    /**
     * 获取当前系统版本号
     */
    public static String getSystemVersion() {
        // Returns the user-visible release string, for example "13". getSdkVersion returns the
        // matching integer API level, for example 33.
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备制造商
     * */
    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }

    /**
     * 获取当前SDK版本号
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取设备ID
     */
    public static String getId(){
        // Build.ID is the build's label, so every device running the same build returns the same
        // value.
        return Build.ID;
    }

    /**
     * 设备显示的版本包
     */
    public static String getDisplay(){
        return Build.DISPLAY;
    }

    /**
     * 获取手机IMEI号(手机串号)
     */
    public static String getIMEI(Context ctx) {
        // Stays null when there is no telephony service, or when getDeviceId throws. A
        // SecurityException, for example, is caught and ignored.
        String ret = null;

        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                ret = tm.getDeviceId();
            }
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * 获取APP的VersionCode
     */
    public static int getVersionCode(Context context) {
        // -1 is returned when the package lookup throws, after the stack trace is printed.
        int versionCode = -1;
        try {
            //AndroidManifest.xml中的versionCode的值
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).
                    versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取APP的VersionName
     */
    public static String getAppVersionName(Context context) {
        // An empty string is returned when the lookup throws. The value can also be null if the
        // manifest declares no versionName.
        String appVersionName = "";
        try {
            //AndroidManifest.xml中的android:versionName值
            appVersionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).
                    versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    /**
     * 获取以上所有系统参数
     */
    public static String showSystemParameter(Context context) {
        // Each line has the form "label：value\n". A null IMEI is concatenated as the text "null",
        // and a failed version lookup shows -1 or an empty value.
        String str = "系统参数：\n";
        str += "手机厂商：" + getDeviceBrand() + "\n";
        str += "手机型号：" + getSystemModel() + "\n";
        str += "手机当前系统语言：" + getSystemLanguage() + "\n";
        str += "Android系统版本号：" + getSystemVersion() + "\n";
        str += "设备制造商：" + getManufacturer() + "\n";
        str += "安卓版本：" + getSdkVersion() + "\n";
        str += "设备ID：" + getId() + "\n";
        str += "设备显示的版本包：" + getDisplay() + "\n";
        // The application context is passed so the telephony service lookup does not depend on the
        // caller's component.
        str += "手机IMEI：" + getIMEI(context.getApplicationContext()) + "\n";
        str += "APP版本：" + getVersionCode(context) + "\n";
        str += "APP版本名：" + getAppVersionName(context) + "\n";
        return str;
    }

    //--------------------------------------------------------------------------------
    public static boolean isHuawei() { return Build.BRAND.toLowerCase(Locale.ROOT).equals("huawei"); }
    public static boolean isNova() { return Build.BRAND.toLowerCase(Locale.getDefault()).equals("nova"); }
    public static boolean isHonor() { return Build.BRAND.toLowerCase(Locale.getDefault()).equals("honor"); }

    /**
     * The match is exact after lowercasing, so a brand of "Redmi" returns false here and true only
     * from isRedmi.
     */
    public static boolean isXiaomi() { return Build.BRAND.toLowerCase(Locale.ROOT).equals("xiaomi"); }
    public static boolean isRedmi() { return Build.BRAND.toLowerCase(Locale.ROOT).equals("redmi"); }

    public static boolean isVIVO(){
        return Build.BRAND.toLowerCase(Locale.ROOT).equals("vivo");
    }
    public static boolean isOPPO() { return Build.BRAND.toLowerCase(Locale.getDefault()).equals("oppo"); }
    /**
     * The check matches only a brand string equal to "realme". OPPO-branded devices do not match
     * it.
     */
    public static boolean isRealme() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).equals("realme");
    }
    public static boolean isOnePlus() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).equals("oneplus");
    }
    public static boolean isSamsung() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).equals("samsung");
    }
    public static boolean isMeizu() {
        return Build.BRAND.toLowerCase(Locale.ROOT).equals("meizu");
    }
    public static boolean isLenovo() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).equals("lenovo");
    }
    public static boolean isSmartisan() {
        return Build.BRAND.toLowerCase(Locale.ROOT).equals("smartisan");
    }
    public static boolean isSony() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).equals("sony");
    }
    public static boolean isLG() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).equals("lg");
    }
    public static boolean isLetv() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).equals("letv");
    }
    public static boolean isHtc() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).equals("htc");
    }
    public static boolean is360() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).equals("360");
    }
}
