/*
 * Checks the server for a newer app version and, when the user accepts, downloads the APK through
 * the system DownloadManager and hands it to the package installer. firstCheck starts startCheck
 * on an IO coroutine, and startCheck waits for user agreement, asks AppControlsRepository, shows
 * the update dialog on the main thread, then polls the download every 500 ms to move a progress
 * bar before calling installApk. The object holds shared state across these calls: the checking
 * dialog, the progress dialog with its binding, and the force flag. A forced update ends the
 * process if the user declines it or the download fails.
 */
package net.wt.gate.main.work.upgrade

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Environment
import android.text.method.ScrollingMovementMethod
import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wt.gate.common.app.ActivityStacks
import net.wt.gate.common.data.sp.DeviceDataSP
import net.wt.gate.common.dialog.BaseDialog
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainDialogUpdateBinding
import net.wt.gate.main.databinding.MainDialogUpdateingBinding
import net.wt.gate.main.repository.AppControlsRepository
import net.yt.lib.log.L
import net.yt.lib.log.logE
import net.yt.lib.sdk.core.ActivityManager
import net.yt.lib.sdk.core.AppHelper

/**
 *
 *      检测APP升级
 *
 */
object UpgradeWork {
    /**
     * Tag passed to every L log call in this object.
     */
    private const val TAG = "UpgradeWork"
    /**
     * Loading dialog shown while the version check runs; kept here so hideCheckingAppDialog can
     * close it after the repository call, and null when none is showing.
     */
    private var mWaitForDialog: LoadingDialog? = null
    /**
     * Progress dialog for the download; set by showUpdatingAppDialog and cleared to null on Main
     * once the download succeeds or a non-forced download fails.
     */
    internal var mUpdatingDialog: BaseDialog? = null
    /**
     * Binding of the progress dialog; the polling loop writes the progress bar through it with
     * safe calls, so updates after it is cleared do nothing.
     */
    internal var mMainDialogUpdateingBinding: MainDialogUpdateingBinding? = null
    /**
     * Fetched once from the application context on first use and reused by enqueue, the status
     * queries and getUriForDownloadedFile.
     */
    private val mDownloadManager: DownloadManager by lazy {
        AppHelper.I().app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }
    /**
     * Copied from the server's force flag only after the user accepts; decides whether a failed
     * download closes the app.
     */
    private var mIsForceUpdate = false

    //==============================================================================================
    // 实现
    //==============================================================================================

    /**
     *
     *          首次检测
     *
     */
    fun firstCheck() {
        // No dialog and looping on, so an early check keeps retrying quietly until agreement, a
        // usable activity and a network answer are all there.
        GlobalScope.launch(Dispatchers.IO) {
            startCheck(false, true)
        }
    }

