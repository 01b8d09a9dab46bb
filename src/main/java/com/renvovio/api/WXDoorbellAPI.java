/*
 * Wraps each doorbell-server call from the Retrofit service held by RetrofitServiceManager in an
 * RxJava pipeline that runs the request on the IO scheduler, passes it through a caller-supplied
 * lifecycle transformer where one is taken, and delivers the outcome on the Android main thread.
 * Each public method builds headers with getHeader, packs its arguments into a body map or passes
 * them straight to the service method, and reports back through one of the two nested callback
 * interfaces. NetWorkCallBack splits typed success objects from failure strings, while
 * NetWorkAResultCallback gets one string for both outcomes. HTTP failures are reduced to the
 * server's "message" text by getFailedMessage, with "error" as the fallback. The class keeps no
 * per-request state, so the one instance from getAPIInstance serves every caller.
 */
package com.renvovio.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvovio.api.vo.LiveTokenVo;
import com.renvovio.api.vo.MainDeviceInfo;
import com.renvovio.api.vo.NormalNetVo;
import com.renvovio.api.vo.RegisterVo;
import com.renvovio.api.vo.UserLoginResponseVo;
import com.renvovio.iviewssample.App;
import com.renvovio.iviewssample.apconfig.OnlineVo;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * describe: WX Doorbell 的网络api请求器
 */
public class WXDoorbellAPI {

    private static String TAG = "WXDoorbellAPI >>>";

    /**
     * The single shared instance, created on the first getAPIInstance call and then reused for the
     * life of the process.
     */
    private static WXDoorbellAPI api;

    //    服务器返回信息
    public static final String MESSAGE_DEVICE_NOT_EXIST = "device id not exist";//设备不存在
    public static final String MESSAGE_INVALID_TOKEN = "invalid token";//token失效
    public static final String MESSAGE_UID_EXIST = "uid exist";//uid已存在
    public static final String MESSAGE_NAME_LENGTH_ERROR = "name length error";//name长度错误
    public static final String MESSAGE_PWD_LENGTH_ERROR = "password length error";//pwd长度错误
    public static final String MESSAGE_USER_PWD_ERROR = "username or password error";//用户名或密码有误
    /**
     * Like the constants above, this holds the exact text the server returns in its "message"
     * field, so callers can compare a callback string against it with equals.
     */
    public static final String MESSAGE_UNDEFINED_UID_ERROR = "undefined uid";

    /**
     * MESSAGE_ERROR has the same text that getFailedMessage returns when it cannot read a server
     * message, so a caller cannot tell a local fallback from a server reply of "error".
     */
    public static final String MESSAGE_SUCCESS = "success";//success
    public static final String MESSAGE_ERROR = "error";//error

    public static final String ZH = "zh";
    public static final String EN = "en";

    /**
     * The method is synchronized, so two threads racing on the first call still get the same
     * object; without the lock both could see null and each build its own instance.
     */
    public static synchronized WXDoorbellAPI getAPIInstance() {
        if (null == api) {
            api = new WXDoorbellAPI();
        }
        return api;
    }

    /**
     * Builds the JSON header set used by every request in this class; a new map is made on each
     * call, so callers never share or change each other's headers.
     */
    private Map<String, String> getHeader(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("baseUrl", "formal");
        map.put("Accept", "application/json");
        map.put("Content-Type", "application/json");
        map.put("Connection", "close");
        map.put("bundleid", App.getInstance().getPackageName());
        // The Token header is sent only for a non-empty token; login, registration, captcha and
        // last-online-time pass null, so their requests carry no Token header at all.
        if (!TextUtils.isEmpty(token))
            map.put("Token", token);
        return map;
    }

    /**
     * Header set for multipart uploads; multipartBody must not be null because its boundary is
     * read, and the Content-Type boundary has to match the one in the body or the server cannot
     * split the parts.
     */
    private Map<String, String> getHeader2(String token, MultipartBody multipartBody) {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("baseUrl", "formal");
        mapHeader.put("Accept", "Accept text/html,application/xhtml+xml,application/xml,application/json;q=0.9,*/*;q=0.8");
        mapHeader.put("Content-Type", "multipart/form-data; boundary=" + multipartBody.boundary());
        mapHeader.put("bundleid", App.getInstance().getPackageName());
        mapHeader.put("Connection", "close");
        if (!TextUtils.isEmpty(token))
            mapHeader.put("Token", token);
        return mapHeader;
    }

