/*
 * Declares the Retrofit endpoints the app uses for the lock device: listing and switching videos
 * and cameras, binding, passwords, unlock logs, messages, remote unlock and knock, file upload and
 * call credentials. Each method POSTs to a path resolved against the Retrofit instance's base URL
 * and returns an unexecuted Call that the caller runs with execute or enqueue. Requests carry a
 * RequestBody the caller has already built, except the multipart upload. Responses are converted
 * into the shared Result wrapper, typed with the matching bean.
 */
package net.wt.gate.androidlock.http;

import java.util.List;

import net.wt.gate.androidlock.bean.ADDeviceOpenDoorLogBean;
import net.wt.gate.androidlock.bean.ADDevicePasswordBean;
import net.wt.gate.androidlock.bean.ConfirmRemoteUnlockInfoBean;
import net.wt.gate.androidlock.bean.HomeVideoBean;
import net.wt.gate.androidlock.bean.LeaveMsgListBean;
import net.wt.gate.androidlock.bean.QrCodeBindDeviceBean;
import net.wt.gate.androidlock.bean.RtcPasswordBean;
import net.wt.gate.androidlock.bean.SpecifiedIdLeaveMessageLogBean;
import net.wt.gate.androidlock.bean.UploadFileBean;
import net.wt.gate.common.libs.http.Result;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Methods returning a raw Result declare no payload type, so only the wrapper itself is typed for
 * them. The upload is marked Multipart and takes a MultipartBody.Part, which carries its own form
 * name and content type, so its Part annotation gives no name. Because every path is relative, the
 * same interface works with whatever base URL the Retrofit instance is built with.
 */
public interface HttpList {

    //切换摄像头
    @POST("api/v1/app/device/door/switchCamera")
    Call<Result<Object>> switchCamera(@Body RequestBody body);

    //视频列表
    @POST("api/v1/app/device/door/video/pageList")
    Call<Result<List<HomeVideoBean>>> homeVideoList(@Body RequestBody body);

    //app绑定设备
    @POST("api/v1/app/home/device/bind")
    Call<Result<QrCodeBindDeviceBean>> qrCodeBindDevice(@Body RequestBody body);

    //app解绑设备
    @POST("api/v1/app/home/device/unbind")
    Call<Result> unbindAndroidDevice(@Body RequestBody body);

    //app获取设备密码
    @POST("api/v1/app/device/door/password/list")
    Call<Result<List<ADDevicePasswordBean>>> adDevicePasswordList(@Body RequestBody body);

    //开锁记录
    @POST("api/v1/app/device/door/log/pageList")
    Call<Result<List<ADDeviceOpenDoorLogBean>>> adDeviceOpenLog(@Body RequestBody body);

    //留言列表
    @POST("api/v1/app/device/door/remind/pageList")
    Call<Result<List<LeaveMsgListBean>>> adLeaveMsgList(@Body RequestBody body);

    //app留言
    @POST("api/v1/app/device/door/remind/send")
    Call<Result> sendLeaveAMessage(@Body RequestBody body);

    //删除留言
    @POST("api/v1/app/device/door/remind/delete")
    Call<Result> deleteLeaveAMessage(@Body RequestBody body);

    //某个用户留言发送记录
    @POST("api/v1/app/device/door/log/remindList")
    Call<Result<List<SpecifiedIdLeaveMessageLogBean>>> specifiedIdLeaveMessageLog(@Body RequestBody body);

    //远程开锁
    @POST("api/v1/app/device/door/remote/unlock")
    Call<Result<Object>> remoteUnlock(@Body RequestBody body);

    //模拟敲门
    @POST("api/v1/app/device/door/remote/knock")
    Call<Result<Object>> knock(@Body RequestBody body);

    //点击确认远程开锁
    @POST("api/v1/app/device/door/remote/pollingUnlock")
    Call<Result<ConfirmRemoteUnlockInfoBean>> pollingRemoteUnlock(@Body RequestBody body);

    //上传文件
    @Multipart
    @POST("api/v1/app/oss/file/upload")
    Call<Result<UploadFileBean>> uploadFile(@Part MultipartBody.Part file);

    //获取通话视频密码
    @POST("api/v1/app/device/door/getRtcInfo")
    Call<Result<RtcPasswordBean>> getNEyeRtcInfo(@Body RequestBody body);

}
