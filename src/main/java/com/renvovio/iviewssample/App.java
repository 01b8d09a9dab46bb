/*
 * Holds process-wide state for the app and starts its native and network parts. On creation it
 * stores itself in a static field, opens the private "config" preferences, and sets up the native
 * decoder, the shared AAC encoder and the network API. Static helpers then use these fields: a
 * single replaceable toast, and saving and loading the login token under four preference keys. The
 * preference helpers need onCreate to have run, because until then the preferences field is null
 * and any call on it throws a NullPointerException.
 */
package com.renvovio.iviewssample;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.api.NetApi;
import com.renvovio.api.vo.MainDeviceInfo;
import com.renvovio.api.vo.UserLoginResponseVo;
import com.sinaapp.bashell.VoAACEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the process's Application, so the static fields below live as long as the process.
 */
public class App extends MultiDexApplication {
    /**
     * Assigned in initData; it stays null until onCreate runs.
     */
    public static Application app;
    private static String TAG = "App >>>>";

    /**
     * AAC audio encoder
     */
    public static VoAACEncoder vo;

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    private static SharedPreferences preferences;
    private static UserLoginResponseVo loginResponseVo;

    private void initData() {
        app = this;
        // Every token read and write below goes through this one file.
        preferences = getSharedPreferences("config", MODE_PRIVATE);
        JNIInterface.initMoreDecode(1);
        vo=new VoAACEncoder();
        vo.Init(8000,32000,(short)1,(short)1);
        NetApi.init(this);
    }

    public static Application getInstance() {
        return app;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d(TAG, "onTerminate: ");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before any class stored in them is needed.
        MultiDex.install(this);
    }

    /**
     * A shared, mutable list with no synchronisation, so whoever changes it must keep to one
     * thread.
     */
    public static List<MainDeviceInfo> devices = new ArrayList<>();

    private static Toast toast;

    /**
     * Cancelling the previous toast makes quick repeated calls replace the message instead of
     * queueing them. This uses the application context, so it works from any screen once onCreate
     * has run.
     */
    public static void showToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static String HTTP_ACCESS_TOKEN = "http_access_token";
    public static String HTTP_TOKEN_REFRESH_KEY = "http_access_token_refresh_key";
    public static String HTTP_TOKEN_ID = "http_access_token_id";
    public static String HTTP_TOKEN_TIME = "http_access_token_time";

    /**
     * Reads the preferences again on every call and overwrites the cached field. It returns an
     * empty string, never null, when no token is stored.
     */
    public static String getUserToken() {
        loginResponseVo = getLocalUserVo();
        if (loginResponseVo != null) {
            return loginResponseVo.getToken();
        } else {
            return "";
        }
    }

    /**
     * A null argument writes nothing and leaves any stored values as they are. apply() updates
     * memory at once and writes to disk in the background.
     */
    public static void saveLocalUserVo(UserLoginResponseVo data) {
        SharedPreferences.Editor editor = preferences.edit();
        if (data != null) {
            String token = data.getToken();
            String refresh_key = data.getRefresh_key();
            long id = data.getId();
            long time = data.getTime();
            editor.putString(HTTP_ACCESS_TOKEN, token);
            editor.putString(HTTP_TOKEN_REFRESH_KEY, refresh_key);
            editor.putLong(HTTP_TOKEN_ID, id);
            editor.putLong(HTTP_TOKEN_TIME, time);
        }
        editor.apply();
    }

    /**
     * A stored token is the only sign of a login. If it is empty or missing the result is null,
     * even when other keys exist. A missing refresh key becomes "" and a missing id or time
     * becomes 0.
     */
    public static UserLoginResponseVo getLocalUserVo() {
        String token = preferences.getString(HTTP_ACCESS_TOKEN, "");
        String refresh_key = preferences.getString(HTTP_TOKEN_REFRESH_KEY, "");
        long id = preferences.getLong(HTTP_TOKEN_ID, 0);
        long time = preferences.getLong(HTTP_TOKEN_TIME, 0);
        if (!TextUtils.isEmpty(token)) {
            return new UserLoginResponseVo(id, token, refresh_key, time);
        } else {
            return null;
        }
    }
}