    /**
     * 内部通用请求返回，返回失败统一处理放在这里
     */
    private String getFailedMessage(Throwable throwable) {
        // Fallback result, returned for any failure that is not an HTTP error, such as a timeout
        // or no network, and for any error body that cannot be parsed.
        String msgError = "error";
        try {
            // Only an HttpException carries a server response; other throwables skip straight to
            // returning the fallback.
            if (throwable instanceof HttpException) {
                ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                if (responseBody != null) {
                    //获取Throwable中的错误信息
                    String error = responseBody.string();
                    // For an error body such as {"message":"invalid token"} this yields "invalid
                    // token", which equals MESSAGE_INVALID_TOKEN. A body that is not JSON, or has
                    // no "message" key (Gson get then returns null), throws inside the try, and
                    // the fallback "error" is returned instead.
                    msgError = new Gson().fromJson(error, JsonObject.class).get("message").getAsString();
                }
            }
        } catch (Exception e) {
            // Parse failures are only printed, never rethrown, so callers always get a string and
            // the failure callback is always reached.
            e.printStackTrace();
        }
        return msgError;
    }

    /**
     * 提供某些特殊情况下具体的错误信息，在subscribe的onNext不会接收到错误信息，只能通过onError接收错误信息
     *
     * @param observable              需要处理得被观察者
     * @param netWorkAResultCallback1 结果回调接口
     */
    private void dealWithNetWorkAResultCallback(Observable<NormalNetVo> observable, LifecycleTransformer<NormalNetVo> applyUntilEvent, NetWorkAResultCallback<String> netWorkAResultCallback1) {
        // With a null observable nothing is subscribed and the callback is never called, so
        // callers must not wait on it in that case.
        if (observable != null) {
            // subscribeOn puts the request on an IO thread and observeOn moves delivery to the
            // main thread, so the callback may touch views; compose sits between them so the
            // lifecycle transformer can end the stream, after which neither onNext nor onError
            // calls the callback.
            observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                    .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                    .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                    .subscribe(new Observer<NormalNetVo>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(NormalNetVo normalVo) {
                            if (netWorkAResultCallback1 != null) {
                                if (normalVo != null) {
                                    // Success is reported as the server's message string, for
                                    // example "success", through the same callback used for
                                    // failures, so the caller tells the two apart only by
                                    // comparing the text.
                                    netWorkAResultCallback1.callback(normalVo.getMessage());
                                } else {
                                    // A missing body object is reported as MESSAGE_ERROR rather
                                    // than skipped, so the caller still gets exactly one answer.
                                    netWorkAResultCallback1.callback(MESSAGE_ERROR);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            //方便定义失败信息
                            if (netWorkAResultCallback1 != null) {
                                // HTTP failures arrive here and are turned into the server's
                                // message, for example "uid exist" when registering a taken
                                // account.
                                String msg = getFailedMessage(throwable);
                                netWorkAResultCallback1.callback(msg);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 用户名密码登录
     */
    public void userNameLogin(String username, String password, LifecycleTransformer<UserLoginResponseVo> applyUntilEvent, NetWorkCallBack<UserLoginResponseVo, String> netWorkCallBack) {
        // Credentials go in the request body map, not the headers.
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        // No token exists before login, so null is passed and getHeader leaves the Token header
        // out.
        Observable<UserLoginResponseVo> observable = RetrofitServiceManager.getInstance().getApi().userNameLogin(getHeader(null), map);
        // Same IO-to-main-thread pipeline as dealWithNetWorkAResultCallback, but the parsed object
        // is handed on as it is, and failures become onFailed strings.
        observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<UserLoginResponseVo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserLoginResponseVo loginResponseVo) {
                        if (netWorkCallBack != null) {
                            // The response object is forwarded unchecked; any reading of its
                            // fields is left to the caller.
                            netWorkCallBack.onSuccess(loginResponseVo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //方便定义失败信息
                        if (netWorkCallBack != null) {
                            String msg = getFailedMessage(throwable);
                            // Login failures such as a wrong password reach the caller as the
                            // server text, for example MESSAGE_USER_PWD_ERROR.
                            netWorkCallBack.onFailed(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取设备列表
     */
    public void getDeviceList(String token, LifecycleTransformer<List<MainDeviceInfo>> applyUntilEvent, NetWorkCallBack<List<MainDeviceInfo>, String> netWorkCallBack) {
        // The device list depends only on the Token header; an expired token comes back through
        // onFailed as "invalid token".
        Observable<List<MainDeviceInfo>> observable = RetrofitServiceManager.getInstance().getApi().getDeviceList(getHeader(token));
        observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<List<MainDeviceInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MainDeviceInfo> deviceVoList) {
                        if (netWorkCallBack != null) {
                            //deviceVoList不做参数校验
                            netWorkCallBack.onSuccess(deviceVoList);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //方便定义失败信息
                        if (netWorkCallBack != null) {
                            String msg = getFailedMessage(throwable);
                            netWorkCallBack.onFailed(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据devid获取设备信息
     */
    public void getDeviceById(String token, long devid, LifecycleTransformer<List<MainDeviceInfo>> applyUntilEvent, NetWorkCallBack<List<MainDeviceInfo>, String> netWorkCallBack) {
        // Even a lookup by a single devid is typed as a list, so the caller gets a List and must
        // pick the entry itself.
        Observable<List<MainDeviceInfo>> observable = RetrofitServiceManager.getInstance().getApi().getDeviceById(getHeader(token), devid);
        observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<List<MainDeviceInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MainDeviceInfo> deviceVoList) {
                        if (netWorkCallBack != null) {
                            //deviceVoList不做参数校验
                            netWorkCallBack.onSuccess(deviceVoList);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //方便定义失败信息
                        if (netWorkCallBack != null) {
                            String msg = getFailedMessage(throwable);
                            netWorkCallBack.onFailed(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加设备
     */
    public void addDevice(String token, String uid, String name, int push, LifecycleTransformer<Map<String, String>> applyUntilEvent, NetWorkCallBack<Map<String, String>, String> netWorkCallBack) {
        // The body map is typed Object because push is an int while uid and name are strings.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("name", name);
        map.put("push", push);
        Observable<Map<String, String>> observable = RetrofitServiceManager.getInstance().getApi().addDevice(getHeader(token), map);

        observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<Map<String, String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        // The server's reply map is forwarded whole; which keys it holds is up to
                        // the server.
                        if (netWorkCallBack != null) {
                            //不做参数校验
                            netWorkCallBack.onSuccess(map);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (netWorkCallBack != null) {
                            String msg = getFailedMessage(throwable);
                            netWorkCallBack.onFailed(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除设备
     */
    public void deleteDevice(String token, long devid, LifecycleTransformer<Map<String, String>> applyUntilEvent, NetWorkAResultCallback<String> netWorkAResultCallback1) {
        // The device id travels as an argument to the service method rather than in a body map,
        // and only the Token header is built here.
        Observable<Map<String, String>> observable = RetrofitServiceManager.getInstance().getApi().deleteDevice(getHeader(token), devid);
        observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        // Only the "message" entry of the reply is used; a reply without that key
                        // is reported as MESSAGE_ERROR, so the callback always gets a string.
                        if (netWorkAResultCallback1 != null) {
                            //不做参数校验
                            if (map.containsKey("message")) {
                                netWorkAResultCallback1.callback(map.get("message"));
                            } else {
                                netWorkAResultCallback1.callback(MESSAGE_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (netWorkAResultCallback1 != null) {
                            String msg = getFailedMessage(throwable);
                            // Delete failures share the same string callback as successes, so for
                            // example "device id not exist" arrives the same way that "success"
                            // does.
                            netWorkAResultCallback1.callback(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 修改设备
     */
    public void updateDevice(String token, long devid, String name, int push, int ispush, LifecycleTransformer<Map<String, String>> applyUntilEvent, NetWorkCallBack<Map<String, String>, String> netWorkCallBack) {
        // push and ispush are sent as two separate integer fields next to the new name; the devid
        // is passed to the service method apart from this body.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("push", push);
        map.put("ispush", ispush);

        Observable<Map<String, String>> observable = RetrofitServiceManager.getInstance().getApi().updateDevice(getHeader(token), devid, map);
        // Unlike deleteDevice, the whole reply map goes to onSuccess, and only transport or HTTP
        // failures reach onFailed.
        observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<Map<String, String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        if (netWorkCallBack != null) {
                            //不做参数校验
                            netWorkCallBack.onSuccess(map);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (netWorkCallBack != null) {
                            String msg = getFailedMessage(throwable);
                            netWorkCallBack.onFailed(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设备时区校准
     */
    public void setTimezone(String token, String uid, int synchro, int tmieZone, LifecycleTransformer<Map<String, String>> applyUntilEvent, NetWorkAResultCallback<String> netWorkAResultCallback1) {
        // The tmieZone argument is sent under the body key "time_zone", and synchro is sent as
        // given.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("time_zone", tmieZone);
        map.put("synchro", synchro);

        Observable<Map<String, String>> observable = RetrofitServiceManager.getInstance().getApi().setTimezone(getHeader(token), map);
        observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<Map<String, String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        // Same "message" lookup as deleteDevice: a reply without that key becomes
                        // MESSAGE_ERROR.
                        if (netWorkAResultCallback1 != null) {
                            //不做参数校验
                            if (map.containsKey("message")) {
                                netWorkAResultCallback1.callback(map.get("message"));
                            } else {
                                netWorkAResultCallback1.callback(MESSAGE_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (netWorkAResultCallback1 != null) {
                            String msg = getFailedMessage(throwable);
                            netWorkAResultCallback1.callback(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定推送Token
     */
    public void bindCallPushToken(String token, String push_token, String os_token) {
        // Device details are read before the guards below, so they are gathered even when the
        // method then returns without sending anything.
        String language = Utils.getLocalLanguage(App.getInstance());//手机当前语言
        String os = Utils.getBrand();//手机品牌
        String phone_model = Utils.getPhoneModel(App.getInstance());

        // Without a login token nothing is sent and the caller is not told, since this method has
        // no callback.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        // The request is skipped only when both push tokens are empty; for example an empty
        // push_token with a non-empty os_token is still sent, with the empty value in the body.
        if (TextUtils.isEmpty(push_token) && TextUtils.isEmpty(os_token)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("push_token", push_token);
        map.put("language", language);
        map.put("os_token", os_token);
        map.put("os", os);
        // The package name goes in the body here as well as in the bundleid header set by
        // getHeader.
        map.put("bundleid", App.getInstance().getPackageName());
        map.put("phone_model", phone_model);
        // No lifecycle transformer is composed, so this request runs to the end even if the screen
        // that started it is closed.
        RetrofitServiceManager.getInstance().getApi().bindCallPushToken(getHeader(token), map)
                .subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<Map<String, String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The reply is dropped; the call is fire-and-forget.
                    @Override
                    public void onNext(Map<String, String> vo) {

                    }

                    // Failures are swallowed here, so a failed binding leaves no trace and is not
                    // retried by this code.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定推送Token
     */
    public void bindNotifyPushToken(String token, String push_token, String os_token) {
        // Same body and guards as bindCallPushToken; the only difference is that the request goes
        // to the service's bindNotifyPushToken endpoint.
        String language = Utils.getLocalLanguage(App.getInstance());//手机当前语言
        String os = Utils.getBrand();//手机品牌
        String phone_model = Utils.getPhoneModel(App.getInstance());

        if (TextUtils.isEmpty(token)) {
            return;
        }

        if (TextUtils.isEmpty(push_token) && TextUtils.isEmpty(os_token)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("push_token", push_token);
        map.put("language", language);
        map.put("os_token", os_token);
        map.put("os", os);
        map.put("bundleid", App.getInstance().getPackageName());
        map.put("phone_model", phone_model);
        // Like bindCallPushToken, this runs without a lifecycle transformer, and its result and
        // errors are both ignored.
        RetrofitServiceManager.getInstance().getApi().bindNotifyPushToken(getHeader(token), map)
                .subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<Map<String, String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, String> vo) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取设备最后在线时间，返回列表只取第一个数据
     */
    public void getDeviceLastOnlineTime(String uids, String fields, LifecycleTransformer<List<OnlineVo>> applyUntilEvent, NetWorkCallBack<OnlineVo, String> netWorkCallBack) {
        // No Token header is sent; uids and fields are passed to the service as they are, and the
        // server decides how to read them.
        Observable<List<OnlineVo>> observable = RetrofitServiceManager.getInstance().getApi().getDeviceLastOnlineTime(getHeader(null), uids, fields);
        observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<List<OnlineVo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<OnlineVo> vo) {
                        if (netWorkCallBack != null) {
                            // Only the first entry is returned, so if the server sends three
                            // OnlineVo items the caller sees just the first; a null or empty list
                            // is treated as a failure with MESSAGE_ERROR.
                            if (vo != null && vo.size() > 0) {
                                netWorkCallBack.onSuccess(vo.get(0));
                            } else {
                                netWorkCallBack.onFailed(MESSAGE_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (netWorkCallBack != null) {
                            String msg = getFailedMessage(throwable);
                            netWorkCallBack.onFailed(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取Live Token
     *
     * @param token            联网Token
     * @param uids             Did
     * @param applyUntilEvent  声明周期
     * @param netWorkCallBack1 请求回调
     */
    public void getLiveToken(String token, String uids, LifecycleTransformer<LiveTokenVo> applyUntilEvent, NetWorkCallBack<LiveTokenVo, String> netWorkCallBack1) {
        // The live token request carries both the login token header and the device uids.
        Observable<LiveTokenVo> observable = RetrofitServiceManager.getInstance().getApi().getLiveToken(getHeader(token), uids);
        observable.subscribeOn(Schedulers.io())//指定被观察者的工作线程
                .compose(applyUntilEvent)//Activity/fragment销毁时，停止网络访问
                .observeOn(AndroidSchedulers.mainThread())//观察订阅者的工作线程
                .subscribe(new Observer<LiveTokenVo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LiveTokenVo vo) {
                        if (netWorkCallBack1 != null) {
                            // The LiveTokenVo is forwarded unchecked; failures arrive through
                            // onFailed as server message text or "error".
                            netWorkCallBack1.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (netWorkCallBack1 != null) {
                            String msg = getFailedMessage(throwable);
                            netWorkCallBack1.onFailed(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Asks the server to send a registration code to the given email; no token exists yet, so none
     * is sent, and the shared handler reports the result as one string.
     */
    public void requestRegisterEmailCaptcha(String email, String apikey, String language, LifecycleTransformer<NormalNetVo> applyUntilEvent, NetWorkAResultCallback<String> netWorkAResultCallback) {
        Observable<NormalNetVo> observable = RetrofitServiceManager.getInstance().getApi().requestRegisterEmailCaptcha(getHeader(null), email, apikey, language);
        dealWithNetWorkAResultCallback(observable, applyUntilEvent, netWorkAResultCallback);
    }

    /**
     * Registration sends email, password, apikey and the emailed code in one body; the code
     * normally comes from a prior requestRegisterEmailCaptcha call.
     */
    public void registerByEmail(RegisterVo registerVo, LifecycleTransformer<NormalNetVo> applyUntilEvent, NetWorkAResultCallback<String> netWorkAResultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("email", registerVo.getEmail());
        map.put("password", registerVo.getPassword());
        map.put("apikey", registerVo.getApikey());
        map.put("code", registerVo.getCode());
        Observable<NormalNetVo> observable = RetrofitServiceManager.getInstance().getApi().registerByEmail(getHeader(null), map);
        // The result comes back as a single string, for example "success", or a server message
        // such as "password length error".
        dealWithNetWorkAResultCallback(observable, applyUntilEvent, netWorkAResultCallback);
    }

    /**
     * 联网数据返回回调接口
     *
     * @param <S> 成功数据的泛型
     * @param <F> 失败数据的泛型
     */
    public interface NetWorkCallBack<S, F> {
        /**
         * Receives the parsed response object on the main thread; in this class it is called at
         * most once per request.
         */
        void onSuccess(S s);

        /**
         * In this class F is always a String: either the server's "message" text or "error".
         */
        void onFailed(F f);
    }

    /**
     * 依赖于之前的Observable回调接口，判断onNext是否进入onError接口来判断数据回调
     *
     * @param <S> 成功数据的泛型
     */
    public interface NetWorkAResultCallback<S> {
        /**
         * Called on the main thread with one string that may mean success or failure; callers
         * compare it with MESSAGE_SUCCESS or the other message constants to tell which.
         */
        void callback(S s);
    }

}