    /**
     *
     *          检测版本 (只在用户同意协议后才进行检测)
     *
     * @param isShowDialog 是否显示正在检测设备升级的对话框和提示框
     * @param isLoop       检测失败是否循环检测
     *
     */
    suspend fun startCheck(isShowDialog: Boolean, isLoop: Boolean) {
        // Before the user agrees, no request is made: with isLoop it retries every 5 s through a
        // recursive suspend call, otherwise it returns silently.
        if (!DeviceDataSP.getInstance().userAgree) {
            if (isLoop) {
                delay(5000L)
                startCheck(isShowDialog, isLoop)
            }
            return
        }

        if (isShowDialog) {
            // Dialogs inflate from the activity's layoutInflater, so a FragmentActivity must be in
            // front before anything is shown.
            val activity = ActivityManager.I().currentActivity
            if (activity == null || activity !is FragmentActivity) {
                L.ww(TAG, "升级APP版本检测到当前Activity不正常")
                if (isLoop) {
                    delay(5000L)
                    startCheck(isShowDialog, isLoop)
                }
                return
            }
            // Dialog creation has to run on Main, while this function runs on the caller's
            // dispatcher (IO when started by firstCheck).
            withContext(Dispatchers.Main) {
                showCheckingAppDialog(activity)
            }
        }

        // The result splits into success flag, error message and update info; a successful call
        // with null data means no newer version exists.
        val (isSuccess, msg, data) = AppControlsRepository().appUpdate(
            DeviceDataSP.getInstance().deviceId
        )

        // 隐藏检测升级对话框
        hideCheckingAppDialog()

        if (isSuccess) {
            if (data == null) {
                L.dd(TAG, "当前已经是最新版本")
                if (isShowDialog) {
                    JiaToast.show(R.string.main_latest_version1)
                }
                return
            }

            // Read again because the foreground activity may have changed during the network call.
            val activity = ActivityManager.I().currentActivity
            if (activity == null || activity !is FragmentActivity) {
                L.ww(TAG, "升级APP版本检测到当前Activity不正常")
                if (isLoop) {
                    delay(5000L)
                    startCheck(isShowDialog, isLoop)
                }
                return
            }

            // Suspends until the user chooses. With force set the dialog cannot be cancelled and
            // declining exits the process, so a false result comes only from an optional update
            // and ends the check.
            if (!withContext(Dispatchers.Main) {
                    showUpdateDialog(activity, data.version, data.extra, data.force)
                }) {
                return
            }

            mIsForceUpdate = data.force
            withContext(Dispatchers.Main) {
                showUpdatingAppDialog(activity)
            }

            // 下载APP
            val id = downloadApp(data.fileUrl)
            // The id returned by enqueue is the key for every status, progress and install call
            // below.
            logE("升级ID = $id")
            // The loop leaves only through break on success or return on failure.
            var isCheckDownloadStatus = true
            while (isCheckDownloadStatus) {
                // 检测下载状态
                val status = getDownloadStatus(id)
                logE("状态 = $status")
                when (status) {
                    // Paused or pending: nothing to do but wait for the next poll.
                    DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING -> {
                    }

                    DownloadManager.STATUS_RUNNING -> {
                        // Both values come from separate queries of the same download row.
                        val process = getDownloadProgress(id)
                        val size = getDownloadTotal(id)
                        // Example: 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.0, shown as
                        // progress 25.
                        val percent = process.toFloat() / size * 100
                        withContext(Dispatchers.Main) {
                            mMainDialogUpdateingBinding?.progressBar?.progress = percent.toInt()
                        }
                        logE("进度 = $process")
                    }

                    // Success: close the progress dialog, drop both references on Main, then break
                    // out to install.
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        withContext(Dispatchers.Main) {
                            mUpdatingDialog?.dismiss()
                            mUpdatingDialog = null
                            mMainDialogUpdateingBinding = null
                        }
                        break
                    }

                    -1, DownloadManager.STATUS_FAILED -> {
                        // -1 comes from getDownloadStatus when the query finds no row, and is
                        // handled like STATUS_FAILED; the log line queries the status a second
                        // time.
                        L.ee(TAG, "下载APP获取状态失败或取消：${getDownloadStatus(id)}")
                        // Forced: every activity is finished and the process exits; optional: only
                        // the progress dialog is closed, with no retry.
                        if (mIsForceUpdate) {
                            // 强制更新，下载失败就关闭应用
                            ActivityStacks.getInstance().clearAllActivity()
                            System.exit(0)
                            return
                        } else {
                            withContext(Dispatchers.Main) {
                                mUpdatingDialog?.dismiss()
                                mUpdatingDialog = null
                                mMainDialogUpdateingBinding = null
                            }
                            return
                        }
                    }
                }
                // Poll interval between status queries.
                delay(500L)
            }

            // Reached only after STATUS_SUCCESSFUL broke the loop.
            installApk(id)
        } else {
            // Check failed: a one-shot check logs and shows a toast, a looping check waits one
            // minute and calls itself again.
            if (!isLoop) {
                L.ee(TAG, "升级APP版本检测到网络错误, 原因：$msg")
                JiaToast.show("版本检测失败")
            } else {
                L.ee(TAG, "升级APP版本检测到网络错误，一分钟后继续 原因：$msg")
                delay(60 * 1000L)
                startCheck(isShowDialog, isLoop)
            }
        }
    }

    /**
     *
     *          显示升级对话框
     *
     * @param activity        活动窗口
     * @param version         显示的版本号
     * @param versionContent  版本的内容
     * @param isForceUpdate   是否强制更新
     * @return                true 升级  false 不升级
     *
     */
    suspend fun showUpdateDialog(
        activity: FragmentActivity,
        version: String,
        versionContent: String,
        isForceUpdate: Boolean
    ): Boolean = suspendCoroutine { continuation ->
        val mainDialogUpdateBinding = MainDialogUpdateBinding.inflate(activity.layoutInflater)
        val baseDialog = BaseDialog(activity)
        // Dialog width is 90% of the screen.
        baseDialog.setWidthRatio(0.9f)
        baseDialog.setContentView(mainDialogUpdateBinding.root)
        mainDialogUpdateBinding.tvTitle.text = "V $version"
        mainDialogUpdateBinding.tvMessage.text = versionContent
        // Lets long release notes scroll inside the message view.
        mainDialogUpdateBinding.tvMessage.movementMethod = ScrollingMovementMethod.getInstance()
        baseDialog.setCanceledOnTouchOutside(false)
        // With touch outside already off, a forced dialog can be closed only by its buttons.
        baseDialog.setCancelable(!isForceUpdate)
        // Back key on an optional update resumes with false; the button handlers use dismiss,
        // which does not fire this listener, so the continuation is resumed once.
        baseDialog.setOnCancelListener { continuation.resume(false) }
        mainDialogUpdateBinding.btnSure.setOnClickListener {
            baseDialog.dismiss()
            continuation.resume(true)
        }
        mainDialogUpdateBinding.btnNo.setOnClickListener {
            baseDialog.dismiss()
            // Declining a forced update exits before resume is reached.
            if (isForceUpdate) {
                // 强制更新时不升级就关闭应用
                ActivityStacks.getInstance().clearAllActivity()
                System.exit(0)
            }
            continuation.resume(false)
        }
        baseDialog.show()
    }

    //==============================================================================================
    // 显示检测对话框与隐藏
    //==============================================================================================

    /**
     *
     *          显示正在检测升级对话框
     *
     * @param activity 活动窗口
     *
     */
    private fun showCheckingAppDialog(activity: Activity) {
        // Closes any earlier checking dialog so a repeated call leaves only one.
        mWaitForDialog?.dismiss()
        mWaitForDialog =
            LoadingDialog(activity, AppHelper.I().app.getString(R.string.main_detecting_the_upgrade))
        // Not cancelable by the user; only hideCheckingAppDialog closes it.
        mWaitForDialog?.setCancelable(false)
        mWaitForDialog?.setCanceledOnTouchOutside(false)
        mWaitForDialog?.show()
    }

    /**
     *
     *          隐藏检测对话框
     *
     */
    private fun hideCheckingAppDialog() {
        // Does nothing when no dialog is held, then clears the reference.
        mWaitForDialog?.dismiss()
        mWaitForDialog = null
    }

    //==============================================================================================
    // 显示升级进度对话框
    //==============================================================================================

    /**
     *
     *          显示正在升级应用对话框
     *
     * @param activity 活动窗口
     *
     */
    internal fun showUpdatingAppDialog(activity: Activity) {
        mUpdatingDialog = BaseDialog(activity)
        // Progress dialog is 80% of the screen wide and cannot be dismissed by the user.
        mUpdatingDialog?.setWidthRatio(0.8f)
        mUpdatingDialog?.setCanceledOnTouchOutside(false)
        mUpdatingDialog?.setCancelable(false)
        mMainDialogUpdateingBinding = MainDialogUpdateingBinding.inflate(activity.layoutInflater)
        mMainDialogUpdateingBinding?.let { binding ->
            mUpdatingDialog?.setContentView(binding.root)
            (binding.image.drawable as AnimationDrawable).start()
            mUpdatingDialog?.show()
        }
    }

    //==============================================================================================
    // 下载更新应用
    //==============================================================================================

    /**
     *
     *          下载APP
     *
     * @param downloadUrl 要下载的地址
     * @return            下载ID, 用于跟踪下载进度
     *
     */
    fun downloadApp(downloadUrl: String): Long {
        val downloadUri = Uri.parse(downloadUrl)
        val downloadRequest = DownloadManager.Request(downloadUri)

        // App-specific external Downloads folder of the application context.
        val downloads = AppHelper.I().app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

        // The timestamp makes each download a new file, e.g. APPUPDATE_<millis>.apk, so earlier
        // files are not overwritten.
        downloadRequest.setDestinationUri(
            Uri.fromFile(
                File(
                    downloads,
                    "APPUPDATE_" + System.currentTimeMillis() + ".apk"
                )
            )
        )
        downloadRequest.setTitle(AppHelper.I().app.getString(R.string.main_downloading))
        downloadRequest.setDescription(AppHelper.I().app.getString(R.string.main_please_wait))
        // Download may run on mobile data as well as Wi-Fi.
        downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        downloadRequest.setVisibleInDownloadsUi(true)
        // The system notification stays visible after the download completes.
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        return mDownloadManager.enqueue(downloadRequest)
    }

    /**
     *
     *          获取APP下载状态
     *
     * @param id 下载ID
     * @return   下载状态
     *             DownloadManager.STATUS_PAUSED ....
     *
     */
    fun getDownloadStatus(id: Long): Int {
        // Each query helper filters by id, closes the cursor via use, and returns -1 when the
        // cursor is null or has no row.
        val downloadQuery = DownloadManager.Query().setFilterById(id)
        mDownloadManager.query(downloadQuery)?.use {
            if (it.moveToFirst()) {
                return it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            }
        }
        return -1
    }

    /**
     *
     *          获取下载进度
     *
     * @param id 下载ID
     * @return   下载进度
     *
     */
    fun getDownloadProgress(id: Long): Int {
        val downloadQuery = DownloadManager.Query().setFilterById(id)
        mDownloadManager.query(downloadQuery)?.use {
            if (it.moveToFirst()) {
                // Bytes downloaded so far, read as Int.
                return it.getInt(it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            }
        }
        return -1
    }

    /**
     *
     *          获取下载总大小
     *
     * @param id 下载ID
     * @return   下载总大小
     */
    fun getDownloadTotal(id: Long): Int {
        val downloadQuery = DownloadManager.Query().setFilterById(id)
        mDownloadManager.query(downloadQuery)?.use {
            if (it.moveToFirst()) {
                // Total size in bytes, read as Int; divisor for the percent in startCheck.
                return it.getInt(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            }
        }
        return -1
    }

    /**
     *
     *          安装应用
     *
     * @param id 下载ID
     *
     */
    private fun installApk(id: Long) {
        // DownloadManager gives the URI of the finished file; the APK MIME type routes the intent
        // to the package installer.
        val downloadFileUri = mDownloadManager.getUriForDownloadedFile(id)
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(downloadFileUri, "application/vnd.android.package-archive")
            // NEW_TASK is needed because the activity is started from the application context, and
            // the read grant lets the installer open the URI.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

            AppHelper.I().app.startActivity(this)
        }
    }


    /**
     * Empty body; calling it only makes the object initialize.
     */
    fun init() {
    }
}
