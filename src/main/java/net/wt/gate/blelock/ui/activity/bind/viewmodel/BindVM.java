/*
 * Pairs a BLE lock by running a chain of asynchronous steps, each started from the previous step's
 * success callback. The chain checks whether the lock wants its manager password and verifies it
 * if so, then reads the lock's user info, fetches feature flags from the cloud and generates keys.
 * It then sends the UUID and master key, then the slave key, may prompt for a new manager
 * password, tells the lock pairing is finished and registers the device with the cloud. Each step
 * reports a Pair of success flag and message through bindStepLd, and a failing step starts nothing
 * further. startBind resets the shared intermediate state, the chain fills it as it runs, and
 * getBindBean reads it afterwards.
 */
package net.wt.gate.blelock.ui.activity.bind.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.wt.gate.blelock.data.bean.BindBean;
import net.wt.gate.blelock.data.bean.BindKeyBean;
import net.wt.gate.blelock.data.response.AppBindBleLockDeviceResp;
import net.wt.gate.blelock.util.BindUtil;
import net.wt.gate.common.constant.DeviceCategory;
import net.wt.gate.common.constant.LockFunction;
import net.wt.gate.common.data.response.AppGetDeviceDetailResp;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.dialog.SetPwdDialog;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.lock.cypress.beans.UserInfoBean;
import net.yt.lib.log.L;
import net.yt.lib.sdk.core.ActivityManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindVM extends ViewModel {

    public final static String TAG = "BindVM";

    /**
     * These values are sent as the String half of a bindStepLd pair, so an observer can compare
     * against them to tell these milestones apart from the free-text progress messages.
     */
    public final static String STEP_UPLOAD_TO_CLOUD = "STEP_UPLOAD_TO_CLOUD"; //上报云端
    public final static String STEP_BIND_SUCESS = "STEP_BIND_SUCESS"; //绑定成功
    public final static String STEP_ERROR_CATEGORY = "STEP_ERROR_CATEGORY"; //绑定产品类型错误

    /**
     * Steps report with postValue, so callbacks on any thread can use it. The Boolean is false on
     * failure, and no further step is started after a false pair is posted.
     */
    public SingleLiveEvent<Pair<Boolean, String>> bindStepLd = new SingleLiveEvent<>();

    /**
     * Used only to show the password dialog on the main thread; onCleared nulls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 当前要绑定的设备品类key
     */
    private String mBindDeviceKey = null;

    /**
     * 是否验证过管理员密码
     */
    private boolean mHasVerifyPassword = false;

    //绑定中间数据
    private UserInfoBean mUserInfoBean = null;
    private BindKeyBean mBindKeyBean = null;


    @Override
    public void onCleared() {
        super.onCleared();
        // Drops a dialog post still queued. Nulling the field makes showInputPasswordDialog return
        // without posting anything later.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Cancels every request enqueued with tag(this), which covers both cloud calls made here.
        OkhttpPlus.instance().cancel(this);
    }

    public void setBindDeviceCategoryKey(String bindDeviceCategoryKey) {
        mBindDeviceKey = bindDeviceCategoryKey;
    }

    public String getBindDeviceCategoryKey() {
        return mBindDeviceKey;
    }

    /**
     * The category is the serial's first two characters, and only the DL and WB keys count as
     * supported; a null or empty serial returns false.
     */
    public boolean isSupportCategoryBySn(String sn) {
        if (TextUtils.isEmpty(sn)) return false;

        String key = sn.substring(0, 2);

        if (DeviceCategory.DL.getKey().equals(key) || DeviceCategory.WB.getKey().equals(key)) {
            return true;
        }
        return false;
    }

    /**
     * bindDevice sends this as the device nickname; unsupported prefixes get a generic name.
     */
    public String getCategoryDefaultNameBySn(String sn) {
        if (TextUtils.isEmpty(sn)) return "设备号为空";

        String key = sn.substring(0, 2);
        if (DeviceCategory.DL.getKey().equals(key)) {
            return "智能蓝牙锁";
        } else if (DeviceCategory.WB.getKey().equals(key)) {
            return "智能锁";
        }
        return "未知设备";
    }

    /**
     * The prefix returned here is compared with mBindDeviceKey in getUserInfo.
     */
    public String getCategoryDefaultKeyBySn(String sn) {
        if (TextUtils.isEmpty(sn)) return null;
        return sn.substring(0, 2);
    }

    public void startBind() {

        // Reset before each run so getBindBean returns null until fresh data exists, and a
        // previous run's flag cannot suppress the password dialog.
        mHasVerifyPassword = false;
        mUserInfoBean = null;
        mBindKeyBean = null;


        getManagerPassword();
    }

    private void getManagerPassword() {
        // Intermediate progress is ignored. A true result means the lock wants the manager
        // password, so it is told to take input; false goes straight to reading user info.
        LockClient.I().getApi().getManagerPassword().execute(new IActionCB<Boolean>() {
            @Override
            public void process(Boolean aBoolean) {

            }

            @Override
            public void sucess(Boolean aBoolean) {
                if (aBoolean) {
                    bindStepLd.postValue(new Pair<>(true, "需要输入管理员密码"));
                    mHasVerifyPassword = true;
                    sendLockInputPassword();
                } else {
                    bindStepLd.postValue(new Pair<>(true, "不需要输入管理员密码"));

                    getUserInfo();
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                bindStepLd.postValue(new Pair<>(false, "获取管理员密码错误:" + errorCode.getDescription()));
            }
        });
    }

    private void sendLockInputPassword() {
        // Only a true result continues the chain; false or an error ends the run.
        LockClient.I().getApi().sendLockInputPassword().execute(new IActionCB<Boolean>() {
            @Override
            public void process(Boolean aBoolean) {

            }

            @Override
            public void sucess(Boolean aBoolean) {
                if (aBoolean) {
                    bindStepLd.postValue(new Pair<>(true, "验证管理员密码成功"));
                    getUserInfo();
                } else {
                    bindStepLd.postValue(new Pair<>(false, "验证管理员密码失败"));
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                bindStepLd.postValue(new Pair<>(false, "验证管理员密码失败：" + errorCode.getDescription()));
            }
        });
    }

    private void getUserInfo() {
        LockClient.I().getApi().getUserInfo().execute(new IActionCB<UserInfoBean>() {
            @Override
            public void process(UserInfoBean userInfoBean) {

            }

            @Override
            public void sucess(UserInfoBean userInfoBean) {
                //判断是否是当前支持的品类
                if(isSupportCategoryBySn(userInfoBean.sn)){
                    if (TextUtils.isEmpty(mBindDeviceKey) || mBindDeviceKey.equals(getCategoryDefaultKeyBySn(userInfoBean.sn))) {
                        bindStepLd.postValue(new Pair<>(true, "获取用户信息成功"));
                        mUserInfoBean = userInfoBean;
                        // The serial is stored in the client before the key-exchange commands that
                        // follow.
                        LockClient.I().setCodecSn(mUserInfoBean.sn);
                        isBleLockSupportKeyboard();
                        return;
                    }
                }

                bindStepLd.postValue(new Pair<>(false, STEP_ERROR_CATEGORY));
            }

            @Override
            public void fail(ErrorCode errorCode) {
                bindStepLd.postValue(new Pair<>(false, "获取用户信息失败：" + errorCode.getDescription()));
            }
        });
    }

    /**
     * 判断是否支持按键功能
     */
    private void isBleLockSupportKeyboard() {
        //data
        String body = null;
        // The body is {"device_names":[sn]}. If building it fails, body stays null; that is only
        // logged and the request is still sent.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray();
            array.put(mUserInfoBean.sn);
            jsonObject.put("device_names", array);
            body = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "AppGetDeviceDetail body参数获取失败");
        }

        //head
        Map<String, String> headers = ActionsHelper.instance().buildCommonHeads("AppGetDeviceDetail");
        // Missing headers are likewise only logged; the request proceeds.
        if (headers == null) {
            L.ee(TAG, "AppGetDeviceDetail head参数获取失败");
        }

        //request
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppGetDeviceDetail"))
                .headers(headers)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppGetDeviceDetailResp>() {
                    @Override
                    public void onSuccess(AppGetDeviceDetailResp respBean) {
                        // Only the first returned device entry is used. A null response or an
                        // empty list ends the run.
                        if (respBean == null || respBean.devices == null || respBean.devices.size() == 0) {
                            bindStepLd.postValue(new Pair<>(false, "请求获取设备的按键信息失败：数据为空"));
                            return;
                        }
                        bindStepLd.postValue(new Pair<>(true, "请求获取设备的按键信息成功"));
                        //解析数据，生成绑定需要发送的数据

                        AppGetDeviceDetailResp.Item i = respBean.devices.get(0);

                        // The UUID and both keys are fresh random hex strings each run, made with
                        // BindUtil.randomHexString(16). The keyboard and cat-eye flags come from
                        // whether lock_function contains the DP or CATEYE key.
                        mBindKeyBean = new BindKeyBean();
                        mBindKeyBean.bleDeviceUuid = BindUtil.randomHexString(16);
                        mBindKeyBean.hasKeyboard = i.lock_function.contains(LockFunction.DP.getKey());
                        mBindKeyBean.masterBlekey=BindUtil.randomHexString(16);
                        mBindKeyBean.slaveBlekey = BindUtil.randomHexString(16);
                        mBindKeyBean.timeStamp=BindUtil.getYYMMDDHHMMSSHexString();
                        mBindKeyBean.hasCatEye = i.lock_function.contains(LockFunction.CATEYE.getKey());
                        mBindKeyBean.productId = i.product_id;

                        //数据收集好，开始绑定流程
                        sendUuidAndBlekey();
                    }

                    @Override
                    public void onFail(int status, String id, String message) {
                        bindStepLd.postValue(new Pair<>(false, "请求获取设备的按键信息失败：" + message));

                    }
                });
    }

    private void sendUuidAndBlekey() {
        // The master key and UUID are stored in the client before the same values are sent to the
        // lock.
        LockClient.I().setCodecMasterKey(mBindKeyBean.masterBlekey);

        LockClient.I().setCodecUuid(mBindKeyBean.bleDeviceUuid);

        // The lock receives the master key, the hex timestamp and the UUID in one command; a true
        // result moves on to the slave key.
        LockClient.I().getApi().sendUuidAndBlekey(
                mBindKeyBean.masterBlekey,
                mBindKeyBean.timeStamp,
                mBindKeyBean.bleDeviceUuid
        ).execute(new IActionCB<Boolean>() {
            @Override
            public void process(Boolean aBoolean) {

            }

            @Override
            public void sucess(Boolean aBoolean) {
                if (aBoolean) {
                    bindStepLd.postValue(new Pair<>(true, "发送uuid和主秘钥给设备成功"));
                    sendSlaveKey();
                } else {
                    bindStepLd.postValue(new Pair<>(false, "发送uuid和主秘钥给设备失败"));
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                bindStepLd.postValue(new Pair<>(false, "发送uuid和主秘钥给设备失败：" + errorCode.getDescription()));
            }
        });
    }

    private void sendSlaveKey() {
        // Sends the second generated key; the branch below decides whether a manager password must
        // be created.
        LockClient.I().getApi().sendSlavekey(mBindKeyBean.slaveBlekey).execute(new IActionCB<Boolean>() {
            @Override
            public void process(Boolean aBoolean) {

            }

            @Override
            public void sucess(Boolean aBoolean) {
                if (aBoolean) {
                    bindStepLd.postValue(new Pair<>(true, "发送次级秘钥给设备成功"));

                    // A lock with a keypad whose password was not verified in this run gets one
                    // created through the dialog. For example, hasKeyboard true and
                    // mHasVerifyPassword false shows the dialog; every other combination goes
                    // straight to pairFinish.
                    if (mBindKeyBean.hasKeyboard && !mHasVerifyPassword) {
                        showInputPasswordDialog();
                    } else {
                        sendBindFinish();
                    }
                } else {
                    bindStepLd.postValue(new Pair<>(false, "发送次级秘钥给设备失败"));
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                bindStepLd.postValue(new Pair<>(false, "发送次级秘钥给设备失败：" + errorCode.getDescription()));
            }
        });
    }

    private void showInputPasswordDialog() {
        // Copied to a local so the null check and the post use the same reference even if
        // onCleared clears the field in between.
        Handler handler = mHandler;
        if (handler == null) return;
        handler.post(() -> {
            // The dialog needs the current activity, and it must be a FragmentActivity; otherwise
            // the run fails with a message.
            Activity activity = ActivityManager.I().getCurrentActivity();
            if (activity == null || !(activity instanceof FragmentActivity)) {
                bindStepLd.postValue(new Pair<>(false, "找不到当前Activity"));
                return;
            }
            SetPwdDialog dialog = new SetPwdDialog(activity);
            // Digits stay visible while typing, since the user is choosing a new password.
            dialog.getNumberInputview().setIsPasswordMode(false);
            dialog.setTitleText("设置管理员密码");
            dialog.setButtonText("下一步");
            // Not cancelable, so confirming is the only way to continue the run.
            dialog.setCancelable(false);
            dialog.setListener(new SetPwdDialog.ConfirmHandle() {
                @Override
                public void handle(Dialog dialog, String pwd) {
                    // Input shorter than 6 characters keeps the dialog open with no message; e.g.
                    // "12345" does nothing, "123456" proceeds.
                    if (pwd.length() < 6) return;

                    dialog.dismiss();

                    addNumPassword(pwd);
                }

                @Override
                public void inputComplete(Dialog dialog, String pwd) {

                }
            });
            dialog.show();
        });
    }

    private void addNumPassword(String pwd) {
        // Sets the password for the manager role. The returned Integer is ignored, and any success
        // moves on to pairFinish.
        LockClient.I().getApi().setPassword(RoleType.MANAGER, pwd).execute(new IActionCB<Integer>() {
            @Override
            public void process(Integer integer) {

            }

            @Override
            public void sucess(Integer integer) {
                bindStepLd.postValue(new Pair<>(true, "添加管理员密码成功"));
                sendBindFinish();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                bindStepLd.postValue(new Pair<>(false, "添加管理员密码失败：" + errorCode.getDescription()));
            }
        });
    }

    private void sendBindFinish() {
        // The Boolean result is not checked; any success callback counts as the lock confirming
        // the pairing.
        LockClient.I().getApi().pairFinish().execute(new IActionCB<Boolean>() {
            @Override
            public void process(Boolean aBoolean) {

            }

            @Override
            public void sucess(Boolean aBoolean) {
                bindStepLd.postValue(new Pair<>(true, "和设备确认绑定流程走完成功"));
                // Posted before the cloud request starts, so an observer can show the upload
                // phase.
                bindStepLd.postValue(new Pair<>(true, STEP_UPLOAD_TO_CLOUD));
                bindDevice();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                bindStepLd.postValue(new Pair<>(false, "和设备确认绑定流程走完失败：" + errorCode.getDescription()));
            }
        });
    }

    private void bindDevice() {
        //data
        String body = null;
        // device_info and bind_info are nested JSON objects put in as strings, not as objects.
        // reset is 1 when the lock's state is 0 and 0 otherwise; for example, state 0 gives reset
        // 1.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_name", mUserInfoBean.sn);
            jsonObject.put("device_nick", getCategoryDefaultNameBySn(mUserInfoBean.sn));

            JSONObject info = new JSONObject();
            info.put("mac", mUserInfoBean.mac);
            info.put("lock_series", mUserInfoBean.model);
            info.put("ble_device_uuid", mBindKeyBean.bleDeviceUuid);
            info.put("master_blekey", mBindKeyBean.masterBlekey);
            info.put("slave_blekey", mBindKeyBean.slaveBlekey);
            info.put("hardware_version", mUserInfoBean.hardwareVersion);
            info.put("software_version", mUserInfoBean.softwareVersion);
            info.put("reset", mUserInfoBean.state == 0 ? 1 : 0);
            jsonObject.put("device_info", info.toString());

            JSONObject bindInfo = new JSONObject();
            // Binds the lock to the home currently stored in FamilySP.
            bindInfo.put("home_id", FamilySP.get().getFamily().homeId);
            jsonObject.put("bind_info", bindInfo.toString());
            body = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (body == null) {
            L.ee(TAG, "AppBindBleLockDevice body参数获取失败");
        }

        //head
        Map<String, String> headers = ActionsHelper.instance().buildCommonHeads("AppBindBleLockDevice");
        if (headers == null) {
            L.ee(TAG, "AppBindBleLockDevice 获取head参数获取失败");
        }

        //request
        OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppBindBleLockDevice"))
                .headers(headers)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppBindBleLockDeviceResp>() {
                    @Override
                    public void onSuccess(AppBindBleLockDeviceResp appBindBleLockDeviceResp) {
                        // The response body is not inspected; any successful callback ends the run
                        // with STEP_BIND_SUCESS.
                        bindStepLd.postValue(new Pair<>(true, STEP_BIND_SUCESS));
                    }

                    @Override
                    public void onFail(int status, String id, String message) {
                        bindStepLd.postValue(new Pair<>(false, "上报设备信息到云失败：" + message));
                    }
                });
    }

    public BindBean getBindBean() {
        // Returns null until both getUserInfo and the feature fetch have filled their beans.
        // Otherwise it combines the lock's identity with the generated keys and flags.
        if (mUserInfoBean == null || mBindKeyBean == null) return null;

        BindBean bindBean = new BindBean();
        bindBean.sn = mUserInfoBean.sn;
        bindBean.productId = mBindKeyBean.productId;
        bindBean.model = mUserInfoBean.model;
        bindBean.mac = mUserInfoBean.mac;
        bindBean.bleDeviceUuid = mBindKeyBean.bleDeviceUuid;
        bindBean.masterBlekey = mBindKeyBean.masterBlekey;
        bindBean.slaveBlekey = mBindKeyBean.slaveBlekey;
        bindBean.hasCatEye=mBindKeyBean.hasCatEye;

        return bindBean;
    }
}
