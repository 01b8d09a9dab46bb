/*
 * Updates lock firmware in a chain of steps. The firmware archive is downloaded into the FIRMWARE
 * directory and unzipped into FIRMWARE_UNZIP. The .bin file found there is read fully into memory
 * and streamed to the lock through LockClient's OTA call. Progress is posted as a percentage, and
 * the outcome goes to successResult or failResult. The version passed to startUpdate is kept in a
 * field until the download finishes. The OTA flag on LockClient is set only while a transfer runs,
 * and cancelUpdate clears it, cancels the call and tells the lock to stop.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import net.wt.gate.common.constant.FileDirectoryConstant;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.utils.FileUtil;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.wt.gate.common.utils.ZipUtils;
import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.lock.cypress.beans.OtaBean;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Response;

public class CatEyeFirmwareUpViewModel extends ViewModel {
    /**
     * Kept so cancelUpdate can cancel a running transfer; it is null until otaStart runs.
     */
    private Call<OtaBean> mOtaCall;
    private SingleLiveEvent<String> failResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> successResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> progressResult = new SingleLiveEvent<>();
    /**
     * Stored by startUpdate and read only after the asynchronous download and unzip complete.
     */
    private String mSoftVersion;
    /**
     * Set while scanning the unzipped files. It is a field, so a value from an earlier run remains
     * if no .bin is found.
     */
    private File mBinFile;

    public SingleLiveEvent<String> getFailResult() {
        return failResult;
    }

    public SingleLiveEvent<Boolean> getSuccessResult() {
        return successResult;
    }

    public SingleLiveEvent<Integer> getProgressResult() {
        return progressResult;
    }

    public void startUpdate(String softVersion, String downloadUrl) {
        // Both directories are cleared before validation, so even a rejected call removes old
        // firmware files.
        FileUtil.deleteDirectory(FileDirectoryConstant.FIRMWARE);
        FileUtil.deleteDirectory(FileDirectoryConstant.FIRMWARE_UNZIP);
        if (TextUtils.isEmpty(softVersion)) {
            failResult.postValue("软件版本错误");
            return;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            failResult.postValue("下载网址错误");
            return;
        }
        mSoftVersion = softVersion;
        // The name is the text after the last slash; for example, a/b/fw.zip gives fw.zip. A URL
        // with no slash gives index -1 + 1 = 0, which keeps the whole string.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        downloadFile(downloadUrl, fileName);
    }

    private void downloadFile(String downloadUrl, final String fileName) {
        Http.getInstance().downloadFile(downloadUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, final Response<ResponseBody> response) {
                File file = new File(FileDirectoryConstant.FIRMWARE, fileName);
                // Creates the firmware directory if it is missing; if that fails, the download is
                // abandoned.
                if (!file.getParentFile().isDirectory()) {
                    if (!file.getParentFile().mkdirs()) {
                        failResult.postValue("下载固件失败");
                        return;
                    }
                }
                if (response.body() == null) {
                    failResult.postValue("下载固件失败");
                    return;
                }
                // Try-with-resources closes both streams even when copying fails, and the unzip
                // starts only after the whole body has been written.
                try (InputStream inputStream = response.body().byteStream(); OutputStream outputStream = new FileOutputStream(file)) {
                    int len = 0;
                    byte[] buff = new byte[2048];
                    while ((len = inputStream.read(buff)) != -1) {
                        outputStream.write(buff, 0, len);
                        // The body is copied in 2048-byte chunks, and the output is flushed after
                        // each write.
                        outputStream.flush();
                    }
                    // Unzip errors are caught inside unCompressFile, so this catch reports only
                    // failures while copying.
                    unCompressFile(file, FileDirectoryConstant.FIRMWARE_UNZIP);
                } catch (IOException e) {
                    e.printStackTrace();
                    failResult.postValue("下载固件失败");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                failResult.postValue("下载固件失败");
            }
        });

    }

    /**
     * 解压文件
     *
     * @param zipFile
     * @param directory
     */
    private void unCompressFile(File zipFile, String directory) {
        try {
            ZipUtils.UnZipFolder(zipFile.getPath(), directory);
            // Each .bin entry overwrites mBinFile, so if there are several, the last one listed
            // wins. The path is rebuilt under the unzip directory from the entry's name, and .txt
            // entries are ignored.
            List<File> list = ZipUtils.GetFileList(zipFile.getPath(), true, true);
            for (File file : list) {
                if (file.getName().endsWith(".bin")) {
                    //这是固件
                    mBinFile = new File(directory, file.getName());
                } else if (file.getName().endsWith(".txt")) {
                    //这是说明文件
                }
            }
            // Runs in the same thread as the download callback, straight after the unzip.
            otaStart(mSoftVersion, mBinFile);
        } catch (Exception e) {
            e.printStackTrace();
            failResult.postValue("解压失败 : " + e.getMessage());
        }
    }


    private void otaStart(String version, File file) {
        // The whole firmware file is read into memory in 1024-byte chunks, because the lock API
        // takes a byte array.
        byte[] buffer = null;
        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) > 0) {
                bos.write(b, 0, n);
            }
            buffer = bos.toByteArray();
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
            failResult.postValue("流异常 = " + fe.getMessage());
            return;
        } catch (IOException ce) {
            ce.printStackTrace();
            failResult.postValue("流异常 = " + ce.getMessage());
            return;
        }
        // Set before the transfer starts and cleared in the success callback, in the failure
        // callback and in cancelUpdate.
        LockClient.I().setOTA(true);
        mOtaCall = LockClient.I().getApi().otaStart(version, buffer);
        mOtaCall.execute(new IActionCB<OtaBean>() {
            @Override
            public void process(OtaBean otaBean) {
                // Float division keeps fractions; for example, offset 512 of length 2048 gives
                // 0.25 × 100 = 25. Integer division would give 0 until the end.
                int progress = (int) (((float) otaBean.offset / otaBean.length) * 100);
                progressResult.postValue(progress);
            }

            @Override
            public void sucess(OtaBean otaBean) {
                LockClient.I().setOTA(false);
                successResult.postValue(true);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                LockClient.I().setOTA(false);
                failResult.postValue(errorCode.getDescription());
            }
        });
    }

    /**
     * Clears the flag and cancels the local call if one exists, then always sends otaCancel to the
     * lock. Its callbacks are empty, so the result of the cancel is not reported.
     */
    public void cancelUpdate() {
        LockClient.I().setOTA(false);
        if (mOtaCall != null) {
            mOtaCall.cancel();
        }
        LockClient.I().getApi().otaCancel().execute(new IActionCB<Boolean>() {
            @Override
            public void process(Boolean aBoolean) {

            }

            @Override
            public void sucess(Boolean aBoolean) {

            }

            @Override
            public void fail(ErrorCode errorCode) {

            }
        });
    }
}
