/*
 * Checks the cloud for MCU and Wi-Fi firmware updates for a lock and runs the MCU update on the
 * device. The MCU update deletes the old firmware folders, downloads a zip, unzips it and sends
 * the first .bin found to the lock through LockClient. It posts progress and the final result
 * through live events. Wi-Fi updates stay on the cloud side: check for an update, push the update
 * command, poll the status and read the version. The check callbacks set the public mainShow
 * flags, and mMcuOtaCall holds the running transfer so that it can be cancelled. The OkhttpPlus
 * requests are tagged with this ViewModel, so onCleared cancels them together.
 */
package net.wt.gate.blelock.ui.activity.detail.ota;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.blelock.data.response.AppDescribeFirmwareUpdateStatusResp;
import net.wt.gate.blelock.data.response.AppGetFirmwareVersionResp;
import net.wt.gate.blelock.data.response.DeviceOtaBleLockResp;
import net.wt.gate.common.constant.FileDirectoryConstant;
import net.wt.gate.common.data.response.AppCheckFirmwareUpdateResp;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.DeviceActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.FileUtil;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.wt.gate.common.utils.ZipUtils;
import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.lock.cypress.beans.OtaBean;
import net.yt.lib.log.L;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class OtaVM extends ViewModel {
    private final String TAG = "OtaVM";

    /**
     * Posts true once an initial MCU or Wi-Fi check has answered. It posts even when the check
     * failed or found no update, so observers should read the mainShow flags for the outcome.
     */
    public SingleLiveEvent<Boolean> initOtaLd = new SingleLiveEvent<>();
    /**
     * Final MCU update outcome: a success flag plus a message, which is either a step-specific
     * error text or the lock's result text.
     */
    public SingleLiveEvent<Pair<Boolean, String>> updateMcuLd = new SingleLiveEvent<>();
    /**
     * Whole-percent transfer progress, derived from each process callback of the lock OTA call.
     */
    public SingleLiveEvent<Integer> updateMcuProgressResult = new SingleLiveEvent<>();

    /**=========================== 对外主页面使用的标识 ======================*/
    public boolean mainShowWifiOta = false;
    /**
     * Set only from a non-null MCU check response, so a failed check keeps whatever value was
     * there before. The Wi-Fi flag is set to false on an empty or non-WIFI response and left
     * unchanged on failure.
     */
    public boolean mainShowMcuOta = false;

    /**
     * Once stopInit sets this, both one-argument check methods return early; nothing in this class
     * resets it.
     */
    private boolean mStopInitFlag = false;
    /**
     * Makes the initial MCU check run at most once per ViewModel; it is set before the request and
     * never cleared, even when the request fails.
     */
    private boolean mIsCheckMcuOtaInfo= false;
    private boolean mIsCheckWifiOtaInfo = false;

    /**
     * Replaced on each startOtaCypress so that cancelUpdateMcu can cancel the transfer currently
     * running.
     */
    private Call<OtaBean> mMcuOtaCall;

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every OkhttpPlus request created with tag(this), which covers all the cloud
        // POSTs in this class.
        OkhttpPlus.instance().cancel(this);
    }

    /**==================================== 主页面监测是否存在OTA更新 ==================================*/
    /**
     * 检测Mcu的固件信息
     */
    public void checkMcuOtaInfo(String mac, String deviceName, String uid, String version){
        // Guards run in this order: a missing identifier, then a stopped init, then a check
        // already started; an empty version is still allowed through.
        if (TextUtils.isEmpty(mac)
                || TextUtils.isEmpty(deviceName)
                || TextUtils.isEmpty(uid)) {
            return;
        }

        if (mStopInitFlag) {
            return;
        }

        if (mIsCheckMcuOtaInfo) {
            return;
        }
        // Set before the request goes out, so repeated calls while the first one is pending do
        // nothing.
        mIsCheckMcuOtaInfo = true;

        // The response is ignored here; only the side effect on mainShowMcuOta in the
        // five-argument overload matters for the page.
        checkMcuOtaInfo(mac, deviceName, uid, version, bean -> {
            initOtaLd.postValue(true);
        });
    }

    /**
     * 检测Wifi的固件信息
     * @param mac
     */
    public void checkWifiOtaInfo(String mac){
        if (TextUtils.isEmpty(mac)) {
            return;
        }

        if (mStopInitFlag) {
            return;
        }

        if (mIsCheckWifiOtaInfo) {
            return;
        }
        // Same once-only rule as the MCU check; a failed Wi-Fi check is never retried through this
        // entry point.
        mIsCheckWifiOtaInfo = true;

        checkWifiOtaInfo(mac, pair -> {
            initOtaLd.postValue(true);
        });
    }

    /**
     * 强制停止初始化检测固件
     */
    public void stopInit(){
        mStopInitFlag = true;
    }



    /**==================================== 固件升级功能 ==================================*/
    /**
     * 检测Mcu的固件信息
     * @param deviceName
     * @param uid
     * @param version
     */
    public void checkMcuOtaInfo(String mac, String deviceName, String uid, String version, ISyncCB<DeviceOtaBleLockResp> callback) {
        // Updates mainShowMcuOta from is_update only when a response arrived, then forwards the
        // bean, or null on failure, to the caller.
        doCheckMcuOtaInfo(mac, deviceName, uid, version, bean -> {
            if (bean != null) {
                mainShowMcuOta = bean.is_update;
            }

            if (callback != null) {
                callback.onResult(bean);
            }
        });
    }

    private void doCheckMcuOtaInfo(String mac, String deviceName, String uid, String version, ISyncCB<DeviceOtaBleLockResp> callback){
        // Request body is {"version": version, "module": "MCU"}. If building it throws, body stays
        // null, and that is only logged before the request is sent anyway.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", version);
            jsonObject.put("module", "MCU");
            body = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "DeviceOtaBleLock body参数获取失败");
        }

        // Device-scoped headers are built from the action name plus the lock's mac, deviceName and
        // uid, and the URL is the fixed device endpoint.
        Map<String, String> head = DeviceActionsHelper.instance().buildCommonHeads("DeviceOtaBleLock", mac, deviceName, uid);
        if (head == null) {
            L.ee(TAG, "DeviceOtaBleLock 获取head参数获取失败");
        }

        OkhttpPlus.instance().post()
                .url(DeviceActionsHelper.instance().getUrl())
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<DeviceOtaBleLockResp>() {
                    @Override
                    public void onSuccess(DeviceOtaBleLockResp bean) {
                        if (callback != null) {
                            callback.onResult(bean);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String reason) {
                        // Any server or network failure reaches the caller as a null bean.
                        L.ee(TAG, "设备检测MCU OTA失败：" + reason);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * 升级设备Mcu
     */
    public void startUpdateMcu(DeviceOtaBleLockResp data) {
        // The old download and unzip folders are wiped before the input is validated, so even a
        // rejected call clears them.
        FileUtil.deleteDirectory(FileDirectoryConstant.FIRMWARE);
        FileUtil.deleteDirectory(FileDirectoryConstant.FIRMWARE_UNZIP);

        if (data == null) {
            updateMcuLd.postValue(new Pair<>(false, "云端数据空"));
            return;
        }

        if (TextUtils.isEmpty(data.version)) {
            updateMcuLd.postValue(new Pair<>(false, "软件版本错误"));
            return;
        }

        if (TextUtils.isEmpty(data.url)) {
            updateMcuLd.postValue(new Pair<>(false, "下载网址错误"));
            return;
        }

        // The file name is the text after the last '/'; for example ".../fw/lock_2.zip" gives
        // "lock_2.zip". A URL with no slash gives lastIndexOf -1 and keeps the whole string.
        String fileName = data.url.substring(data.url.lastIndexOf("/") + 1);
        // 1. 下载固件
        downloadMcuFile(data.url, fileName, file -> {
            if (file == null) {
                updateMcuLd.postValue(new Pair<>(false, "下载固件错误"));
                return;
            }

            // 2. 解压固件
            uncompressMcuFile(file, FileDirectoryConstant.FIRMWARE_UNZIP, uncompressFile -> {
                if (uncompressFile == null) {
                    updateMcuLd.postValue(new Pair<>(false, "解压固件错误"));
                    return;
                }

                // 3. 开始升级
                startOtaCypress(data.version, uncompressFile, pair -> {
                    if (!pair.first) {// ota失败
                        updateMcuLd.postValue(new Pair<>(false, pair.second));
                        return;
                    }

                    // 成功
                    updateMcuLd.postValue(new Pair<>(true, pair.second));
                });
            });
        });
    }

    /**
     * 下载MCU固件
     * @param downloadUrl
     * @param fileName
     * @param callback
     */
    private void downloadMcuFile(String downloadUrl, String fileName, ISyncCB<File> callback) {
        Http.getInstance().downloadFile(downloadUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                // The zip is saved under FIRMWARE with the derived name. A missing body, or a
                // parent folder that neither exists nor can be created, ends the step with null.
                File outputFile = new File(FileDirectoryConstant.FIRMWARE, fileName);
                if (response.body() == null || (!outputFile.getParentFile().isDirectory() && !outputFile.getParentFile().mkdirs())) {
                    callback.onResult(null);
                    return;
                }

                // Streams the body to disk in 2048-byte chunks. An IOException partway through
                // reports null and may leave a partial file behind until the next startUpdateMcu
                // wipes the folder.
                try (InputStream inputStream = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(outputFile)) {
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        fos.flush();
                    }
                    callback.onResult(outputFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onResult(null);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection or a timeout also reach the caller as
                // null.
                L.ee(TAG, "下载数据固件包：" + t);
                callback.onResult(null);
            }
        });
    }

    /**
     * 解压固件，回调解压出的.bin文件，没有找到就回调null
     */
    private void uncompressMcuFile(File zipFile, String outputDir, ISyncCB<File> callback) {
        try {
            // Extracts the whole archive into outputDir, then lists the archive's entries to find
            // the firmware image among them.
            ZipUtils.UnZipFolder(zipFile.getPath(), outputDir);
            // 获得压缩文件夹中文件列表
            List<File> fileList = ZipUtils.GetFileList(zipFile.getPath(), true, true);

            // The first entry ending in ".bin" wins. Its path is rebuilt as outputDir plus the
            // bare entry name, so the file is expected directly under outputDir.
            for (File file : fileList) {
                if (file.getName().endsWith(".bin")) {
                    File binFile = new File(outputDir, file.getName());
                    callback.onResult(binFile);
                    return;
                } else if (file.getName().endsWith(".txt")) {
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no .bin entry exists or when unzip or listing threw, so the caller gets
        // null in both cases.
        callback.onResult(null);
    }

    /**
     * 开始升级OTA
     */
    private void startOtaCypress(String version, File file, ISyncCB<Pair<Boolean, String>> callback) {
        // The whole image is read into memory because otaStart takes the firmware as one byte
        // array. The read loop ends on -1, because a read into a non-empty buffer returns at least
        // one byte or -1.
        byte[] content;
        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buf = new byte[1024];
            int size = 0;
            while ((size = fis.read(buf)) > 0) {
                bos.write(buf, 0, size);
            }
            content = bos.toByteArray();
        } catch (FileNotFoundException fe){
            fe.printStackTrace();
            callback.onResult(new Pair<>(false, "流异常 = " + fe.getMessage()));
            return;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            callback.onResult(new Pair<>(false, "流异常 = " + e.getMessage()));
            return;
        }

        // The lock client's OTA flag is raised before the transfer starts. It is lowered again on
        // success, on failure, or by cancelUpdateMcu.
        LockClient.I().setOTA(true);
        mMcuOtaCall = LockClient.I().getApi().otaStart(version, content);
        mMcuOtaCall.execute(new IActionCB<OtaBean>() {
            @Override public void sucess(OtaBean result) {
                LockClient.I().setOTA(false);
                callback.onResult(new Pair<>(true, "OTA成功"));
            }
            @Override public void process(OtaBean result) {
                // The float cast avoids integer division. For example, offset 512 of length 2048
                // gives 0.25 * 100 = 25. A length of 0 gives NaN or Infinity, which the int cast
                // turns into 0 or Integer.MAX_VALUE.
                int progress = (int) ((float) result.offset / result.length * 100);
                updateMcuProgressResult.postValue(progress);
            }
            @Override public void fail(ErrorCode error) {
                LockClient.I().setOTA(false);

                // A cancelled transfer ends silently: no callback runs, so updateMcuLd is not
                // posted for a cancel made through cancelUpdateMcu.
                if (ErrorCode.ERROR_CANCEL == error) {
                    return;
                }

                callback.onResult(new Pair<>(false, error.getDescription()));
            }
        });
    }

    /**
     * 取消OTA升级
     */
    public void cancelUpdateMcu() {
        // Lowers the OTA flag, cancels the local call if one exists, then sends an explicit
        // otaCancel to the lock whose result is only logged.
        LockClient.I().setOTA(false);

        if (mMcuOtaCall != null) {
            mMcuOtaCall.cancel();
        }
        LockClient.I().getApi().otaCancel().execute(new IActionCB<Boolean>() {
            @Override public void sucess(Boolean result) {
                L.dd(TAG, "取消OTA升级成功");
            }
            @Override public void process(Boolean result) {

            }
            @Override public void fail(ErrorCode error) {
                L.dd(TAG, "取消OTA升级失败");
            }
        });
    }

    /**
     * 获取Wifi升级固件信息
     * @param mac
     * @param callback
     */
    public void checkWifiOtaInfo(String mac, ISyncCB<Pair<Boolean, AppCheckFirmwareUpdateResp.Item>> callback) {
        // Request body is {"device_name": mac, "modules": ["WIFI"]}; only the Wi-Fi module is
        // asked about.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_name", mac);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("WIFI");
            jsonObject.put("modules", jsonArray);
            body = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "AppCheckFirmwareUpdate body参数获取失败");
        }

        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppCheckFirmwareUpdate");
        if (head == null) {
            L.ee(TAG, "AppCheckFirmwareUpdate 获取head参数获取失败");
        }

        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppCheckFirmwareUpdate"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppCheckFirmwareUpdateResp>() {
                    @Override
                    public void onSuccess(AppCheckFirmwareUpdateResp bean) {
                        // A success with no modules means the check worked and there is no update,
                        // so the callback receives (true, null) and the flag is cleared.
                        if (bean == null || bean.modules == null || bean.modules.isEmpty()) {
                            mainShowWifiOta = false;
                            if (callback != null) {
                                callback.onResult(new Pair<>(true, null));
                            }
                            return;
                        }

                        // The first module named "WIFI" is returned as (true, item) and marks the
                        // update as available; any other modules are ignored.
                        for (AppCheckFirmwareUpdateResp.Item item: bean.modules) {
                            if ("WIFI".equals(item.module)) {
                                mainShowWifiOta = true;
                                if (callback != null) {
                                    callback.onResult(new Pair<>(true, item));
                                }
                                return;
                            }
                        }

                        mainShowWifiOta = false;
                        if (callback != null) {
                            callback.onResult(new Pair<>(true, null));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String reason) {
                        L.ee(TAG, "获取设备WIFI升级信息失败：" + reason);
                        if (callback != null) {
                            // A failed request gives (false, null), so callers can tell a failure
                            // apart from "no update", which gives (true, null).
                            callback.onResult(new Pair<>(false, null));
                        }
                    }
                });
    }

    /**
     * 确认并推送WIFI升级命令
     * @param mac
     * @param callback
     */
    public void confirmAndPushUpdateCmd(String mac, ISyncCB<Boolean> callback) {
        // Uses the same body as the Wi-Fi check but a different action, asking the cloud to push
        // the update command to the device.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_name", mac);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("WIFI");
            jsonObject.put("modules", jsonArray);
            body = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "AppPublishFirmwareUpdateMessage body参数获取失败");
        }

        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppPublishFirmwareUpdateMessage");
        if (head == null) {
            L.ee(TAG, "AppPublishFirmwareUpdateMessage head参数获取失败");
        }

        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppPublishFirmwareUpdateMessage"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    // The response has no content of interest; reaching onSuccess is itself the
                    // confirmation, reported as true.
                    @Override
                    public void onSuccess(EmptyBean bean) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String reason) {
                        L.ww(TAG, "确认设备固件升级失败：" + reason);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
    }

    /**
     * 获取固件升级状态
     * @param otaId
     * @param callback
     */
    public void getWifiUpdateStatus(long otaId, ISyncCB<AppDescribeFirmwareUpdateStatusResp.Item> callback) {
        // Body is {"ota_id": otaId}. The status item is returned as is, and null covers an empty
        // response, a missing status and a failed request alike.
        String body = new JsonBodyHelper().addParams("ota_id", otaId).build();
        if (body == null) {
            L.ee(TAG, "AppDescribeFirmwareUpdateStatus body参数获取失败");
        }

        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppDescribeFirmwareUpdateStatus");
        if (head == null) {
            L.ee(TAG, "AppDescribeFirmwareUpdateStatus head参数获取失败");
        }

        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppDescribeFirmwareUpdateStatus"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppDescribeFirmwareUpdateStatusResp>() {
                    @Override
                    public void onSuccess(AppDescribeFirmwareUpdateStatusResp bean) {
                        if (bean == null || bean.status == null) {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                            return;
                        }

                        if (callback != null) {
                            callback.onResult(bean.status);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String reason) {
                        L.ww(TAG, "获取固件升级状态失败：" + reason);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * 获取设备WIFI升级固件信息
     * @param mac
     * @param callback
     */
    public void getWifiVersion(String mac, ISyncCB<String> callback) {
        // Asks for the device's firmware versions and returns the version of the first "WIFI"
        // module. Null means no such module, an empty response or a failed request.
        String body = new JsonBodyHelper().addParams("device_name", mac).build();
        if (body == null) {
            L.ee(TAG, "AppGetFirmwareVersion body参数获取失败");
        }

        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppGetFirmwareVersion");
        if (head == null) {
            L.ee(TAG, "AppGetFirmwareVersion head参数获取失败");
        }

        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppGetFirmwareVersion"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppGetFirmwareVersionResp>() {
                    @Override
                    public void onSuccess(AppGetFirmwareVersionResp bean) {
                        if (bean == null || bean.modules == null) {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                            return;
                        }

                        for (AppGetFirmwareVersionResp.Item item: bean.modules) {
                            if ("WIFI".equals(item.module)) {
                                if (callback != null) {
                                    callback.onResult(item.version);
                                }
                                return;
                            }
                        }

                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String reason) {
                        L.ww(TAG, "获取设备固件版本失败：" + reason);

                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }


    /**==================================== 回调 ==================================*/
    public interface ISyncCB<T>{
        void onResult(T result);
    }

}
