/*
 * Runs a firmware update of the lock as a chain of asynchronous steps. startUpdate clears both
 * firmware directories, checks the version and URL, and downloads the package into FIRMWARE. The
 * download is unzipped into FIRMWARE_UNZIP, the .bin entry is located, read fully into memory and
 * sent to the lock with otaStart. mSoftVersion and mBinFile carry values between the steps;
 * failures post a text to failResult, progress posts a percentage and success posts true. The
 * LockClient OTA flag is raised for the transfer and lowered on success, failure or cancelUpdate.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

    private SingleLiveEvent<String>  failResult     = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> successResult  = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> progressResult = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getFailResult() {
        return failResult;
    }

    public SingleLiveEvent<Boolean> getSuccessResult() {
        return successResult;
    }

    public SingleLiveEvent<Integer> getProgressResult() {
        return progressResult;
    }

    private Call<OtaBean> mOtaCall;
    private File          mBinFile;
    private String        mSoftVersion;
    /**
     * 开始固件升级
     */
    public void startUpdate(String softVersion, String url) {
        // Both directories are wiped before validation, so even a rejected call removes earlier
        // downloads.
        FileUtil.deleteDirectory(FileDirectoryConstant.FIRMWARE);
        FileUtil.deleteDirectory(FileDirectoryConstant.FIRMWARE_UNZIP);
        if (TextUtils.isEmpty(softVersion)){
            failResult.postValue("软件版本错误");
            return;
        }
        if (TextUtils.isEmpty(url)){
            failResult.postValue("下载网址错误");
            return;
        }
        mSoftVersion = softVersion;
        // The file name is the text after the last '/', e.g. "a/b/fw.zip" gives "fw.zip"; with no
        // slash, lastIndexOf returns -1 and the whole URL is used.
        downloadFile(url,url.substring(url.lastIndexOf("/")+1));
    }

    private void downloadFile(String url, String fileName) {
        Http.getInstance().downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                byte[] buf = new byte[2048];
                int len = 0;
                // 储存下载文件的目录
                File file = new File(FileDirectoryConstant.FIRMWARE, fileName);
                // Creates the target directory when it is missing; if that fails the download is
                // abandoned.
                if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
                    failResult.postValue("下载固件失败");
                    return;
                }
                if (response.body() == null) {
                    failResult.postValue("下载固件失败");
                    return;
                }
                // Both streams are closed by try-with-resources; unzip and the OTA start run
                // inside this block, on the callback's thread, before they close.
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(file)) {
                    // Copies in 2048-byte chunks and flushes after every chunk until read returns
                    // -1.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        fos.flush();
                    }
                    // 下载完成
                    unCompressFile(file,FileDirectoryConstant.FIRMWARE_UNZIP);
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
     * 解压固件包
     */
    private void unCompressFile(File file, String path) {
        try {
            ZipUtils.UnZipFolder(file.getPath(), path);
            // The entry list comes from the zip itself; only each entry's name is joined to path,
            // and when several .bin entries exist the last one listed wins.
            List<File> allFileList = ZipUtils.GetFileList(file.getPath(), true, true);
            for (File f : allFileList) {
                if (f.getName().endsWith(".bin")) {
                    mBinFile = new File(path, f.getName());
                } else if (f.getName().endsWith(".txt")) {
                }
            }
            // Any exception from unzip, listing or the OTA start is reported as an unzip failure.
            otaStart(mSoftVersion, mBinFile);
        } catch (Exception e) {
            failResult.postValue("解压失败");
        }
    }

    private void otaStart(String softVersion, File file) {
        // The whole .bin is buffered in memory, read 1 KB at a time, because otaStart takes the
        // image as one byte array.
        byte[] data = null;
        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] by = new byte[1024];
            int num;
            while ((num = fis.read(by)) > 0) {
                bos.write(by, 0, num);
            }
            data = bos.toByteArray();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            failResult.postValue("流异常 = " + e.getMessage());
            return;
        } catch (IOException e) {
            e.printStackTrace();
            failResult.postValue("流异常 = " + e.getMessage());
            return;
        }
        // The flag is raised before the call starts and is lowered again in sucess, fail and
        // cancelUpdate.
        LockClient.I().setOTA(true);
        mOtaCall = LockClient.I().getApi().otaStart(softVersion, data);
        mOtaCall.execute(new IActionCB<OtaBean>() {
            @Override
            public void sucess(OtaBean p1) {
                LockClient.I().setOTA(false);
                successResult.postValue(true);
            }

            @Override
            public void fail(ErrorCode code) {
                LockClient.I().setOTA(false);
                failResult.postValue(code.getDescription());
            }

            @Override
            public void process(OtaBean p1) {
                // The float division keeps the fraction and the cast truncates, e.g. offset 1023
                // of length 2048 gives 49.95, posted as 49.
                int progress = (int) (((float) p1.offset / p1.length) * 100);
                progressResult.postValue(progress);
            }
        });
    }

    /**
     * 升级中取消升级
     */
    public void cancelUpdate() {
        // Lowers the flag, cancels the local transfer if one was started, then always sends
        // otaCancel to the lock; its outcome is ignored.
        LockClient.I().setOTA(false);
        if (mOtaCall != null) {
            mOtaCall.cancel();
        }
        Call<Boolean> call = LockClient.I().getApi().otaCancel();
        call.execute(new IActionCB<Boolean>() {
            @Override
            public void sucess(Boolean b) {
            }

            @Override
            public void fail(ErrorCode code) {
            }

            @Override
            public void process(Boolean b) {
            }
        });
    }

}
