package net.wt.gate.main;

import cloud.standin.CloudStandIn;

import net.wt.gate.common.constant.HttpUrlConstant;

import java.lang.reflect.Method;

/**
 * Points the app's cloud host (setting net.wt.gate.cloud) at the cloud stand-in on 127.0.0.1, so
 * the calls a consented start makes (version check, push id) stay on this machine. The app reads
 * the setting once per class loader, so these tests share the server of the account-screen tests
 * (net.wt.gate.main.ui.TestCloud) when that class is there, instead of starting a second one.
 */
final class LocalCloud {

    private static CloudStandIn sCloud;

    private LocalCloud() {
    }

    static synchronized void use() throws Exception {
        if (System.getProperty(HttpUrlConstant.HOST_SETTING) != null) return;
        try {
            Method get = Class.forName("net.wt.gate.main.ui.TestCloud").getDeclaredMethod("get");
            get.setAccessible(true);
            get.invoke(null);
            return;
        } catch (ClassNotFoundException absent) {
            // no shared server in this build: start one here
        }
        sCloud = CloudStandIn.start(0);
        System.setProperty(HttpUrlConstant.HOST_SETTING, sCloud.baseUrl());
    }
}
