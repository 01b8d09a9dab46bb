/*
 * Process-wide entry point that owns one CmdDispatcher and hands out two reflection-based proxies.
 * getApi turns each ActionApi method call into a Call built from its ACTION_MAP action and
 * timeout, its @Parameter arguments and the type argument of its return type. getEventApi turns
 * each EventApi method into a Listen for its EVENT_MAP event name. init must run before either
 * getter, which throw otherwise, and uninit releases the dispatcher; the setters pass straight to
 * the current dispatcher and only log when there is none.
 */
package net.yt.lib.lock.cypress;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;

import net.yt.lib.lock.cypress.core.CmdDispatcher;
import net.yt.lib.lock.cypress.core.annotation.ACTION_MAP;
import net.yt.lib.lock.cypress.core.annotation.EVENT_MAP;
import net.yt.lib.lock.cypress.core.annotation.Parameter;
import net.yt.lib.log.L;

public class LockClient {

    private final String TAG = "LockClient";

    /**
     * volatile so the double-checked locking in I() cannot publish a partly built instance.
     */
    private static volatile LockClient sInstance;
    private CmdDispatcher mDispatcher;
    private ActionApi mActionApi;
    private EventApi mEventApi;
    private boolean mHasInit;
    private Config mConfig;

    private LockClient(){
        mHasInit = false;
    }

    /**
     * The unlocked first check skips locking once the instance exists; the second check stops two
     * threads that both saw null from creating two instances.
     */
    public static LockClient I() {
        if (sInstance == null) {
            synchronized (LockClient.class) {
                if (sInstance == null) {
                    sInstance = new LockClient();
                }
            }
        }
        return sInstance;
    }

    public Config getConfig() {
        return mConfig;
    }


    /**
     * 初始化
     * @param context 上下文
     * @param config  配置
     */
    public void init(Context context, Config config) {
        L.d("LockClient init ... ");
        // Uses the same class monitor as I(), so init and uninit never run at the same time. A
        // null config throws before any field changes, leaving the earlier state in place.
        synchronized (LockClient.class) {
            if (config == null) {
                throw new IllegalArgumentException("cypress client config is null !");
            }

            mConfig = config;

            mDispatcher = new CmdDispatcher();
            mDispatcher.init(context, config);
            // Set only after the dispatcher is initialised, so the getters never see the flag
            // without a ready dispatcher from this call.
            mHasInit = true;
        }
    }

    /**
     * 反初始化
     */
    public void uninit() {
        L.d("LockClient uninit ... ");
        synchronized (LockClient.class) {
            if (mDispatcher != null) {
                mDispatcher.uninit();
                // With the field cleared, the setters below log and return, and the getters throw
                // because mHasInit is false.
                mDispatcher = null;
            }
            mHasInit = false;
        }
    }

    /**
     * 设置OTA升级模式
     * OTA 升级时，设置为true，OTA升级结束时，设置为false
     * @param ota true 或 false
     */
    public void setOTA(boolean ota) {
        // Reads the field once into a local, so a concurrent uninit that nulls it between the
        // check and the call cannot cause a NullPointerException; the setters below do the same.
        CmdDispatcher dispatcher = mDispatcher;
        if (dispatcher == null) {
            L.e("LockClient setOTA mDispatcher is null !");
            return;
        }

        dispatcher.setOTA(ota);
    }

    /**
     * 设置SN
     * @param sn sn
     */
    public void setCodecSn(String sn) {
        CmdDispatcher dispatcher = mDispatcher;
        if (dispatcher == null) {
            L.e("LockClient setCodecSn mDispatcher is null !");
            return;
        }

        dispatcher.setCodecSn(sn);
    }

    /**
     * 设置UUID
     * @param uuid uuid
     */
    public void setCodecUuid(String uuid) {
        CmdDispatcher dispatcher = mDispatcher;
        if (dispatcher == null) {
            L.e("LockClient setCodecUuid mDispatcher is null !");
            return;
        }

        dispatcher.setCodecUuid(uuid);
    }

    /**
     * 设置主密码
     */
    public void setCodecMasterKey(String masterKey) {
        CmdDispatcher dispatcher = mDispatcher;
        if (dispatcher == null) {
            L.e("LockClient setCodecMasterKey mDispatcher is null !");
            return;
        }

        dispatcher.setCodecMasterKey(masterKey);
    }

    /**
     * 设置设备密码
     */
    public void setCodecSlaveKey(String slaveKey) {
        CmdDispatcher dispatcher = mDispatcher;
        if (dispatcher == null) {
            L.e("LockClient setCodecSlaveKey mDispatcher is null !");
            return;
        }

        dispatcher.setCodecSlaveKey(slaveKey);
    }

