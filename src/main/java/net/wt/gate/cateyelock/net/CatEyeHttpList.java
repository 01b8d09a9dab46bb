/*
 * Declares the cat-eye lock device HTTP API as a Retrofit interface. Each method POSTs a
 * caller-built okhttp RequestBody to a path relative to the Retrofit base URL and returns a Call
 * that has not yet been run. Callers get an implementation from a Retrofit instance and then run
 * each Call with execute or enqueue, and nothing is sent before that. Responses are converted into
 * the shared Result wrapper, whose type argument names the bean the converter fills for the
 * payload. The interface holds no state, and any order between calls is up to the callers.
 */
package net.wt.gate.cateyelock.net;

import java.util.List;

import net.wt.gate.cateyelock.bean.BindCatEyeKeyBean;
import net.wt.gate.cateyelock.bean.CatEyeDeviceInfoBean;
import net.wt.gate.cateyelock.bean.CatEyeDeviceVideoTokenBean;
import net.wt.gate.cateyelock.bean.CatEyeRtcStatusBean;
import net.wt.gate.cateyelock.bean.CatEyeUserBean;
import net.wt.gate.cateyelock.bean.FirmwareUpdateInfoBean;
import net.wt.gate.cateyelock.bean.SetWifiKeyBean;
import net.wt.gate.common.libs.http.Result;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it.
 */
public interface CatEyeHttpList {

    /**
     * A raw Result leaves the payload type unspecified. Six methods use it: bindCatEyeLock,
     * unbindCatEye, bindCatEyeDevice, saveRemoteUnlockPassword, updateRemoteUnlockPassword and
     * updateWifi.
     */
    @POST("api/v1/app/home/device/bind")
    Call<Result> bindCatEyeLock(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/home/device/unbind")
    Call<Result> unbindCatEye(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/bindCatEye")
    Call<Result> bindCatEyeDevice(
            @Body RequestBody bleBody
    );

    /**
     * The Object payload gives the converter no bean type, so any data field comes back in the
     * converter's generic form.
     */
    @POST("api/v1/app/device/lancens/releaseRtcStatus")
    Call<Result<Object>> releaseCatEyeRTCLock(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/refreshRtcStatus")
    Call<Result<Object>> refreshCatEyeRtcHeartbeat(
            @Body RequestBody bleBody
    );

    /**
     * Of the three rtcStatus paths, only getRtcStatus returns a typed CatEyeRtcStatusBean.
     */
    @POST("api/v1/app/device/lancens/getRtcStatus")
    Call<Result<CatEyeRtcStatusBean>> catEyeRtcStatus(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/refreshDeviceToken")
    Call<Result<CatEyeDeviceVideoTokenBean>> refreshDeviceToken(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/getInfo")
    Call<Result<CatEyeDeviceInfoBean>> catEyeDeviceInfo(
            @Body RequestBody bleBody
    );

    /**
     * Returns the whole member list in one response. Member delete, save and update use the
     * renvovio paths instead of lancens, and of those only save returns a CatEyeUserBean.
     */
    @POST("api/v1/app/device/lancens/member/listAll")
    Call<Result<List<CatEyeUserBean>>> getCatEyeUserList(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/renvovio/member/delete")
    Call<Result<Object>> deleteCatEyeUser(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/renvovio/member/save")
    Call<Result<CatEyeUserBean>> addCatEyeUser(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/renvovio/member/update")
    Call<Result<Object>> updateCatEyeUser(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/saveRemotePwd")
    Call<Result> saveRemoteUnlockPassword(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/updateRemotePwd")
    Call<Result> updateRemoteUnlockPassword(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/member/savePwd")
    Call<Result<Object>> addPassword(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/member/updatePwd")
    Call<Result<Object>> updatePassword(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/member/deletePwd")
    Call<Result<Object>> deletePasswordList(
            @Body RequestBody bleBody
    );

    /**
     * The Java method names differ from the paths, so match a call to the server by its annotation
     * path: getUserKey returns SetWifiKeyBean and getBindKey returns BindCatEyeKeyBean.
     */
    @POST("api/v1/app/device/lancens/getUserKey")
    Call<Result<SetWifiKeyBean>> getSetWifiKey(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/getBindKey")
    Call<Result<BindCatEyeKeyBean>> bindCatEyeKey(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/updateWifiName")
    Call<Result> updateWifi(
            @Body RequestBody bleBody
    );

    @POST("api/v1/app/device/lancens/updateDeviceName")
    Call<Result<Object>> updateDeviceName(
            @Body RequestBody bleBody
    );

    /**
     * Uses a system path rather than a device path, and returns FirmwareUpdateInfoBean.
     */
    @POST("api/v1/app/system/getOtaInfo")
    Call<Result<FirmwareUpdateInfoBean>> getBDFirmwareUpdateInfo(
            @Body RequestBody bleBody
    );

}
