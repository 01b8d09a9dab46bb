package net.wt.gate.main;

import cloud.standin.CloudStandIn;

import net.wt.gate.common.constant.HttpUrlConstant;

import java.io.IOException;

/**
 * Points the app's cloud host (setting net.wt.gate.cloud) at the cloud stand-in on 127.0.0.1,
 * unless the setting is given already, so the calls a consented start makes (version check,
 * push id) stay on this machine.
 */
final class LocalCloud {

    private static CloudStandIn sCloud;

    private LocalCloud() {
    }

    static synchronized void use() throws IOException {
        if (System.getProperty(HttpUrlConstant.HOST_SETTING) != null) return;
        sCloud = CloudStandIn.start(0);
        System.setProperty(HttpUrlConstant.HOST_SETTING, sCloud.baseUrl());
    }
}
