/*
 * Holds one SingleLiveEvent per setting and fills it when an asynchronous lock command or server
 * request finishes. Volume, PIR, Wi-Fi keep-alive, open-lock mode and language go to the lock
 * through LockClient callbacks. Renaming and unbinding are OkhttpPlus POST requests tagged with
 * this ViewModel, so onCleared can cancel any that are still in flight. Results are delivered with
 * postValue, which may be called from any thread. For most events a null value means the change
 * failed, while diurnalPattern and unbindLd carry an explicit Boolean outcome instead.
 */
package net.wt.gate.blelock.ui.activity.detail.setting.viewmodel;

import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.log.L;

public class SettingVM extends ViewModel {

    private final String TAG = "InitVM";

    /**
     * Receives the applied volume (0 to 3), or null when the value is rejected or the lock refuses
     * it.
     */
    public SingleLiveEvent<Integer> setVolumeLd = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> setPirLd = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> wifiKeepAlive = new SingleLiveEvent<>();
    /**
     * Pairs the outcome with the requested mode, so an observer knows which mode was attempted
     * even when it failed.
     */
    public SingleLiveEvent<Pair<Boolean, Integer>> diurnalPattern = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> setLanguage = new SingleLiveEvent<>();
    public SingleLiveEvent<String> modifyDeviceNameLd = new SingleLiveEvent<>();
    /**
     * Pairs success with a message; on failure the message ends with the server's error
     * description.
     */
    public SingleLiveEvent<Pair<Boolean, String>> unbindLd = new SingleLiveEvent<>();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels only the tagged HTTP requests from modifyDeviceNick and unbind; lock commands
        // sent through LockClient are not cancelled here.
        OkhttpPlus.instance().cancel(this);
    }

    public void setVolume(int value) {
        // Checked before any lock call: 4 or -1 posts null at once and sends nothing, while 0
        // through 3 inclusive go to the lock.
        if (value < 0 || value > 3) {
            setVolumeLd.postValue(null);
            return;
        }
        LockClient.I().getApi().setVolume(value)
                .execute(new IActionCB<Boolean>() {
                    @Override
                    public void process(Boolean process) {

                    }

                    @Override
                    public void sucess(Boolean aBoolean) {
                        // True posts the requested level; false posts null, just as fail does.
                        if (aBoolean) {
                            setVolumeLd.postValue(value);
                        } else {
                            setVolumeLd.postValue(null);
                        }
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        setVolumeLd.postValue(null);
                    }
                });
    }

    /**
     * Sends the PIR on/off flag to the lock and reports the outcome on setPirLd.
     */
    public void setPir(boolean use) {
        LockClient.I().getApi().setPir(use)
                .execute(new IActionCB<Boolean>() {
                    @Override
                    public void process(Boolean process) {

                    }

                    @Override
                    public void sucess(Boolean aBoolean) {
                        // Posts the requested state only when the lock answered true.
                        if (aBoolean) {
                            setPirLd.postValue(use);
                        } else {
                            setPirLd.postValue(null);
                        }
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        // Because use may itself be false, observers must tell false (switched
                        // off) apart from null (failed).
                        setPirLd.postValue(null);
                    }
                });
    }

    /**
     * Sends uuid as device_name and the new nickname as device_nick. On success it posts the
     * nickname, and on failure it posts null.
     */
    public void modifyDeviceNick(String uuid, String nickname) {
        String body = new JsonBodyHelper()
                .addParams("device_name", uuid)
                .addParams("device_nick", nickname)
                .build();
        if (body == null) {
            L.ee(TAG, "AppUpdateDeviceNick body参数获取失败");
        }
        Map<String, String> heads = ActionsHelper.instance()
                .buildCommonHeads("AppUpdateDeviceNick");
        if (heads == null) {
            L.ee(TAG, "AppUpdateDeviceNick head参数获取失败");
        }
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppUpdateDeviceNick"))
                .headers(heads)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean data) {
                        modifyDeviceNameLd.postValue(nickname);
                    }

                    @Override
                    public void onFail(int errType, String errMsg, String errDesc) {
                        // The error detail goes only to the log; observers receive just null.
                        L.ww(TAG, "更新下设备昵称失败：" + errDesc);
                        modifyDeviceNameLd.postValue(null);
                    }
                });
    }

    /**
     * When the lock confirms, observers get the requested true or false; otherwise they get null.
     */
    public void setWifiKeepAlive(Boolean enable) {
        LockClient.I().getApi().wifiKeepAlive(enable)
                .execute(new IActionCB<Boolean>() {
                    @Override
                    public void process(Boolean process) {

                    }

                    @Override
                    public void sucess(Boolean aBoolean) {
                        // A false result posts null, as fail does.
                        if(aBoolean)
                            wifiKeepAlive.postValue(enable);
                        else
                            wifiKeepAlive.postValue(null);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        wifiKeepAlive.postValue(null);
                    }
                });
    }

    /**
     * Unlike the other lock setters, this passes the lock's Boolean answer straight into the pair.
     * With mode 1, a false answer and an error both post (false, 1).
     */
    public void setOpenLockMode(int mode) {
        LockClient.I().getApi().openLockMode(mode)
                .execute(new IActionCB<Boolean>() {
                    @Override
                    public void process(Boolean process) {

                    }

                    @Override
                    public void sucess(Boolean aBoolean) {
                        diurnalPattern.postValue(new Pair<>(aBoolean, mode));
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        diurnalPattern.postValue(new Pair<>(false, mode));
                    }
                });
    }

    /**
     * The type is forwarded unchecked; the lock's answer decides whether observers get it back or
     * get null.
     */
    public void setLanguage(int type) {
        LockClient.I().getApi().setLanguage(type)
                .execute(new IActionCB<Boolean>() {
                    @Override
                    public void process(Boolean process) {

                    }

                    @Override
                    public void sucess(Boolean aBoolean) {
                        if(aBoolean)
                            setLanguage.postValue(type);
                        else
                            setLanguage.postValue(null);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        setLanguage.postValue(null);
                    }
                });
    }

    /**
     * Only device_name goes in the body. On success it posts true with a fixed message, and on
     * failure it posts false with a message built from the error description.
     */
    public void unbind(String uuid) {
        String body = new JsonBodyHelper()
                .addParams("device_name", uuid)
                .build();
        if (body == null) {
            L.ee(TAG, "AppUnbindDevice body参数获取失败");
        }
        Map<String, String> heads = ActionsHelper.instance()
                .buildCommonHeads("AppUnbindDevice");
        if (heads == null) {
            L.ee(TAG, "AppUnbindDevice head参数获取失败");
        }
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppUnbindDevice"))
                .headers(heads)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean data) {
                        unbindLd.postValue(new Pair<>(true, "解绑成功"));
                    }

                    @Override
                    public void onFail(int errType, String errMsg, String errDesc) {
                        unbindLd.postValue(new Pair<>(false, "解绑失败：" + errDesc));
                    }
                });
    }
}
