/*
 * Opens the app-store detail page for a package, choosing the store from the device manufacturer.
 * Each store helper first tries an intent restricted to that store's package. If startActivity
 * throws, the helper falls back to the store's web page in a browser, and openWebBrowser only
 * prints any further failure.
 */
package net.wt.gate.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

object AppMarketUtils {

    // 各厂商市场包名
    private const val XIAOMI_MARKET_PACKAGE = "com.xiaomi.market"
    private const val HUAWEI_MARKET_PACKAGE = "com.huawei.appmarket"
    private const val OPPO_MARKET_PACKAGE = "com.heytap.market"
    private const val VIVO_MARKET_PACKAGE = "com.bbk.appstore"
    private const val TENCENT_MARKET_PACKAGE = "com.tencent.android.qqdownloader"

    // 各厂商备用应用商店网页链接
    private const val XIAOMI_MARKET_URL = "http://app.mi.com/details?id="
    /**
     * Web fallbacks get the package name appended, except VIVO_MARKET_URL, which jumpToVivoMarket
     * opens unchanged.
     */
    private const val HUAWEI_MARKET_URL = "https://appgallery.huawei.com/#/app/"
    private const val OPPO_MARKET_URL = "https://heytap.com/appdetail/"
    private const val VIVO_MARKET_URL = "https://h5.appstore.vivo.com.cn/#/"
    private const val TENCENT_MARKET_URL = "http://a.app.qq.com/o/simple.jsp?pkgname="

    /**
     * 跳转到应用商店详情页面
     * @param context 上下文
     * @param targetPackage 应用包名
     */
    fun jumpToMarket(context: Context, targetPackage: String) {
        // Lower-cased so case variants match: "Xiaomi" becomes "xiaomi" and goes to
        // jumpToXiaomiMarket, while an unmatched brand such as "samsung" falls to the Tencent
        // store.
        val manufacturer = Build.MANUFACTURER.lowercase()

        when (manufacturer) {
            "huawei" -> jumpToHuaweiMarket(context, targetPackage)
            "xiaomi" -> jumpToXiaomiMarket(context, targetPackage)
            "oppo" -> jumpToOppoMarket(context, targetPackage)
            "vivo" -> jumpToVivoMarket(context, targetPackage)
            else -> jumpToTencentMarket(context, targetPackage) // 默认使用腾讯应用宝
        }
    }

    /**
     * 跳转到小米应用商店
     */
    fun jumpToXiaomiMarket(context: Context, targetPackage: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // setPackage limits resolution to the Xiaomi store, so when that store is absent
            // startActivity throws and the catch takes over.
            intent.setPackage(XIAOMI_MARKET_PACKAGE)
            intent.data = Uri.parse("market://details?id=$targetPackage")
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果小米商店不可用，使用浏览器打开网页版商店
            val url = "$XIAOMI_MARKET_URL$targetPackage"
            openWebBrowser(context, url)
        }
    }

    /**
     * 跳转到华为应用市场
     */
    fun jumpToHuaweiMarket(context: Context, targetPackage: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(HUAWEI_MARKET_PACKAGE)
            intent.data = Uri.parse("appmarket://details?id=$targetPackage")
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果华为商店不可用，使用浏览器打开网页版商店
            val url = "$HUAWEI_MARKET_URL$targetPackage"
            openWebBrowser(context, url)
        }
    }

    /**
     * 跳转到Vivo应用商店
     */
    fun jumpToVivoMarket(context: Context, targetPackage: String) {
        // On failure this opens the Vivo web store without the package name, so it lands on the
        // store's generic page.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(VIVO_MARKET_PACKAGE)
            intent.data = Uri.parse("market://details?id=$targetPackage")
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果Vivo商店不可用，使用浏览器打开网页版商店
            openWebBrowser(context, VIVO_MARKET_URL)
        }
    }

    /**
     * 跳转到OPPO应用商店
     */
    fun jumpToOppoMarket(context: Context, targetPackage: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(OPPO_MARKET_PACKAGE)
            intent.data = Uri.parse("market://details?id=$targetPackage")
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果OPPO商店不可用，使用浏览器打开网页版商店
            val url = "$OPPO_MARKET_URL$targetPackage"
            openWebBrowser(context, url)
        }
    }

    /**
     * 跳转到腾讯应用宝
     */
    fun jumpToTencentMarket(context: Context, targetPackage: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage(TENCENT_MARKET_PACKAGE)
            // Reached both by direct calls and as the default for every manufacturer not matched
            // in jumpToMarket.
            intent.data = Uri.parse("market://details?id=$targetPackage")
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果应用宝不可用，使用浏览器打开网页版商店
            val url = "$TENCENT_MARKET_URL$targetPackage"
            openWebBrowser(context, url)
        }
    }

    /**
     * 通过浏览器打开网页
     */
    private fun openWebBrowser(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK lets the browser start even when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            // If no browser can handle the URL either, the error is only printed and the call
            // returns normally.
            e.printStackTrace()
        }
    }
}
