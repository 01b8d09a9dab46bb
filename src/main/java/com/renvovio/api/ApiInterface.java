/*
 * Declares the REST endpoints the app calls for user login and logout, the user's device list,
 * push-token binding, time zone, live-stream tokens, device online times, email registration and
 * user info. Retrofit builds the implementation from the annotations, and every call returns an
 * RxJava Observable that performs the request once subscribed. Each method takes a caller-built
 * header map sent as HTTP headers, so callers must supply the headers the server expects on every
 * request.
 */
package com.renvovio.api;

import com.renvovio.api.vo.LiveTokenVo;
import com.renvovio.api.vo.MainDeviceInfo;
import com.renvovio.api.vo.NormalNetVo;
import com.renvovio.api.vo.UserInfo;
import com.renvovio.api.vo.UserLoginResponseVo;
import com.renvovio.iviewssample.apconfig.OnlineVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths are relative, so they resolve against the base URL given to the Retrofit builder that
 * creates this interface.
 */
public interface ApiInterface {

    @POST("v1/api/user/login")
    Observable<UserLoginResponseVo> userNameLogin(@HeaderMap Map<String,String> head, @Body Map<String,String> user);



    @POST("v1/api/user/device")
    Observable<Map<String,String>> addDevice(@HeaderMap() Map<String,String> head, @Body Map<String, Object> params);

    @PUT("v1/api/user/device/{id}")
    Observable<Map<String,String>> updateDevice(@HeaderMap() Map<String,String> head,@Path("id") long devId, @Body Map<String, Object> params);

    @DELETE("v1/api/user/device/{id}")
    Observable<Map<String,String>> deleteDevice(@HeaderMap() Map<String,String> head,@Path("id") long devId);

    /**
     * Even a lookup by a single id is decoded as a list of devices.
     */
    @GET("v1/api/user/device/{id}")
    Observable<List<MainDeviceInfo>> getDeviceById(@HeaderMap() Map<String,String> head,@Path("id") long devId);

    @GET("v1/api/user/device")
    Observable<List<MainDeviceInfo>> getDeviceList(@HeaderMap() Map<String,String> head);





    @POST("v1/api/user/logout")
    Observable<NormalNetVo> logout(@HeaderMap Map<String,String> head, @Body Map<String,String> user);

    @POST("v1/api/user/message/token")
    Observable<Map<String, String>> bindNotifyPushToken(@HeaderMap Map<String, String> head, @Body Map<String,Object> params);

    @POST("v1/api/user/token")
    Observable<Map<String, String>> bindCallPushToken(@HeaderMap Map<String, String> head, @Body Map<String,Object> params);

    @PUT("v1/api/user/time/zone")
    Observable<Map<String, String>> setTimezone(@HeaderMap Map<String, String> head, @Body Map<String,Object> params);

    /**
     * The device id is a String here, unlike the long ids of the device endpoints above.
     */
    @GET("v1/api/user/device/all/{devid}/token")
    Observable<LiveTokenVo> getLiveToken(@HeaderMap Map<String, String> head, @Path("devid") String devid);

    /**
     * uid and online_type are sent as query parameters.
     */
    @GET("v1/api/device/online")
    Observable<List<OnlineVo>> getDeviceLastOnlineTime(@HeaderMap Map<String, String> head, @Query("uid") String uid, @Query("online_type") String type);


    /**
     * Shares its path with the GET below: POST submits the registration, while GET asks for a
     * captcha to be emailed.
     */
    @POST("v1/api/email/register")
    Observable<NormalNetVo> registerByEmail(@HeaderMap Map<String, String> head, @Body Map<String,String> params);

    /**
     * encoded = true makes Retrofit insert the email as given, without URL-encoding it, so the
     * caller must encode characters such as '+' or '@' itself.
     */
    @GET("v1/api/email/register")
    Observable<NormalNetVo> requestRegisterEmailCaptcha(@HeaderMap Map<String, String> head,
                                                        @Query(value = "email", encoded = true) String account,
                                                        @Query("appname") String appName,
                                                        @Query("language") String language);

    /**
     * Returns a list even though it fetches only the current user.
     */
    @GET("v1/api/user")
    Observable<List<UserInfo>> getUserInfo(@HeaderMap() Map<String,String> head);



}
