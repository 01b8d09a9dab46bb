/*
 * Sends an unbind request for one device, with its serial number as the device_name field, and
 * reports the outcome through an event the screen observes. The result pairs a success flag with a
 * message: on success a fixed text, on failure the server's error text after a failure prefix.
 */
package net.wt.gate.androidlock.activity.detail.viewmodel;

import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.log.L;

public class ADSettingsViewModel extends ViewModel {


    private final String TAG = "ADSettingsViewModel";

    public SingleLiveEvent<Pair<Boolean, String>> getUnbindAndroidDeviceResult() {
        return unbindAndroidDeviceResult;
    }

    /**
     * Written only from the two request callbacks below.
     */
    private SingleLiveEvent<Pair<Boolean, String>> unbindAndroidDeviceResult = new SingleLiveEvent<>();

    public void postUnbindAndroidDevice(String sn) {
        String body = new JsonBodyHelper().addParams("device_name", sn).build();
        // A null body or header is only logged; the request below is built and sent in either
        // case.
        if (body == null) {
            L.ee(TAG, "AppUnbindDevice body参数获取失败");
        }

        // The same action name selects both the common headers and the endpoint URL.
        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppUnbindDevice");
        if (head == null) {
            L.ee(TAG, "AppUnbindDevice head参数获取失败");
        }

        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppUnbindDevice"))
                .headers(head)
                .tag(ADSettingsViewModel.this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {

                    @Override
                    public void onSuccess(EmptyBean bean) {
                        unbindAndroidDeviceResult.postValue(new Pair<>(true, "解绑成功"));
                    }

                    @Override
                    public void onFail(int code, String id, String errMsg) {
                        unbindAndroidDeviceResult.postValue(new Pair<>(false, "解绑失败：" + errMsg));
                    }
                });

    }


}
