/*
 * Declares the lock's POST endpoints for device info, firmware updates, members, passwords,
 * alerts, binding and unlock polling as a Retrofit service interface. Retrofit generates the
 * implementation. Each path is relative, so it resolves against the base URL the Retrofit instance
 * was built with. Every method except getWifiBindToken sends a caller-built RequestBody unchanged
 * as the request body. Each method returns an unexecuted Call whose Result wraps the payload, and
 * that Call must be run with execute or enqueue, at most once.
 */
package net.wt.gate.imagelock.net;

import java.util.List;

import net.wt.gate.common.libs.http.Result;
import net.wt.gate.imagelock.bean.AlertMsgBean;
import net.wt.gate.imagelock.bean.BindCatEyeKeyBean;
import net.wt.gate.imagelock.bean.CatEyeUserBean;
import net.wt.gate.imagelock.bean.DeviceInfoBean;
import net.wt.gate.imagelock.bean.FirmwareUpdateInfoBean;
import net.wt.gate.imagelock.bean.PollingUnlockBean;
import net.wt.gate.imagelock.bean.SetWifiKeyBean;
import net.wt.gate.imagelock.bean.WifiOtaInfoBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * http的所有接口（即url集合类）
 */
public interface HttpList {

    /**
     * Result<Object> types the response payload only as Object, so callers can rely on the Result
     * wrapper but must not expect a specific bean.
     */
    @POST("api/v1/app/device/picLock/updateDeviceName")
    Call<Result<Object>> updateDeviceName(@Body RequestBody params);

    /**
     * Declared with the raw Result type, so no payload type is given for conversion and callers
     * get untyped data.
     */
    @POST("api/v1/app/device/picLock/updateWifiName")
    Call<Result> updateWifi(@Body RequestBody params);

    //获取猫眼信息
    @POST("api/v1/app/device/picLock/getWifiInfo")
    Call<Result<DeviceInfoBean>> getDeviceInfo(@Body RequestBody infoBean);

    //获取猫眼wifi固件升级信息
    @POST("api/v1/app/device/picLock/getWifiOtaInfo")
    Call<Result<WifiOtaInfoBean>> getWifiOtaInfo(@Body RequestBody otaDeviceBean);

    //获取猫眼界面锁固件信息
    @POST("api/v1/app/system/getOtaInfo")
    Call<Result<FirmwareUpdateInfoBean>> getBDFirmwareUpdateInfo(@Body RequestBody infoBean);

    /**
     * The body's fields are entirely up to the caller; this interface adds nothing beyond the path
     * and method.
     */
    @POST("api/v1/app/device/picLock/agreeUpgrade")
    Call<Result<Object>> agreeWifiOta(@Body RequestBody otaBean);

    //开门
    @POST("api/v1/app/device/picLock/bellHandle")
    Call<Result<Object>> openDoorHandle(@Body RequestBody openDoorBean);

    //用户信息相关

    //添加用户
    @POST("api/v1/app/device/picLock/member/save")
    Call<Result<CatEyeUserBean>> addUser(@Body RequestBody addUserBean);

    //获取用户列表
    @POST("api/v1/app/device/picLock/member/list")
    Call<Result<List<CatEyeUserBean>>> getUserList(@Body RequestBody userListBean);

    //修改用户信息
    @POST("api/v1/app/device/picLock/member/update")
    Call<Result<Object>> updateUser(@Body RequestBody updateUserBean);

    //删除用户
    @POST("api/v1/app/device/picLock/member/delete")
    Call<Result<Object>> deleteUser(@Body RequestBody deleteUserBean);

    //绑定猫眼
    @POST("api/v1/app/device/picLock/bindCatEye")
    Call<Result> bindCatEyeDevice(@Body RequestBody bindCatEyeBean);

    //获取猫眼绑定密钥
    @POST("api/v1/app/device/picLock/getBindKey")
    Call<Result<BindCatEyeKeyBean>> bindKey(@Body RequestBody keyBean);

    //获取猫眼绑定token
    @POST("api/v1/app/device/picLock/getBindToken")
    Call<Result<SetWifiKeyBean>> getWifiBindToken();

    /**
     * The response payload is converted into a list of AlertMsgBean; any filtering or paging has
     * to be carried in the caller's body.
     */
    @POST("api/v1/app/device/picLock/alertMsgList")
    Call<Result<List<AlertMsgBean>>> alertMsgList(@Body RequestBody alertBean);

    /**
     * Add, update and delete of passwords use sibling paths under member, each taking a
     * caller-built body and returning an Object payload.
     */
    @POST("api/v1/app/device/picLock/member/savePwd")
    Call<Result<Object>> addPassword(@Body RequestBody pwdBean);

    @POST("api/v1/app/device/picLock/member/updatePwd")
    Call<Result<Object>> updatePassword(@Body RequestBody pwdBean);

    /**
     * The comment between the annotation and the method is an ordinary comment, so the POST
     * annotation still applies to deletePasswordList.
     */
    @POST("api/v1/app/device/picLock/member/deletePwd")
    //批量删除密码
    Call<Result<Object>> deletePasswordList(@Body RequestBody delPwdBean);

    //绑定猫眼门锁
    @POST("api/v1/app/home/device/bind")
    Call<Result> bindCatEyeLock(@Body RequestBody bindCatEyeBean);

    //解绑猫眼
    @POST("api/v1/app/home/device/unbind")
    Call<Result> unbindCatEye(@Body RequestBody bindCatEyeBean);

    /**
     * Each Call performs one request; repeated polling needs a fresh Call from this method every
     * time, because a Retrofit Call cannot be executed twice.
     */
    @POST("api/v1/app/device/picLock/pollingUnlock")
    Call<Result<PollingUnlockBean>> pollingUnlock(@Body RequestBody params);

}
