/*
 * Checks a cat-eye device's version and starts its update over an AvClient connection.
 * startCheckVersion looks up the device uid by serial, so setSn must run first. It then fetches a
 * token for that uid and opens the client on the main thread. Once the connection succeeds it
 * requests version info, and the command replies drive the version, progress and result events.
 * Two CountDownTimers guard the version request (10 s) and the gap between progress replies (30
 * s). destroy, which onCleared also calls, closes the client and cancels both timers.
 */
package net.wt.gate.cateyelock.activity.cateyertcupdate.viewmodel;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.renvovio.api.AvClient;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.wt.gate.cateyelock.bean.CatEyeDeviceInfoBean;
import net.wt.gate.cateyelock.bean.CatEyeDeviceVideoTokenBean;
import net.wt.gate.cateyelock.net.CatEyeHttpList;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.HttpRequestBody;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.SingleLiveEvent;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CatEyeRtcUpdateViewModel extends ViewModel {

    private CatEyeHttpList mHttpList = Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList.class);

    private SingleLiveEvent<String> currentVersionResult = new SingleLiveEvent<>();
    private SingleLiveEvent<String> newVersionResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> isUpdateVersionResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> updateResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Integer> updateProgressResult = new SingleLiveEvent<>();
    private SingleLiveEvent<String> failResult = new SingleLiveEvent<>();

    /**
     * At most one client is held at a time: createAvClient closes any earlier one before replacing
     * it, and destroy sets it to null.
     */
    private AvClient mClient;
    private String mUid = "";
    private String mToken = "";
    /**
     * Set only through setSn; if setSn was not called first, startCheckVersion sends an empty
     * serial.
     */
    private String mSn = "";

    public SingleLiveEvent<String> getCurrentVersionResult() {
        return currentVersionResult;
    }

    public SingleLiveEvent<String> getNewVersionResult() {
        return newVersionResult;
    }

    public SingleLiveEvent<Boolean> getIsUpdateVersionResult() {
        return isUpdateVersionResult;
    }

    public SingleLiveEvent<Boolean> getUpdateResult() {
        return updateResult;
    }

    public SingleLiveEvent<Integer> getUpdateProgressResult() {
        return updateProgressResult;
    }

    public SingleLiveEvent<String> getFailResult() {
        return failResult;
    }

    public void setSn(String sn) {
        this.mSn = sn;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling the timers here stops them from posting timeout results after the view model
        // is gone.
        destroy();
    }

    public void destroy() {
        if (mClient != null) {
            mClient.closeClient();
            mClient = null;
        }
        cancelGetVersionTimeOut();
        cancelUpdateTimeOut();
    }

    public void startCheckVersion() {
        postCatEyeDeviceInfo(mSn);
    }

    private void postCatEyeDeviceInfo(String sn) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceSn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpList.catEyeDeviceInfo(HttpRequestBody.createJson(object))
                .enqueue(new HttpCallback2<Result<CatEyeDeviceInfoBean>>() {
                    @Override
                    public void onResult(Call<Result<CatEyeDeviceInfoBean>> call, Response<Result<CatEyeDeviceInfoBean>> response) {
                        if (response.body() == null) {
                            failResult.postValue("网络异常");
                            return;
                        }
                        int code = response.body().getCode();
                        if (code == 0 || code == 200) {
                            // A missing uid is a failure on this screen, because the token request
                            // in the next step needs it.
                            if (response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getUid())) {
                                // Kept in a field because the token callback reads it when it
                                // builds the client.
                                mUid = response.body().getData().getUid();
                                postRefreshDeviceToken(mUid);
                            } else {
                                failResult.postValue("此设备没有绑定猫眼锁");
                            }
                        } else {
                            failResult.postValue(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onNetworkFailure(Call<Result<CatEyeDeviceInfoBean>> call, Throwable e) {
                        failResult.postValue("网络异常");
                    }
                });
    }

    private void postRefreshDeviceToken(String uid) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpList.refreshDeviceToken(HttpRequestBody.createJson(object))
                .enqueue(new HttpCallback2<Result<CatEyeDeviceVideoTokenBean>>() {
                    @Override
                    public void onResult(Call<Result<CatEyeDeviceVideoTokenBean>> call, Response<Result<CatEyeDeviceVideoTokenBean>> response) {
                        if (response.body() == null) {
                            failResult.postValue("网络异常");
                            return;
                        }
                        int code = response.body().getCode();
                        if (code == 0 || code == 200) {
                            mToken = response.body().getData().getToken();
                            // Posted to the main looper so that createAvClient, and the client it
                            // creates, run on the main thread rather than in the network callback.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    createAvClient(mUid, mToken);
                                }
                            });

                        } else {
                            failResult.postValue(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onNetworkFailure(Call<Result<CatEyeDeviceVideoTokenBean>> call, Throwable e) {
                        failResult.postValue("网络异常");
                    }
                });
    }

    private void createAvClient(String uid, String token) {
        if (mClient != null) {
            mClient.closeClient();
        }
        mClient = new AvClient(uid, token, new AvClient.AvClientCallback() {
            @Override
            public void commandCallback(String uid, int i, byte[] bytes, Object o) {
                switch (i) {
                    // version info reply: current and new version, 32 bytes each
                    case 111:
                        // A reply shorter than 64 bytes is ignored and leaves the version timer
                        // running, so the timeout can still fire.
                        if (bytes == null || bytes.length < 64) {
                            break;
                        }
                        cancelGetVersionTimeOut();
                        byte[] currentBytes = new byte[32];
                        byte[] newBytes = new byte[32];
                        // Bytes 0 to 31 hold the current version and bytes 32 to 63 the new one.
                        // Any zero bytes in a field stay in the decoded string, but isUpdateAble
                        // only reads the first number pair, so they do not change the comparison.
                        System.arraycopy(bytes, 0, currentBytes, 0, 32);
                        System.arraycopy(bytes, 32, newBytes, 0, 32);
                        String current = new String(currentBytes, StandardCharsets.UTF_8);
                        String newVersion = new String(newBytes, StandardCharsets.UTF_8);
                        // The update flag is posted before both version strings.
                        isUpdateVersionResult.postValue(isUpdateAble(current, newVersion));
                        currentVersionResult.postValue(current);
                        newVersionResult.postValue(newVersion);
                        break;
                    // update progress: 100 done, 0xff failed
                    case 113:
                        // Every progress reply restarts the 30-second timer, so the update times
                        // out only when replies stop coming for 30 seconds.
                        startUpdateTimeOut();
                        int progress = -1;
                        if (bytes != null && bytes.length > 0) {
                            // The first byte is read unsigned, so 0xff becomes 255 rather than -1.
                            // An empty reply leaves progress at -1, which falls through and is
                            // posted as ordinary progress.
                            progress = bytes[0] & 0xff;
                        }
                        // 255 ends the update as a failure and 100 ends it as a success; both
                        // close the client and leave mClient set.
                        if (progress == 0xff) {
                            if (mClient != null) {
                                mClient.closeClient();
                            }
                            updateResult.postValue(false);
                        } else if (progress == 100) {
                            cancelUpdateTimeOut();
                            if (mClient != null) {
                                mClient.closeClient();
                            }
                            updateResult.postValue(true);
                        } else {
                            updateProgressResult.postValue(progress);
                        }
                        break;
                    case 153:
                        byte cmd = 0;
                        if (bytes != null && bytes.length > 0) {
                            // Only a first byte of 0x02 closes the client; any other value, or an
                            // empty reply, which reads as 0, changes nothing.
                            cmd = (byte) (bytes[0] & 0xff);
                        }

                        if (cmd == 0x02) {
                            if (mClient != null) {
                                mClient.closeClient();
                            }
                        }

                        break;
                    // device offline
                    case 27:
                        failResult.postValue("设备已离线，请先按下门铃或者唤醒设备");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void clientResultCallBack(String s, int i) {
                // A negative result means the connection failed; zero or any higher value starts
                // the version request.
                if (i < 0) {
                    failResult.postValue("连接失败，请先按下门铃或者唤醒设备");
                } else {
                    getVersionInfo();
                }
            }
        });
    }


    private void getVersionInfo() {
        if (mClient != null) {
            startGetVersionTimeOut();
            // The timer starts before sending, and a full reply under case 111 cancels it.
            mClient.send(110, new byte[1], 0);
        }
    }

    public void updateVersion() {
        if (mClient != null) {
            // Does nothing before the client exists or after destroy; no timeout runs until the
            // first progress reply starts one.
            mClient.send(112, new byte[1], 0);
        }
    }

    private CountDownTimer mGetVersionTimeOut;

    private void startGetVersionTimeOut() {
        cancelGetVersionTimeOut();
        // The interval equals the duration, so only onFinish matters: it posts a timeout tip
        // unless a version reply cancels the timer first.
        mGetVersionTimeOut = new CountDownTimer(10 * 1000, 10 * 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                failResult.postValue("版本信息获取超时，请先按下门铃或者唤醒设备");
            }
        };
        mGetVersionTimeOut.start();
    }

    private void cancelGetVersionTimeOut() {
        if (mGetVersionTimeOut != null) {
            mGetVersionTimeOut.cancel();
            mGetVersionTimeOut = null;
        }
    }


    private CountDownTimer mUpdateTimeOut;

    private void startUpdateTimeOut() {
        cancelUpdateTimeOut();
        // Posts a failed update result unless another progress reply restarts the timer, or a
        // reply of 100 cancels it, within 30 seconds.
        mUpdateTimeOut = new CountDownTimer(30 * 1000, 30 * 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                updateResult.postValue(false);
            }
        };
        mUpdateTimeOut.start();
    }

    private void cancelUpdateTimeOut() {
        if (mUpdateTimeOut != null) {
            mUpdateTimeOut.cancel();
            mUpdateTimeOut = null;
        }
    }

    /**
     * Compares only the first version found in each string, part by part as whole numbers. For
     * example, current "1.9" and new "1.10" give 9 < 10, which is true.
     */
    private static boolean isUpdateAble(String currentVersion, String newVersion) {
        // An empty new version is never treated as an update.
        if (TextUtils.isEmpty(newVersion)) return false;
        long[] currentVer = getLongVersion(currentVersion);
        long[] newVer = getLongVersion(newVersion);
        // The first parts decide the result when they differ; otherwise the second parts must
        // strictly increase, so equal versions give false.
        if (currentVer[0] != newVer[0]) return currentVer[0] < newVer[0];
        return currentVer[1] < newVer[1];
    }

    private static long[] getLongVersion(String str) {
        long[] parts = new long[2];
        // The pattern takes the first run of digits, any one character, then a second run of
        // digits. With no match the result stays {0, 0}, so current "abc" against new "1.0"
        // compares 0 < 1 and gives true.
        Matcher matcher = Pattern.compile("([0-9]+).([0-9]+)").matcher(str);
        if (matcher.find()) {
            parts[0] = Long.parseLong(matcher.group(1));
            parts[1] = Long.parseLong(matcher.group(2));
        }
        return parts;
    }
}