    /**
     * 获取命令调用接口
     */
    public synchronized ActionApi getApi() {
        if (!mHasInit) {
            throw new RuntimeException("You need init first !");
        }

        if (mDispatcher == null) {
            throw new RuntimeException("LockClient getApi mDispatcher is null !");
        }

        // Built once and cached across uninit and init cycles; the handler reads mDispatcher on
        // every call, so it uses the dispatcher current at that moment.
        if (mActionApi == null) {

            mActionApi = (ActionApi)Proxy.newProxyInstance(ActionApi.class.getClassLoader(),
                    new Class<?>[]{ActionApi.class},
                    new InvocationHandler(){
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                            // A fresh Builder per call, so concurrent calls share no request
                            // state.
                            LockClient.Builder builder = new LockClient.Builder();

                            // Every ActionApi method must carry ACTION_MAP; without it
                            // getAnnotation returns null and the next line throws
                            // NullPointerException.
                            ACTION_MAP action_map = method.getAnnotation(ACTION_MAP.class);
                            builder.setName(action_map.action());
                            builder.setTimeout(action_map.timeout());

                            // Stays null for a method with no arguments, because the proxy then
                            // receives args as null.
                            HashMap<String, Object> params = null;
                            if (args != null) {
                                params = new HashMap<>();
                                Annotation[][] AnntationsT = method.getParameterAnnotations();
                                for(int i = 0; i < args.length; i++ ){
                                    Object arg = args[i];

                                    // Parameter annotations are indexed by position, like args.
                                    // Only the first @Parameter on an argument is used, an
                                    // argument without one is left out of the map, and two
                                    // arguments with the same key keep the later value.
                                    Annotation[]  annotations = AnntationsT[i];
                                    for(int j = 0 ; j < annotations.length ;  j++){
                                        if(Parameter.class.equals(annotations[j].annotationType())){
                                            String key = ((Parameter) annotations[j]).value();
                                            params.put(key, arg);
                                            break;
                                        }
                                    }
                                }
                            }

                            builder.setParams(params);

                            // Example: for a return type parameterized with DeviceInfo,
                            // types[0].toString() gives "class
                            // net.yt.lib.lock.cypress.beans.DeviceInfo"; for List<String> it gives
                            // "java.util.List<java.lang.String>".
                            Type returnType = method.getGenericReturnType();
                            if (returnType instanceof ParameterizedType) {
                                ParameterizedType pType = (ParameterizedType) returnType;
                                Type[] types = pType.getActualTypeArguments();
                                String returnTypeName = types[0].toString();
                                builder.setReturnType(returnTypeName);

                                return new Call(mDispatcher, builder);
                            } else {
                                // A raw return type has no type argument to record, so the call is
                                // rejected.
                                throw new RuntimeException("LockClient getApi return type is error !");
                            }

                        }
                    });
        }

        return mActionApi;
    }

    /**
     * 获取监听调用接口
     */
    public synchronized EventApi getEventApi() {
        if (!mHasInit) {
            throw new RuntimeException("You need init first !");
        }

        if (mDispatcher == null) {
            throw new RuntimeException("LockClient getEventApi mDispatcher is null !");
        }

        // Cached like mActionApi, but each call of an EventApi method creates a new Listen; no
        // Listen is reused.
        if (mEventApi == null) {

            mEventApi = (EventApi)Proxy.newProxyInstance(EventApi.class.getClassLoader(), new Class<?>[]{EventApi.class},
                    new InvocationHandler(){
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                            // Event methods take no arguments, so args is ignored. Example: pir()
                            // yields a Listen named "pir" with type name "class
                            // java.lang.Boolean".
                            EVENT_MAP event_map = method.getAnnotation(EVENT_MAP.class);
                            String eventName = event_map.event();

                            Type returnType = method.getGenericReturnType();
                            if (returnType instanceof ParameterizedType) {
                                ParameterizedType pType = (ParameterizedType) returnType;
                                Type[] types = pType.getActualTypeArguments();
                                String returnTypeName = types[0].toString();

                                return new Listen(mDispatcher, eventName, returnTypeName);

                            } else {
                                throw new RuntimeException("LockClient getApi return type is error !");
                            }
                        }
                    });
        }

        return mEventApi;
    }

    /**
     * Mutable holder of one command's name, timeout, parameter map, callback and return type name,
     * handed to Call. Name and return type stay null and the timeout stays -1 until set, and each
     * setter returns this so calls can be chained.
     */
    public static class Builder {
        private String name = null;
        private long timout = -1;
        private HashMap<String,Object> params = null;
        private IActionCB cb;
        private String returnType = null;

        public Builder() {

        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }
        public String getName() {
            return name;
        }

        public Builder setTimeout(long timout) {
            this.timout = timout;
            return this;
        }

        public long getTimeout() {
            return timout;
        }

        public Builder setParams(HashMap<String,Object> params){
            this.params = params;
            return this;
        }

        public HashMap<String,Object> getParams() {
            return params;
        }

        public Builder setCB(IActionCB cb){

            this.cb = cb;
            return this;
        }

        public IActionCB getCB() {
            return cb;
        }

        public Builder setReturnType(String type) {
            this.returnType = type;
            return this;
        }

        public String getReturnType() {
            return returnType;
        }
    }
}
