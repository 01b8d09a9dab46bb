/*
 * Loads every module's IAppLife hooks from the manifest meta-data when the base context is
 * attached, sorts them by priority and forwards the application's attach, create and terminate
 * callbacks to them in that order. Hooks are created once, in attachBaseContext, so onCreate and
 * onTerminate reach the same instances. The Application is published through AppHelper before any
 * hook exists, and ActivityManager starts receiving activity callbacks in onCreate.
 */
package net.yt.lib.sdk.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import net.yt.lib.log.L;
import net.yt.lib.sdk.core.ActivityManager;
import net.yt.lib.sdk.core.AppHelper;
import net.yt.lib.sdk.core.IAppLife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Application base of the program. Each module announces its {@link IAppLife} in the manifest,
 * inside {@code <application>}, as {@code <meta-data android:name="<class name>" android:value="IAppLife"/>}.
 * They are created by class name when the base context is attached (a class that is not in the
 * build is skipped) and called in ascending priority order.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";
    private static final String APP_LIFE = "IAppLife";

    private final List<IAppLife> mAppLifes = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before the hooks are created, so their constructors and attachBaseContext can
        // already reach the Application through AppHelper.
        AppHelper.I().setApp(this);
        loadAppLifes();
        for (IAppLife life : mAppLifes) {
            life.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the modules' onCreate, so activities they start are tracked from the
        // first one.
        registerActivityLifecycleCallbacks(ActivityManager.I());
        for (IAppLife life : mAppLifes) {
            life.onCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        // Hooks run before super.onTerminate, in the same ascending priority order as on create.
        for (IAppLife life : mAppLifes) {
            life.onTerminate(this);
        }
        super.onTerminate();
    }

    private void loadAppLifes() {
        // Clearing keeps a second call from adding each hook twice.
        mAppLifes.clear();
        Bundle metaData = null;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            L.ee(TAG, "application info not found: " + e);
        }
        if (metaData == null) {
            return;
        }
        for (String name : metaData.keySet()) {
            // The key is the class name and only entries whose value reads "IAppLife" count;
            // String.valueOf also copes with values the manifest stores as numbers or booleans.
            if (!APP_LIFE.equals(String.valueOf(metaData.get(name)))) {
                continue;
            }
            try {
                Object life = Class.forName(name).getDeclaredConstructor().newInstance();
                if (life instanceof IAppLife) {
                    mAppLifes.add((IAppLife) life);
                } else {
                    L.ee(TAG, name + " is not an IAppLife");
                }
            } catch (ClassNotFoundException e) {
                // Must stay before the ReflectiveOperationException catch, which would otherwise
                // swallow it, since ClassNotFoundException is one of its subclasses.
                L.ww(TAG, "module life " + name + " is not in the build, skipped");
            } catch (ReflectiveOperationException e) {
                L.ee(TAG, "cannot create module life " + name + ": " + e);
            }
        }
        // Collections.sort is stable, so hooks of equal priority keep the meta-data key order;
        // priorities 5, -1, 5 run as -1, then both 5s.
        Collections.sort(mAppLifes, new Comparator<IAppLife>() {
            @Override
            public int compare(IAppLife a, IAppLife b) {
                return Integer.compare(a.getPriority(), b.getPriority());
            }
        });
    }
}
